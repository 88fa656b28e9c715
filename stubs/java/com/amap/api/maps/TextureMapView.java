/** Stand-in for the AMap map view (the native map renderer can't be had here): an empty FrameLayout holding one AMap; its lifecycle calls are no-ops. */
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TextureMapView extends FrameLayout {
    private final AMap map = new AMap(this);

    public TextureMapView(Context context, AttributeSet attrs) { super(context, attrs); }

    public AMap getMap() { return map; }

    /** Touches on the map go to the map's touch listener, as on the real map. */
    @Override
    public boolean dispatchTouchEvent(android.view.MotionEvent event) {
        if (map.mapTouchListener != null) map.mapTouchListener.onTouch(event);
        super.dispatchTouchEvent(event);
        return true;
    }

    public void onCreate(Bundle savedInstanceState) {}

    public void onResume() {}

    public void onPause() {}

    public void onDestroy() {}

    public void onSaveInstanceState(Bundle outState) {}
}
