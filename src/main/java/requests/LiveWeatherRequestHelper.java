/*
 * Builds the query URLs for the lite rank lists of visibility, humidity and station pressure. Each
 * public method names a server method and passes its arguments to one of two templates: atTime for
 * a single query time, or inRange for a start..end window. Both templates append the same trailing
 * arguments.
 */
package requests;

/** URLs of the lite rank queries (weather server ZDZ, calltype 5) that the view models do not spell out. */
public final class LiveWeatherRequestHelper {
    /**
     * Every URL starts with this prefix, so the method name is appended straight after the ZDZ.
     * service prefix.
     */
    private static final String ZDZ = "http://203.0.113.10:10003/Weather/ZDZ?projectname=HenanMeteor-android&calltype=5&iquery=ZDZ.";

    private LiveWeatherRequestHelper() {
    }

    /** Current values of a collection at one time: time unit, collection, time. */
    private static String atTime(String method, String timeUnit, String collection, String time) {
        // The iquery reads Method|6 followed by Type;value pairs separated by |; e.g.
        // loadVisRank("onehour", c, t) ends in
        // ...|6|String;onehour|String;c|DateTime;t|Int32;-1|String;|Int32;1.
        return ZDZ + method + "|6|String;" + timeUnit + "|String;" + collection + "|DateTime;" + time
                + "|Int32;-1|String;|Int32;1";
    }

    /** Extremes of a collection over start..end. */
    private static String inRange(String method, String timeUnit, String collection, String start, String end) {
        // Same layout as atTime, with a second DateTime argument for the window's end inserted
        // before the trailing arguments.
        return ZDZ + method + "|6|String;" + timeUnit + "|String;" + collection + "|DateTime;" + start
                + "|DateTime;" + end + "|Int32;-1|String;|Int32;1";
    }

    public static String loadVisRank(String timeUnit, String collection, String time) {
        return atTime("GetTopNVisibilityCurrentByCollectionCodeAndQueryTime", timeUnit, collection, time);
    }

    public static String loadHumidityRank(String timeUnit, String collection, String time) {
        return atTime("GetTopNRHCurrentByCollectionCodeAndQueryTime", timeUnit, collection, time);
    }

    public static String loadHumidityRankMinMax(String timeUnit, String collection, String start, String end) {
        return inRange("GetTopNRHMinByCollectionCodeAndTimeRange", timeUnit, collection, start, end);
    }

    public static String loadAirPressureRank(String timeUnit, String collection, String time) {
        return atTime("GetTopNStaPressureCurrentByCollectionCodeAndQueryTime", timeUnit, collection, time);
    }

    public static String loadAirPressureMaxRank(String timeUnit, String collection, String start, String end) {
        return inRange("GetTopNStaPressureMaxByCollectionCodeAndTimeRange", timeUnit, collection, start, end);
    }

    public static String loadAirPressureMinRank(String timeUnit, String collection, String start, String end) {
        return inRange("GetTopNStaPressureMinByCollectionCodeAndTimeRange", timeUnit, collection, start, end);
    }
}
