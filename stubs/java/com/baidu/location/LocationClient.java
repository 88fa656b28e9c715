/** Stand-in for the Baidu location SDK client (a device/network positioning service that can't be had here): with no device it delivers no fix; a fix put in the static testLocation hook is delivered by start() to the registered listeners on the main looper. */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;
import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    public static BDLocation testLocation;
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option;
    private boolean started;

    public LocationClient(Context context) {}

    public static void setAgreePrivacy(boolean agree) {}

    public LocationClientOption getLocOption() { return option; }

    public void setLocOption(LocationClientOption option) { this.option = option; }

    public void registerLocationListener(BDAbstractLocationListener listener) { listeners.add(listener); }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) { listeners.remove(listener); }

    public void start() {
        started = true;
        BDLocation fix = testLocation;
        if (fix == null) return;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!started) return;
            for (BDAbstractLocationListener l : new ArrayList<>(listeners)) l.onReceiveLocation(fix);
        });
    }

    public void stop() { started = false; }

    public void enableAssistantLocation(WebView webView) {}

    public void disableAssistantLocation() {}
}
