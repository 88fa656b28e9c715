/*
 * Draws a TextView's text as one line tight against its glyph bounds instead of using the normal
 * TextView drawing. The constructor reads the removeDefaultPadding attribute. onMeasure may shrink
 * the view to the text's pixel bounds. onDraw always places the glyphs' top-left corner at the
 * view origin, whatever the measured size.
 */
package cn.com.cynovo.common_base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import cn.com.cynovo.common_base.R;

public class NoPaddingTextView extends AppCompatTextView {
    public final TextPaint textPaint;
    public final Rect textBounds;
    public Boolean removeDefaultPadding = false; // false为不去除控件默认padding，true为去除


    public NoPaddingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint = getPaint();
        textBounds = new Rect();
        // The styled attributes are recycled right after the flag is read; the attribute defaults
        // to false.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NoPaddingTextView);
        this.removeDefaultPadding = typedArray.getBoolean(R.styleable.NoPaddingTextView_removeDefaultPadding, false);
        typedArray.recycle();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        String text = getText().toString();
        int textLength = text.length();
        textPaint.getTextBounds(text, 0, textLength, textBounds);
        // getTextBounds on an empty string is not relied on for width; forcing right to equal left
        // gives zero width.
        if (textLength == 0) {
            textBounds.right = textBounds.left;
        }

        int left = textBounds.left;
        int descent = textBounds.bottom;

        textBounds.offset(-textBounds.left, -textBounds.top);
        textPaint.setAntiAlias(true);
        textPaint.setColor(getCurrentTextColor());
        canvas.drawText(text, -left, textBounds.bottom - descent, textPaint);

    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only when the flag is set does the text's exact pixel box replace the size super
        // computed, so an empty string measures zero wide.
        if (removeDefaultPadding) {
            String text = getText().toString();
            int textLength = text.length();
            textPaint.getTextBounds(text, 0, textLength, textBounds);
            if (textLength == 0) {
                textBounds.right = textBounds.left;
            }
            setMeasuredDimension(textBounds.right - textBounds.left, textBounds.bottom - textBounds.top);
        }

    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }
}
