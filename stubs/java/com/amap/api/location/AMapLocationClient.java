/** Stand-in for the AMap location SDK client (a device/network positioning service that can't be had here): with no device it delivers no fix; a fix put in the static testLocation hook is delivered by startLocation() to the listener on the main looper. */
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

public class AMapLocationClient {
    public static AMapLocation testLocation;
    public AMapLocationClientOption option;
    private AMapLocationListener listener;

    public AMapLocationClient(Context context) {}

    public void setLocationListener(AMapLocationListener listener) { this.listener = listener; }

    public void setLocationOption(AMapLocationClientOption option) { this.option = option; }

    public void startLocation() {
        AMapLocation fix = testLocation;
        AMapLocationListener target = listener;
        if (fix != null && target != null) new Handler(Looper.getMainLooper()).post(() -> target.onLocationChanged(fix));
    }

    public void startAssistantLocation(WebView webView) {}

    public void stopAssistantLocation() {}

    public void onDestroy() { listener = null; }
}
