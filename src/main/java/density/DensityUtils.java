package density;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import cn.com.cynovo.henanmeteor.MyApp;

/**
 * Density conversions and the app context. It also keeps the impending map's layer switches,
 * which outlive a single view of that screen.
 */
public final class DensityUtils {

    // Impending map layers; ImpendingFragment resets them all to false when its view goes.
    public static boolean rainEnabled;
    public static boolean radarEnabled;
    public static boolean cloudEnabled;
    public static boolean dangerEnabled;
    public static boolean thunderEnabled;
    public static boolean countyWarnEnabled;
    public static boolean layerOneChecked;
    public static boolean layerTwoChecked;
    public static boolean layerThreeChecked;
    public static boolean layerOneActive;
    public static boolean layerTwoActive;
    public static boolean layerThreeActive;

    private DensityUtils() {
    }

    private static DisplayMetrics metrics() {
        return Resources.getSystem().getDisplayMetrics();
    }

    public static int dp2px(float dp) {
        return (int) (dp * metrics().density + 0.5f);
    }

    public static int px2dp(float px) {
        return (int) (px / metrics().density + 0.5f);
    }

    public static Context getContext() {
        return MyApp.getContext();
    }

    public static Resources getAppResources() {
        return getContext().getResources();
    }

    /** "widthxheight" in pixels, as the update check reports it. */
    public static String getScreenSize() {
        DisplayMetrics dm = metrics();
        return dm.widthPixels + "x" + dm.heightPixels;
    }
}
