package cn.com.cynovo.common_base.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/** One line of text that scrolls sideways without end (the nowcast text over the map). */
public class MarqueeView extends AppCompatTextView {

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(-1);
        setGravity(Gravity.CENTER_VERTICAL);
        setSelected(true);
    }

    public void setContent(String content) {
        setText(content);
        setSelected(true);
    }

    /** Scrolls even without focus. */
    @Override
    public boolean isFocused() {
        return true;
    }
}
