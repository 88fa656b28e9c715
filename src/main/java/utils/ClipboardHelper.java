/*
 * Static helpers over Android system services: copying text to the clipboard, reading display
 * metrics, URL-encoding a query value and reading the app's version name. No state is kept, so
 * each call asks the system again.
 */
package utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import cn.com.cynovo.henanmeteor.MyApp;

/** Clipboard, display and package helpers. */
public final class ClipboardHelper {

    private ClipboardHelper() {
    }

    public static void copyToClipboard(Context context, String text) {
        // A null text leaves the clipboard as it was, but an empty string is still copied.
        if (text == null) return;
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip is labelled "url" whatever the text is.
        if (cm != null) cm.setPrimaryClip(ClipData.newPlainText("url", text));
    }

    /** The display's size; the system metrics when there is no window manager. */
    public static DisplayMetrics getDisplayMetrics(WindowManager windowManager) {
        if (windowManager == null) return Resources.getSystem().getDisplayMetrics();
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        return dm;
    }

    /** text as a URL query value (UTF-8). */
    public static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }

    public static String getVersionName(Context context) {
        // A null context falls back to MyApp's context, so callers without a context still get a
        // name.
        Context c = context == null ? MyApp.getContext() : context;
        try {
            String name = c.getPackageManager().getPackageInfo(c.getPackageName(), 0).versionName;
            // A missing version name and an unknown package both yield "", never null.
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
