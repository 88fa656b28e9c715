package cn.com.cynovo.liveweather.bean;

import java.util.List;

/**
 * A station's trend of one element (ww, e.g. rain_sum): qc 0 when the data passed checking; fh the
 * hourly points, the 8th (index 7) the current hour with its six ten-minute values dd1..dd6 at d15..d65.
 */
public class StationTrend {
    public String ww;
    public int qc;
    public List<Point> fh;

    public static class Point {
        public String ttfh;
        public String timePoint;
        public String dd1, dd2, dd3, dd4, dd5, dd6;
        public String d15, d25, d35, d45, d55, d65;
    }
}
