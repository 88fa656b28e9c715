/*
 * Wind ranking page of the lite live screen, filled in through the base fragment's hooks. initData
 * sets the order and switches on the parent's touch interception, then builds the tab strip from
 * liveweather_wind_tab_lite. A tab tap, or the default tab chosen after animDuration, calls
 * resetView with that position. onReset loads the rank data for currentIndex with the current
 * province, and onBindArguments opens StationFragment for wind at the view model's endTime.
 */
package cn.com.cynovo.liveweather.ui.lite;

import model.ElementType;
import weather.WeatherElement;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import cn.com.cynovo.common_base.CommonFillTabSelectAdapter;
import cn.com.cynovo.common_base.base.BaseViewModel;
import cn.com.cynovo.liveweather.R;
import cn.com.cynovo.liveweather.adapter.CurrWeatherRankBaseAdapter;
import cn.com.cynovo.liveweather.adapter.CurrWeatherRankWindAdapter;
import cn.com.cynovo.liveweather.bean.LiveRankWindRank;
import cn.com.cynovo.liveweather.data.ViewModelFactory;
import cn.com.cynovo.liveweather.ui.station.StationFragment;
import cn.com.cynovo.liveweather.viewmodel.lite.LiveWeatherWindVM;

import java.util.Arrays;
import java.util.List;

/**
 * Wind ranking page: ranks the strongest first, fills its tabs from liveweather_wind_tab_lite and
 * opens StationFragment for WeatherElement.WIND.
 */
public class LiveWeatherWindFragment extends LiveWeatherBaseFragment<LiveWeatherWindVM, LiveRankWindRank> {

    public static final int DEFAULT_TAB_INDEX = 0;

    @Override
    public final int getVariableId() {
        return 6;
    }

    @Override
    public final BaseViewModel createViewModel() {
        ViewModelFactory factory = ViewModelFactory.getInstance(application);
        return new ViewModelProvider(this, factory).get(LiveWeatherWindVM.class);
    }

    @Override
    public final void initViewObservable() {
        super.initViewObservable();
    }

    @Override
    public final CurrWeatherRankBaseAdapter createRankAdapter() {
        // Reuses the rain rank row layout, while CurrWeatherRankWindAdapter writes each value with
        // one decimal in m/s.
        return new CurrWeatherRankWindAdapter(R.layout.liveweather_rain_rank_item);
    }

    @Override
    public final void onBindArguments(Bundle arguments) {
        // Keys are added to the bundle the caller passes in, so StationFragment gets them along
        // with whatever the caller already put there.
        arguments.putSerializable("weatherElement", WeatherElement.WIND);
        arguments.putString("time", viewModel.endTime);
        startContainerFragment(StationFragment.class.getCanonicalName(), arguments);
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // Wind ranks the strongest first. The cast below requires the parent to be a
        // LiveWeatherFragment, or it throws.
        ascending = true;

        ((LiveWeatherFragment) getParentFragment()).setInterceptTouch(true);

        binding.turnTv.setText("风速");

        List<String> titles = Arrays.asList(getResources().getStringArray(R.array.liveweather_wind_tab_lite));
        // pendingItems is the list the tab adapter is built on, so the titles must be in it before
        // the adapter is created.
        pendingItems.addAll(titles);
        CommonFillTabSelectAdapter windTabAdapter = new CommonFillTabSelectAdapter(R.layout.common_tab_item, pendingItems);
        windTabAdapter.setOnItemClickListener((adapter, view, position) -> {
            CommonFillTabSelectAdapter commonFillTabSelectAdapter = (CommonFillTabSelectAdapter) adapter;
            // Mark the tapped tab and redraw the strip, so the highlight moves before resetView
            // runs.
            commonFillTabSelectAdapter.selectPosition(position);
            commonFillTabSelectAdapter.notifyDataSetChanged();
            resetView(position);
        });
        binding.tabRecyclerView.setAdapter(windTabAdapter);
        // The default tab is chosen after animDuration with the same three steps as a tap.
        binding.tabRecyclerView.postDelayed(() -> {
            windTabAdapter.selectPosition(DEFAULT_TAB_INDEX);
            windTabAdapter.notifyDataSetChanged();
            resetView(DEFAULT_TAB_INDEX);
        }, animDuration);

    }

    @Override
    public final ElementType[] rankTypes() {
        return new ElementType[]{ElementType.WIND_0, ElementType.WIND_2_MIN, ElementType.WIND_EXMAX_1, ElementType.WIND_EXMAX_24};
    }

    @Override
    public final void onReset() {
        // The current provinceCode is copied into rankTag just before each load, so every rank
        // request carries the latest province.
        rankTag.setProvinceCode(provinceCode);
        viewModel.loadRankData(currentIndex, rankTag);
    }
}
