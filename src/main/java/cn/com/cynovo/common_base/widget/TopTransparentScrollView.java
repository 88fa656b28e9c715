package cn.com.cynovo.common_base.widget;

import listener.ScrollListener;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

/**
 * NestedScrollView that lets through touches above where its scrolled content begins.
 */
public class TopTransparentScrollView extends NestedScrollView {

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning false leaves the event unconsumed, so views below can receive it. This applies
        // when y is above the top of the scrolled content, at paddingTop - scrollY.
        if (ev.getY() < getPaddingTop() - getScrollY()) {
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

    public TopTransparentScrollView(Context context) {
        super(context);
    }

    public TopTransparentScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
