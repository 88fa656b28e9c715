package cn.com.cynovo.liveweather.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/** A container that takes its children's touches only while interception is switched on (with its pager). */
public class InterceptLayout extends FrameLayout {
    public boolean interceptTouchResult = false;

    public InterceptLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return interceptTouchResult && super.onInterceptTouchEvent(event);
    }

    public void setInterceptTouchResult(boolean isIntercept) {
        interceptTouchResult = isIntercept;
    }
}
