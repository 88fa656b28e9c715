package cn.com.cynovo.liveweather.bean;

import util.AppUtils;

/** One point of a station's trend: value (null when missing), its time in millis, and a label (wind direction). */
public class LiveStationBean {
    public Float value;
    public Long time;
    public String text = "";
    public String windName = "";

    public LiveStationBean(Float value, Long time) {
        this.value = value;
        this.time = time;
    }

    public LiveStationBean(Float value, Long time, String text) {
        this(value, time);
        this.text = text;
    }

    public LiveStationBean(Float value, Long time, String text, String windName) {
        this(value, time, text);
        this.windName = windName;
    }

    /** A forecast point: its time text and value. */
    public LiveStationBean(String xDate, Double y) {
        this(y == null ? null : y.floatValue(), AppUtils.toMillis(xDate));
    }
}
