/** Stand-in for the AMap map SDK initializer (a native map engine that can't be had here): the privacy calls are no-ops. */
package com.amap.api.maps;

import android.content.Context;

public class MapsInitializer {
    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {}
    public static void updatePrivacyAgree(Context context, boolean isAgree) {}
}
