/*
 * Gives typed access to the lightning screen's views: the map with its three-entry legend, the
 * pull-to-refresh container, the stateful wrapper, the record list with its load-more row, and the
 * back-to-top view. It also holds the bindable view model, read through getViewModel, which the
 * layout's expressions draw on.
 */
package cn.com.cynovo.liveweather.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.cynovo.common_base.libs.statelayout.StatefulLayout;
import cn.com.cynovo.liveweather.viewmodel.lite.LiveWeatherThunderVM;
import com.amap.api.maps.TextureMapView;

/** Views of liveweather_thunder_fragment (雷电): range label, map with legend, record list with paging and back-to-top. */
public abstract class LiveweatherThunderFragmentBinding extends ViewDataBinding {
    public final ConstraintLayout clLegend;
    public final TextureMapView mvMap;
    public final NestedScrollView nsv;
    public final SwipeRefreshLayout refreshLayout;
    public final RecyclerView rvData;
    public final StatefulLayout sl;
    public final TextView tvLegend1;
    public final TextView tvLegend2;
    public final TextView tvLegend3;
    public final TextView tvLoadMore;
    public final View vGoTop;
    public final View vLegend1;
    public final View vLegend2;
    public final View vLegend3;
    public final View vLoadMore;

    /**
     * Holds the view model that the layout's expressions read; it stays null until it is assigned.
     */
    @Bindable
    protected LiveWeatherThunderVM viewModel;

    /**
     * The base receives 2 as its local-field count. That count sizes the per-field listener table,
     * so adding an observed field means raising it.
     */
    protected LiveweatherThunderFragmentBinding(Object bindingComponent, View root, ConstraintLayout clLegend,
            TextureMapView mvMap, NestedScrollView nsv, RecyclerView rvData, StatefulLayout sl,
            SwipeRefreshLayout refreshLayout, TextView tvLegend1, TextView tvLegend2, TextView tvLegend3,
            TextView tvLoadMore, View vGoTop, View vLegend1, View vLegend2, View vLegend3, View vLoadMore) {
        // Local fields: 0 viewModel.text, 1 viewModel.isRefreshing.
        super(bindingComponent, root, 2);
        this.clLegend = clLegend;
        this.mvMap = mvMap;
        this.nsv = nsv;
        this.rvData = rvData;
        this.sl = sl;
        this.refreshLayout = refreshLayout;
        this.tvLegend1 = tvLegend1;
        this.tvLegend2 = tvLegend2;
        this.tvLegend3 = tvLegend3;
        this.tvLoadMore = tvLoadMore;
        this.vGoTop = vGoTop;
        this.vLegend1 = vLegend1;
        this.vLegend2 = vLegend2;
        this.vLegend3 = vLegend3;
        this.vLoadMore = vLoadMore;
    }

    /**
     * Returns the field as it stands, which may be null.
     */
    public LiveWeatherThunderVM getViewModel() {
        return viewModel;
    }
}
