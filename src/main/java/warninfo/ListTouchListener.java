package warninfo;

import android.view.MotionEvent;
import android.view.View;

import cn.com.cynovo.henanmeteor.ui.warn.WarnsInfoFragment;

/**
 * Keeps a list's own scrolling from moving the bottom sheet: n 0 the warning list (the sheet is not
 * dragged while it is touched), n 1 the horizontal type strip (the sheet does not take its moves).
 */
public class ListTouchListener implements View.OnTouchListener {
    public final WarnsInfoFragment fragment;
    public final int n;

    public ListTouchListener(WarnsInfoFragment fragment, int n) {
        this.fragment = fragment;
        this.n = n;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean touching = event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE;
        if (n == 0) {
            fragment.bottomSheetBehavior.setDraggable(!touching);
        } else {
            v.getParent().requestDisallowInterceptTouchEvent(touching);
        }
        return false;
    }
}
