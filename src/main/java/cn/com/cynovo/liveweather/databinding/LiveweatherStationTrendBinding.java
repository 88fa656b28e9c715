/*
 * Gives typed access to the two lists of a station element's trend layout, the forecast list and
 * the past list, each assigned once by the subclass constructor.
 */
package cn.com.cynovo.liveweather.databinding;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.ViewDataBinding;

/** Views of liveweather_station_trend: a station element's past and forecast values. */
public abstract class LiveweatherStationTrendBinding extends ViewDataBinding {
    public final RecyclerView rvFuture;
    public final RecyclerView rvPast;

    protected LiveweatherStationTrendBinding(Object bindingComponent, View root, int localFieldCount,
            RecyclerView rvFuture,
            RecyclerView rvPast) {
        super(bindingComponent, root, localFieldCount);
        this.rvFuture = rvFuture;
        this.rvPast = rvPast;
    }
}
