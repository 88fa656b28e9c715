/** Stand-in for the Umeng analytics SDK (a remote reporting service that can't be had here): every call is a no-op. */
package com.umeng.analytics;

import android.content.Context;
import java.util.Map;

public class MobclickAgent {
    public static void onPageStart(String page) {}
    public static void onPageEnd(String page) {}
    public static void onResume(Context context) {}
    public static void onPause(Context context) {}
    public static void onEvent(Context context, String eventId, Map<String, String> params) {}
    public static void onEventObject(Context context, String eventId, Map<String, Object> params) {}
    public static void onProfileSignIn(String userId) {}
}
