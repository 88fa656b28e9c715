package analytics;

import android.content.Context;
import android.os.Build;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/** The app's usage statistics, sent through Umeng. */
public final class AnalyticsHelper {

    public static final String TAG = "AnalyticsHelper";

    /** Device and system, sent with widget and cutout events. */
    public static final String systemInfo =
            Build.MANUFACTURER + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE;

    /** Start times of the open web pages, by page name. */
    private static final Map<String, Long> pageStarts = new HashMap<>();

    private AnalyticsHelper() {
    }

    public static void onEvent(Context context, String eventId) {
        MobclickAgent.onEvent(context, eventId, new HashMap<>());
    }

    /** An event of the signed-in (or stored) user. */
    public static void onEvent(Context context, String eventId, String userId) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        MobclickAgent.onEvent(context, eventId, map);
    }

    /** Start of a module screen. */
    public static void onPageStart(String page) {
        MobclickAgent.onPageStart(page);
    }

    public static void onPageEnd(Context context, String page) {
        MobclickAgent.onPageEnd(page);
    }

    /** A web map page opened (start true) or closed: the close reports how long it was open. */
    public static void trackPage(Context context, String type, String element, boolean start) {
        String page = type + "_" + element;
        if (start) {
            pageStarts.put(page, System.currentTimeMillis());
            return;
        }
        Long opened = pageStarts.remove(page);
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("element", element);
        map.put("seconds", opened == null ? 0 : (System.currentTimeMillis() - opened) / 1000);
        MobclickAgent.onEventObject(context, "web_page_duration", map);
    }

    /** A home-screen widget updated or removed; type is the widget's WidgetType. */
    public static void updateWidget(Context context, Enum<?> type, String location, String phone) {
        Map<String, String> map = new HashMap<>();
        map.put("WidgetType", type.name());
        map.put("systemInfo", systemInfo);
        map.put("currLoc", location);
        map.put("phone", phone);
        MobclickAgent.onEvent(context, "widget_update", map);
    }
}
