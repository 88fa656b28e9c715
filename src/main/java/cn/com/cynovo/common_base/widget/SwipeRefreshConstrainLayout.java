/*
 * Keeps ancestors from intercepting a gesture that starts in this layout. On down and move it asks
 * the parent chain not to intercept, and on up or cancel it lifts that request. Every branch logs
 * the action, and the event is then dispatched normally.
 */
package cn.com.cynovo.common_base.widget;

import util.EventLogger;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.constraintlayout.widget.ConstraintLayout;

public class SwipeRefreshConstrainLayout extends ConstraintLayout {
    @Override
    public final boolean dispatchTouchEvent(final MotionEvent event) {
        // getAction is compared unmasked, so pointer-down and pointer-up actions of extra fingers
        // carry index bits, match no case and are only dispatched.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                EventLogger.log(event.getAction() + "ACTION_DOWN");
                requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                EventLogger.log(event.getAction()+"ACTION_MOVE");
                requestDisallowInterceptTouchEvent(true);
                break;
            // Up shares the cancel branch, so an up logs both messages and then releases the
            // parent.
            case MotionEvent.ACTION_UP:
                EventLogger.log(event.getAction()+"ACTION_UP");
                // falls through
            case MotionEvent.ACTION_CANCEL:
                EventLogger.log(event.getAction()+"ACTION_CANCEL");
                requestDisallowInterceptTouchEvent(false);
                break;
        }

        // The request flags do not change delivery here; the result is always what
        // ConstraintLayout's own dispatch returns.
        return super.dispatchTouchEvent(event);
    }

    protected SwipeRefreshConstrainLayout() {
        super(null);
    }

    public SwipeRefreshConstrainLayout(final Context context) {
        super(context);
    }

    public SwipeRefreshConstrainLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeRefreshConstrainLayout(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
