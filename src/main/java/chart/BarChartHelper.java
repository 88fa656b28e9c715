package chart;

import android.content.Context;

import com.github.mikephil.charting.charts.BarChart;

import java.util.ArrayList;

/** Set-up of a station bar chart: the chart and the time label of each bar (TimeXAxisRenderer draws them). */
public class BarChartHelper {
    public final Context context;
    public final BarChart chart;
    public ArrayList<String> times = new ArrayList<>();

    public BarChartHelper(Context context, BarChart chart) {
        this.context = context;
        this.chart = chart;
    }

    /** The label of bar x, without the forecast mark "_"; "" outside the bars. */
    public String label(int x) {
        return x >= 0 && x < times.size() ? times.get(x).replace("_", "") : "";
    }
}
