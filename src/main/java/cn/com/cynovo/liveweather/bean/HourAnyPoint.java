package cn.com.cynovo.liveweather.bean;

import java.util.List;

/** The hourly fine-grid forecast (JXH_HN) at a station: AnyPoint's values plus the hourly points (rain dRAIN at eTTIME). */
public class HourAnyPoint extends AnyPoint {
    public List<WeatherPoint> weatherpoints;

    public static class WeatherPoint {
        public Float dRAIN;
        public String eTTIME;
    }
}
