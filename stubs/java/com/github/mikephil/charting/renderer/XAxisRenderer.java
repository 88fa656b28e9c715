/** Stand-in for MPAndroidChart (not served here): draws one label under each whole x value of the axis; subclasses change the text or place by overriding drawLabel. */
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * MPAndroidChart puts x labels on top by default and spaces them by label count and granularity.
 * This stub draws one label below every whole x value.
 */
public class XAxisRenderer {

    protected final ViewPortHandler mViewPortHandler;
    protected final XAxis mXAxis;
    protected final Transformer mTrans;
    protected final Paint mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public XAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        mViewPortHandler = viewPortHandler;
        mXAxis = xAxis;
        mTrans = trans;
        mAxisLabelPaint.setTextAlign(Paint.Align.CENTER);
        mAxisLabelPaint.setTextSize(24f);
    }

    public void renderAxisLabels(Canvas c) {
        float y = mViewPortHandler.getContentRect().bottom - mAxisLabelPaint.ascent();
        for (int x = (int) Math.ceil(mXAxis.getAxisMinimum()); x <= mXAxis.getAxisMaximum(); x++) {
            float[] position = {x, 0f};
            mTrans.pointValuesToPixel(position);
            drawLabel(c, String.valueOf(x), position[0], y);
        }
    }

    protected void drawLabel(Canvas c, String formattedLabel, float x, float y) {
        c.drawText(formattedLabel, x, y, mAxisLabelPaint);
    }
}
