package tools;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar of the app's screens: content is drawn behind a transparent status bar (each screen
 * pads its title by ScreenUtils.getStatusBarHeight()), with dark icons in light mode.
 */
public final class ActivityTracker {

    /** 1 while the status bar is in light mode (dark icons), 0 in dark mode. */
    public static int statusBarMode = 0;

    private ActivityTracker() {
    }

    /** Makes the status bar transparent and lays the activity's content out under it. */
    public static void track(Activity activity) {
        if (activity == null) return;
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    public static void setStatusBarColor(Activity activity, int color) {
        if (activity == null) return;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(color);
    }

    /** Dark status-bar icons, for light title bars. */
    public static void setLightMode(Activity activity) {
        setLight(activity, true);
    }

    /** Light status-bar icons, for dark title bars. */
    public static void setDarkMode(Activity activity) {
        setLight(activity, false);
    }

    private static void setLight(Activity activity, boolean light) {
        statusBarMode = light ? 1 : 0;
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return;
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        flags = light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
    }
}
