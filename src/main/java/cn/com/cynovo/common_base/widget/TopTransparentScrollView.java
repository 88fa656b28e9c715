package cn.com.cynovo.common_base.widget;

import listener.ScrollListener;

import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

/**
 * NestedScrollView that lets through touches above where its scrolled content begins.
 */
public class TopTransparentScrollView extends NestedScrollView {

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning false leaves the event unconsumed, so views below can receive it. With scrollY
        // at 0 or above this needs y below -scrollY.
        if (ev.getY() < 0 - getScrollY()) {
            return false;
        }
        return super.dispatchTouchEvent(ev);

    }


    @Override
    public final void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(ev);
    }

    public void setOnScrollListener(ScrollListener onScrollListener) {
    }

    protected TopTransparentScrollView() {
        super(null);
    }

}
