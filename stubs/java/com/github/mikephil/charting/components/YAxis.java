/** Stand-in for MPAndroidChart (not served here): only names which side's axis a data set is drawn against. */
package com.github.mikephil.charting.components;

public class YAxis {

    public enum AxisDependency {
        LEFT, RIGHT
    }
}
