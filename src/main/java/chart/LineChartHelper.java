package chart;

import android.content.Context;

import com.github.mikephil.charting.charts.LineChart;

import java.util.List;

import cn.com.cynovo.liveweather.bean.LiveTrendChart;

/**
 * Set-up of a station line chart (n: 2 temperature, 3 wind): the chart takes the points, their
 * labels and one colour a point (past or forecast), kept on the chart view as its tag.
 */
public class LineChartHelper {
    public final Context context;
    public final LineChart chart;
    public LiveTrendChart data;
    public List<Integer> colors;

    public LineChartHelper(Context context, LineChart chart) {
        this.context = context;
        this.chart = chart;
    }

    public void setChartData(LiveTrendChart data, int n, List<Integer> colors) {
        this.data = data;
        this.colors = colors;
        chart.setTag(this);
        chart.invalidate();
    }
}
