/*
 * Draws outlined text by keeping a second, hidden TextView built from the same attributes, whose
 * paint strokes the glyphs in strokeColor. That copy is drawn first and the normal text over it.
 * onMeasure copies the text across and measures the copy, onLayout sizes it to match, and
 * setLayoutParams forwards the params. The copy therefore stays aligned only through these hooks.
 */
package cn.com.cynovo.common_base.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.cynovo.common_base.R;

@SuppressLint("AppCompatCustomView")
public class StrokeTextView extends TextView {

    public final float strokeWidth; //边框宽度
    public final int strokeColor; //边框颜色
    public TextView strokeView = null;

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // 把自己作为描边视图的模板 创建描边视图
        strokeView = new TextView(context, attrs);

        // Default stroke is 2dp rounded to pixels; at density 3 that is (int)(6 + 0.5) = 6.
        float width = getDefaultStrokeWIdth();
        int color = 0xffffffff;

        // 读取strokeWidth，strokeColor属性
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.StrokeTextView);
            // getDimension returns the attribute already converted to pixels, so it can go
            // straight to setStrokeWidth.
            width = ta.getDimension(R.styleable.StrokeTextView_strokeWidth, width);
            color = ta.getColor(R.styleable.StrokeTextView_strokeColor, color);
            ta.recycle();
        }

        // 配置画在描边区域的描边视图的属性
        strokeWidth = width;
        strokeColor = color;
        final Paint paint = strokeView.getPaint();
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        strokeView.setTextColor(strokeColor);
        // Gravity is copied once here; later setGravity calls on this view are not mirrored to the
        // stroke copy.
        strokeView.setGravity(getGravity());
    }

    public final int getDefaultStrokeWIdth() {
        float density = getResources().getDisplayMetrics().density;
        return (int) (2.0f * density + (1 * 0.5f));
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // The outline goes down first so the filled text drawn by super covers the inner half of
        // the stroke.
        strokeView.draw(canvas);
        super.onDraw(canvas);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        //直接对整个TextView布局，让描边视图和主视图完整重合
        strokeView.layout(left, top, right, bottom);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 主体视图先测量。 测量好之后，使用主体视图的文字往描边视图赋值，保证描边视图文字一致，然后测量描边视图
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        CharSequence strokeViewCS = strokeView.getText();
        CharSequence thisCS = getText();
        // Text is copied only when it differs, so repeated measures do not keep queueing redraws;
        // postInvalidate then repaints with the new outline text.
        if (strokeViewCS == null || !strokeViewCS.equals(thisCS)) {
            strokeView.setText(getText());
            postInvalidate();
        }
        // The copy is measured with the same specs so its text lays out with the same line breaks
        // as the main view.
        strokeView.measure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        strokeView.setLayoutParams(params);
    }
}
