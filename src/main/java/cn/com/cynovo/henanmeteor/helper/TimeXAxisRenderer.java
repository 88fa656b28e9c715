/*
 * Replaces each x-axis label, which the chart formats from the bar index, with the helper's time
 * text, and skips indexes that are not multiples of n.
 */
package cn.com.cynovo.henanmeteor.helper;

import android.graphics.Canvas;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

import chart.BarChartHelper;

/** Draws a station bar chart's x labels as the bars' times (n: label every n-th bar). */
public class TimeXAxisRenderer extends XAxisRenderer {
    private final BarChartHelper helper;
    private final int n;

    public TimeXAxisRenderer(BarChartHelper helper, ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans, int n) {
        super(viewPortHandler, xAxis, trans);
        this.helper = helper;
        // Clamped to at least 1, so the modulo below never divides by zero.
        this.n = Math.max(1, n);
    }

    @Override
    protected void drawLabel(Canvas c, String formattedLabel, float x, float y) {
        // The label must parse as a number: "4.0" rounds to index 4, which is drawn when n is 2
        // and skipped when n is 3.
        int index = Math.round(Float.parseFloat(formattedLabel));
        if (index % n == 0) {
            super.drawLabel(c, helper.label(index), x, y);
        }
    }
}
