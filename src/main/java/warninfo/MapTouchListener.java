/*
 * A finger-down on the map collapses the bottom sheet only when it is fully expanded. A
 * half-expanded or collapsed sheet is left as it is, and the later moves of the same gesture do
 * nothing.
 */
package warninfo;

import android.view.MotionEvent;

import cn.com.cynovo.henanmeteor.ui.warn.WarnsInfoFragment;

import com.amap.api.maps.AMap;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

/** Touching the map folds an expanded bottom sheet back down. */
public class MapTouchListener implements AMap.OnMapTouchListener {
    public final WarnsInfoFragment fragment;

    public MapTouchListener(WarnsInfoFragment fragment) {
        this.fragment = fragment;
    }

    public void onTouch(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN
                && fragment.bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            fragment.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }
}
