/** Stand-in for MPAndroidChart (not served here): draws the bars of its BarData from the first x value on, at most the visible x range at once, in each set's colours and with their values when the set asks for them; labels come from its x-axis renderer. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Unlike MPAndroidChart, this stub draws only the bars, their values and the x labels: no legend,
 * description, y-axis labels, grid or axis lines. It also takes no touch input, so the chart never
 * zooms or scrolls.
 */
public class BarChart extends View {

    private static final float BAR_WIDTH = 0.85f;

    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private final XAxis xAxis = new XAxis();
    private final Transformer leftAxisTransformer = new Transformer(viewPortHandler);
    private final Transformer rightAxisTransformer = new Transformer(viewPortHandler);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private XAxisRenderer xAxisRenderer = new XAxisRenderer(viewPortHandler, xAxis, leftAxisTransformer);
    private float visibleXRangeMaximum = Float.MAX_VALUE;
    private BarData data;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public BarData getData() {
        return data;
    }

    public void setData(BarData data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void clearValues() {
        if (data != null) {
            data.clearValues();
        }
        invalidate();
    }

    public void notifyDataSetChanged() {
        if (data != null && data.getEntryCount() > 0) {
            xAxis.calculate(data.getXMin() - BAR_WIDTH / 2f, data.getXMax() + BAR_WIDTH / 2f);
        }
        invalidate();
    }

    public ViewPortHandler getViewPortHandler() {
        return viewPortHandler;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public Transformer getTransformer(YAxis.AxisDependency which) {
        return which == YAxis.AxisDependency.RIGHT ? rightAxisTransformer : leftAxisTransformer;
    }

    public void setXAxisRenderer(XAxisRenderer xAxisRenderer) {
        this.xAxisRenderer = xAxisRenderer;
        invalidate();
    }

    /**
     * This only clips drawing to this span, counted from the axis minimum. With no touch handling,
     * bars past it can never be scrolled into view, unlike in MPAndroidChart.
     */
    public void setVisibleXRangeMaximum(float maxXRange) {
        visibleXRangeMaximum = maxXRange;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data == null || data.getEntryCount() == 0) {
            return;
        }
        float labelHeight = 32f;
        viewPortHandler.setChartDimens(getWidth(), getHeight());
        viewPortHandler.restrainViewPort(getPaddingLeft(), getPaddingTop() + labelHeight,
                getPaddingRight(), getPaddingBottom() + labelHeight);
        float xMin = xAxis.getAxisMinimum();
        float deltaX = Math.min(xAxis.getAxisMaximum() - xMin, visibleXRangeMaximum);
        float yMin = Math.min(0f, data.getYMin());
        float deltaY = Math.max(0f, data.getYMax()) - yMin;
        leftAxisTransformer.prepareMatrixValuePx(xMin, deltaX, deltaY, yMin);
        rightAxisTransformer.prepareMatrixValuePx(xMin, deltaX, deltaY, yMin);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(24f);
        for (IBarDataSet set : data.getDataSets()) {
            Transformer trans = getTransformer(set.getAxisDependency());
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                if (e.getX() < xMin || e.getX() > xMin + deltaX) {
                    continue;
                }
                float[] bar = {e.getX() - BAR_WIDTH / 2f, e.getY(), e.getX() + BAR_WIDTH / 2f, 0f};
                trans.pointValuesToPixel(bar);
                paint.setColor(set.getColor(i));
                canvas.drawRect(bar[0], Math.min(bar[1], bar[3]), bar[2], Math.max(bar[1], bar[3]), paint);
                if (set.isDrawValuesEnabled()) {
                    canvas.drawText(String.valueOf(e.getY()), (bar[0] + bar[2]) / 2f, Math.min(bar[1], bar[3]) - 4f, paint);
                }
            }
        }
        xAxisRenderer.renderAxisLabels(canvas);
    }
}
