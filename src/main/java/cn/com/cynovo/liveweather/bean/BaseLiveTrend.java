package cn.com.cynovo.liveweather.bean;

/** Bound of the station element pages' type parameter: a station's trend row. */
public class BaseLiveTrend {
}
