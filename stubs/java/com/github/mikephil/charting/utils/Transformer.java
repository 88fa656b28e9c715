/** Stand-in for MPAndroidChart (not served here): turns chart values into pixels inside the view port. */
package com.github.mikephil.charting.utils;

import android.graphics.Matrix;
import android.graphics.RectF;

/**
 * Maps values to pixels with no zoom or pan matrix. A zero range scales by 1 here, where
 * MPAndroidChart uses 0.
 */
public class Transformer {

    private final ViewPortHandler viewPortHandler;
    private final Matrix valueToPixel = new Matrix();

    public Transformer(ViewPortHandler viewPortHandler) {
        this.viewPortHandler = viewPortHandler;
    }

    public void prepareMatrixValuePx(float xChartMin, float deltaX, float deltaY, float yChartMin) {
        RectF content = viewPortHandler.getContentRect();
        float scaleX = deltaX == 0f ? 1f : content.width() / deltaX;
        float scaleY = deltaY == 0f ? 1f : content.height() / deltaY;
        valueToPixel.reset();
        valueToPixel.postTranslate(-xChartMin, -yChartMin);
        valueToPixel.postScale(scaleX, -scaleY);
        valueToPixel.postTranslate(content.left, content.bottom);
    }

    public void pointValuesToPixel(float[] pts) {
        valueToPixel.mapPoints(pts);
    }
}
