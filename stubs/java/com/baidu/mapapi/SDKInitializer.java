/** Stand-in for the Baidu map SDK initializer (a native map engine that can't be had here): every call is a no-op. */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    public static void setAgreePrivacy(Context context, boolean agree) {}
    public static void initialize(Context context) {}
    public static void setCoordType(CoordType type) {}
}
