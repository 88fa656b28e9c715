/*
 * Holds typed references to the nineteen views the lite rank page reads by id, plus the view model
 * its subclass binds. The references are final and set once from the subclass's slot array.
 * mViewModel stays null until a view model is set, and getViewModel returns it as it is.
 */
package cn.com.cynovo.liveweather.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.com.cynovo.liveweather.viewmodel.lite.LiveWeatherBaseVM;

/** Views of liveweather_lite_base_fragment: a lite rank page (window chips, filters, rain summary, rank list). */
public abstract class LiveweatherLiteBaseFragmentBinding extends ViewDataBinding {
    public final TextView backTopView;
    public final LinearLayout citySelectView;
    public final LinearLayout headerView;
    public final LinearLayout homeLiveRainTimeWrapper;
    public final ImageView ivSort;
    public final View loadMoreLine;
    public final TextView refreshButton;
    /**
     * Unlike the other fields, the subclass also updates this view on each rebind, setting its
     * spinner state and its refresh listener.
     */
    public final SwipeRefreshLayout refreshLayout;
    public final TextView refreshView;
    public final RecyclerView rvRank;
    public final NestedScrollView scrollView;
    public final TextView searchView;
    public final LinearLayout stationGroupView;
    public final RecyclerView tabRecyclerView;
    public final TextView turnTv;
    public final TextView tvCity;
    public final TextView tvCityTop;
    public final TextView tvLoadMore;
    public final TextView tvStationGroup;

    /**
     * Written by the subclass's setVariable, which also sets bit 0x8 so that the texts, the
     * spinner and the refresh listener all rebind.
     */
    @Bindable
    protected LiveWeatherBaseVM mViewModel;

    /**
     * Parameters run alphabetically by field name, which is also the order of slots 3 to 21 in the
     * subclass, so adding a view means keeping both lists in step.
     */
    protected LiveweatherLiteBaseFragmentBinding(Object bindingComponent, View root, int localFieldCount,
            TextView backTopView,
            LinearLayout citySelectView,
            LinearLayout headerView,
            LinearLayout homeLiveRainTimeWrapper,
            ImageView ivSort,
            View loadMoreLine,
            TextView refreshButton,
            SwipeRefreshLayout refreshLayout,
            TextView refreshView,
            RecyclerView rvRank,
            NestedScrollView scrollView,
            TextView searchView,
            LinearLayout stationGroupView,
            RecyclerView tabRecyclerView,
            TextView turnTv,
            TextView tvCity,
            TextView tvCityTop,
            TextView tvLoadMore,
            TextView tvStationGroup) {
        // The subclass passes 3 as localFieldCount, one for each observed field.
        super(bindingComponent, root, localFieldCount);
        this.backTopView = backTopView;
        this.citySelectView = citySelectView;
        this.headerView = headerView;
        this.homeLiveRainTimeWrapper = homeLiveRainTimeWrapper;
        this.ivSort = ivSort;
        this.loadMoreLine = loadMoreLine;
        this.refreshButton = refreshButton;
        this.refreshLayout = refreshLayout;
        this.refreshView = refreshView;
        this.rvRank = rvRank;
        this.scrollView = scrollView;
        this.searchView = searchView;
        this.stationGroupView = stationGroupView;
        this.tabRecyclerView = tabRecyclerView;
        this.turnTv = turnTv;
        this.tvCity = tvCity;
        this.tvCityTop = tvCityTop;
        this.tvLoadMore = tvLoadMore;
        this.tvStationGroup = tvStationGroup;
    }

    /**
     * Null before a view model is set, or after null is set.
     */
    public LiveWeatherBaseVM getViewModel() {
        return mViewModel;
    }
}
