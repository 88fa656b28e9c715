package util;

import android.util.Log;

/** The app's debug log. level is an android.util.Log priority (2 VERBOSE … 6 ERROR). */
public final class EventLogger {

    public static final String TAG = "HenanMeteor";

    private EventLogger() {
    }

    public static void log(int level, String tag, Object message) {
        Log.println(level, tag == null ? TAG : tag, String.valueOf(message));
    }

    public static void log(Object message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void error(Object message) {
        Log.e(TAG, String.valueOf(message));
    }
}
