package screen;

import android.content.res.Resources;
import android.view.View;

import util.AppUtils;

/**
 * Screen measures, and the weather-server URLs that the home page, the radar pages and the live
 * pages build (iquery = Svc.Method|n|Type;value|…).
 */
public final class ScreenUtils {

    private static final String SERVER = "http://203.0.113.10:10003/Weather/";
    private static final String PROJECT = "?projectname=HenanMeteor-android&calltype=";

    private ScreenUtils() {
    }

    // ---- screen ----

    /** Height of the status bar, which also covers a display cutout; 0 if unknown. */
    public static int getStatusBarHeight() {
        Resources res = Resources.getSystem();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /** Data-binding helper: shown when visible is true, gone otherwise. */
    public static void bindVisible(View view, Boolean visible) {
        view.setVisibility(Boolean.TRUE.equals(visible) ? View.VISIBLE : View.GONE);
    }

    // ---- home page ----

    /** The stations of the given collection nearest to a point, nearest first. */
    public static String buildStationQuery(double lon, double lat, String stationType) {
        return SERVER + "ZDZ" + PROJECT + "4&iquery=BaseInfo.GetNearStationInfoByCollectionCodeAndLocation|1|String;"
                + stationType + "|Double;" + lon + "|Double;" + lat;
    }

    /** Point forecast at a place, every step hours (1: hourly, 24: daily). */
    public static String buildPointQuery(int step, String start, String end, String lon, String lat) {
        return SERVER + "NWP" + PROJECT + "&iquery=Stream.GetJxhByTypeCodeAndTimeRangeAndLocation|1|String;JXH_HN|Int32;"
                + step + "|DateTime;" + start + "|DateTime;" + end + "|String;" + lon + "|String;" + lat;
    }

    /** One page of a service-material type (newest first). */
    public static String buildMaterialQuery(String type, int pageSize, int page) {
        return SERVER + "SWP" + PROJECT + "4&iquery=Text.GetDataListByTypeCodes|1|Int32;-1|Boolean;true|String;"
                + type + "|Int32;" + pageSize + "|Int32;" + page + "|Int32;-1";
    }

    /** Hourly rain sums of a collection over start..end, top count stations (-1: all). */
    public static String rankUrl(int count, String collectionCode, String start, String end) {
        return SERVER + "ZDZ" + PROJECT + "5&iquery=ZDZ.GetTopNRainSumByCollectionCodeAndTimeRange|6|String;onehour|String;"
                + collectionCode + "|DateTime;" + start + "|DateTime;" + end + "|Int32;" + count + "|String;|Int32;1";
    }

    /** The latest frameCount radar images of a type; n is the query's data-source number. */
    public static String buildRadarUrl(int n, int frameCount, String type) {
        return SERVER + "RAD" + PROJECT + "4&iquery=RAD.GetDataListByTypeCode|" + n + "|String;"
                + type + "|Int32;" + frameCount + "|Int32;-1|Int32;-1";
    }

    // ---- live pages (pro); category is liveweather's ElementType, read by its fixed ordinals ----

    /** Ten-minute data for the current-value types, hourly data for the rest. */
    public static String getCollectionCode(Enum<?> category) {
        switch (category.name()) {
            case "TEMP_0":
            case "WIND_0":
            case "WIND_2_MIN":
            case "VIS_HOUR":
            case "HUMIDITY_0":
                return "tenminute";
            default:
                return "onehour";
        }
    }

    /** The latest whole ten minutes or hour, by the category's data. */
    public static String getEndTime(Enum<?> category) {
        long step = "tenminute".equals(getCollectionCode(category)) ? 600000L : 3600000L;
        long now = System.currentTimeMillis();
        long offset = java.util.TimeZone.getDefault().getOffset(now);
        return AppUtils.formatTime((now + offset) / step * step - offset);
    }

    public static String getStartTime(Enum<?> category) {
        return AppUtils.formatTime(AppUtils.toMillis(getEndTime(category)) - windowMinutes(category) * 60000L);
    }

    /** "MM月dd日HH时(mm分)", or "start - end" for a range. */
    public static String getTimeTitle(Enum<?> category, String start, String end) {
        String pattern = "tenminute".equals(getCollectionCode(category)) ? "MM月dd日HH时mm分" : "MM月dd日HH时";
        java.text.SimpleDateFormat f = new java.text.SimpleDateFormat(pattern, java.util.Locale.CHINA);
        String endText = f.format(new java.util.Date(AppUtils.toMillis(end)));
        return start == null || start.equals(end) ? endText : f.format(new java.util.Date(AppUtils.toMillis(start))) + " - " + endText;
    }

    /**
     * Minutes before the end that a category sums over, as the lite pages count them: rain 1-5 are
     * 1, 3, 6, 12, 24 hours; the daily max/min and 24-hour types a day; 0 for current values; the
     * others the custom window (AppUtils.liveCustomMinutes(), 60 when unset).
     */
    static int windowMinutes(Enum<?> category) {
        switch (category.ordinal()) {
            case 1: case 13: case 16: case 19:
                return 60;
            case 2:
                return 180;
            case 3:
                return 360;
            case 4:
                return 720;
            case 5: case 9: case 10: case 14: case 17: case 20: case 22: case 23:
                return 1440;
            case 8: case 11: case 12: case 18:
                return 0;
            default:
                int custom = Integer.parseInt(AppUtils.liveCustomMinutes());
                return custom == 0 ? 60 : custom;
        }
    }
}
