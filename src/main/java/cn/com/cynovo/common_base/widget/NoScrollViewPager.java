/*
 * A ViewPager whose swipe paging is off by default. While interceptTouchResult is false, both
 * touch hooks return false without calling super, so the pager neither steals nor handles touches
 * and they stay with child pages or go back up.
 */
package cn.com.cynovo.common_base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

public class NoScrollViewPager extends ViewPager {

    public NoScrollViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Set through setInterceptTouchResult; true restores normal ViewPager swiping.
     */
    public boolean interceptTouchResult = false;

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        if (interceptTouchResult) {
            return super.onInterceptTouchEvent(event);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (interceptTouchResult) {
            return super.onTouchEvent(event);
        }
        return false;
    }

    public void setInterceptTouchResult(boolean isIntercept) {
        interceptTouchResult = isIntercept;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
