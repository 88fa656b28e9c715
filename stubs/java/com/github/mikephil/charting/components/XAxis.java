/** Stand-in for MPAndroidChart (not served here): the x axis and the range of x values it spans. */
package com.github.mikephil.charting.components;

public class XAxis {

    private float axisMinimum;
    private float axisMaximum;

    public void calculate(float dataMin, float dataMax) {
        axisMinimum = dataMin;
        axisMaximum = dataMax;
    }

    public float getAxisMinimum() {
        return axisMinimum;
    }

    public float getAxisMaximum() {
        return axisMaximum;
    }
}
