/** Stand-in for MPAndroidChart (not served here): one bar of a bar chart, at x with height y. */
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {

    public BarEntry(float x, float y) {
        super(x, y);
    }
}
