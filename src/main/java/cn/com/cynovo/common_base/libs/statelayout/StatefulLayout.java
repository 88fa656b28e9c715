/*
 * A frame layout that switches between its inflated children and one centred grey message view.
 * setState records the state, hides or shows every other child together, and for every state
 * except content sets and shows the message. The message view is created in the constructor but
 * only added once inflation finishes, so it comes after the inflated children.
 */
package cn.com.cynovo.common_base.libs.statelayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Shows its content, or in its place a loading, empty or error message.
 */
public class StatefulLayout extends FrameLayout {

    public static final int STATE_CONTENT = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_EMPTY = 2;
    public static final int STATE_ERROR = 3;

    public final TextView stateText;
    public int state = STATE_CONTENT;

    public StatefulLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        stateText = new TextView(context);
        stateText.setGravity(Gravity.CENTER);
        stateText.setTextColor(Color.GRAY);
        // Converts 16 dp to pixels: at density 2.0 the padding is 32 px.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        stateText.setPadding(padding, padding, padding, padding);
        stateText.setVisibility(GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Added only here, so a StatefulLayout that is not inflated from XML never gets its
        // message view as a child.
        addView(stateText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void showContent() {
        setState(STATE_CONTENT, null);
    }

    public void showLoading() {
        setState(STATE_LOADING, "加载中...");
    }

    public void showEmpty(String message) {
        // A null message falls back to a default text, and showError below does the same.
        setState(STATE_EMPTY, message == null ? "暂无数据" : message);
    }

    public void showError(String message) {
        setState(STATE_ERROR, message == null ? "加载失败" : message);
    }

    /** The message shown in place of the content, or "" while the content shows. */
    public String getStateMessage() {
        return state == STATE_CONTENT ? "" : stateText.getText().toString();
    }

    public void showState(state.StateOptions options) {
        // Shows options.text as an empty state.
        setState(STATE_EMPTY, options.text);
    }

    private void setState(int state, String message) {
        this.state = state;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != stateText) {
                // Returning to content makes every child visible, including any that were hidden
                // before a state was set.
                child.setVisibility(state == STATE_CONTENT ? VISIBLE : GONE);
            }
        }
        stateText.setText(message);
        stateText.setVisibility(state == STATE_CONTENT ? GONE : VISIBLE);
    }
}
