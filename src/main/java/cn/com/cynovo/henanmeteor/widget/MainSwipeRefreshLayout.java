/*
 * Keeps SwipeRefreshLayout's pull-to-refresh interception for vertical drags, but lets a child
 * keep the gesture once the touch moves sideways beyond the touch slop. The sideways flag is set
 * on a move and cleared on down, up and cancel, so it lasts for one gesture only.
 */
package cn.com.cynovo.henanmeteor.widget;

import util.EventLogger;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class MainSwipeRefreshLayout extends SwipeRefreshLayout {

    public final int touchSlop;
    public float downY, downX;
    public boolean isHorizontalSwipe;

    public MainSwipeRefreshLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        EventLogger.log("action " + action);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                downX = ev.getX();
                isHorizontalSwipe = false; // 重置标记
                break;
            case MotionEvent.ACTION_MOVE:
                if (isHorizontalSwipe) {
                    return false; // 已判定为横向滑动，不拦截事件
                }
                float y = ev.getY();
                float x = ev.getX();
                float xDiff = Math.abs(x - downX);
                float yDiff = Math.abs(y - downY);
                EventLogger.log("x " + xDiff + " y " + yDiff);
                // Only horizontal distance is tested, so a diagonal drag past the slop counts as
                // sideways. Once super has intercepted, this method is no longer called for that
                // gesture, so the test applies only before the refresh drag takes over.
                if (xDiff > touchSlop) {
                    isHorizontalSwipe = true;
                    return false; // 横向滑动，不拦截事件
                }
                break;
            case MotionEvent.ACTION_UP:
                isHorizontalSwipe = false; // 重置标记
                break;
            case MotionEvent.ACTION_CANCEL:
                isHorizontalSwipe = false; // 重置标记
                break;
        }
        // 将事件传递给父类处理
        return super.onInterceptTouchEvent(ev);
    }
}
