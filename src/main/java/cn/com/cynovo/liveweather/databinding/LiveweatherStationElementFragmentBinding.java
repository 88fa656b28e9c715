/*
 * Gives typed access to a station element tab's views: the unit label, the bar and line charts,
 * the pull-to-refresh container and the included trend layout's own binding. The constructor
 * stores each view once, and registering layoutTrend as a contained binding ties the child's
 * rebinds to this parent.
 */
package cn.com.cynovo.liveweather.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;

import androidx.databinding.ViewDataBinding;

/** Views of liveweather_station_element_fragment: a station element tab (unit, bar or line chart, the values). */
public abstract class LiveweatherStationElementFragmentBinding extends ViewDataBinding {
    public final BarChart barChart;
    public final LiveweatherStationTrendBinding layoutTrend;
    public final LineChart lineChart;
    public final SwipeRefreshLayout swipeRefresh;
    public final TextView tvUnit;

    protected LiveweatherStationElementFragmentBinding(Object bindingComponent, View root, int localFieldCount,
            BarChart barChart,
            LiveweatherStationTrendBinding layoutTrend,
            LineChart lineChart,
            SwipeRefreshLayout swipeRefresh,
            TextView tvUnit) {
        super(bindingComponent, root, localFieldCount);
        this.barChart = barChart;
        this.layoutTrend = layoutTrend;
        // Makes rebind requests from the trend layout go through this binding, so both are
        // refreshed in one pass.
        setContainedBinding(this.layoutTrend);
        this.lineChart = lineChart;
        this.swipeRefresh = swipeRefresh;
        this.tvUnit = tvUnit;
    }
}
