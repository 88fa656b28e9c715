/*
 * Shows station rankings for humidity on top of LiveWeatherBaseFragment. It supplies the view
 * model, the rank adapter, three ranked element types and the tab titles, and sets ascending to
 * false. initData adds the titles to pendingItems and wires tab clicks to resetView; after
 * animDuration it selects tab 0 the same way. onReset puts the current province on rankTag and
 * loads rankings for currentIndex. onBindArguments opens StationFragment for the humidity element
 * at the view model's end time.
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
import cn.com.cynovo.liveweather.adapter.CurrWeatherRankHumidityAdapter;
import cn.com.cynovo.liveweather.bean.LiveRankHumidityRank;
import cn.com.cynovo.liveweather.data.ViewModelFactory;
import cn.com.cynovo.liveweather.ui.station.StationFragment;
import cn.com.cynovo.liveweather.viewmodel.lite.LiveWeatherHumidityVM;

import java.util.Arrays;
import java.util.List;

public class LiveWeatherHumidityFragment extends LiveWeatherBaseFragment<LiveWeatherHumidityVM, LiveRankHumidityRank> {

    public static final int DEFAULT_TAB_INDEX = 0;

    /**
     * Returns 6, the same id that LiveweatherThunderFragmentBindingImpl.setVariable accepts for
     * its view model.
     */
    @Override
    public final int getVariableId() {
        return 6;
    }

    /**
     * The provider is scoped to this fragment, so repeated calls on it return the same
     * LiveWeatherHumidityVM.
     */
    @Override
    public final BaseViewModel createViewModel() {
        ViewModelFactory factory = ViewModelFactory.getInstance(application);
        return new ViewModelProvider(this, factory).get(LiveWeatherHumidityVM.class);
    }

    @Override
    public final void initViewObservable() {
        super.initViewObservable();
    }

    @Override
    public final CurrWeatherRankBaseAdapter createRankAdapter() {
        return new CurrWeatherRankHumidityAdapter(R.layout.liveweather_rain_rank_item);
    }

    /**
     * Changes the caller's bundle by adding the element and the view model's current endTime, then
     * opens StationFragment with it.
     */
    @Override
    public final void onBindArguments(Bundle arguments) {
        arguments.putSerializable("weatherElement", WeatherElement.HUMIDITY);
        arguments.putString("time", viewModel.endTime);
        startContainerFragment(StationFragment.class.getCanonicalName(), arguments);
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        ascending = false;

        binding.turnTv.setText("湿度");

        List<String> titles = Arrays.asList(getResources().getStringArray(R.array.liveweather_humidity_tab));
        pendingItems.addAll(titles);
        CommonFillTabSelectAdapter rainTabAdapter = new CommonFillTabSelectAdapter(R.layout.common_tab_item, pendingItems);
        // A tab click moves the highlight, redraws the whole tab list, then passes the clicked
        // index to resetView.
        rainTabAdapter.setOnItemClickListener((adapter, view, position) -> {
            CommonFillTabSelectAdapter commonFillTabSelectAdapter = (CommonFillTabSelectAdapter) adapter;
            commonFillTabSelectAdapter.selectPosition(position);
            commonFillTabSelectAdapter.notifyDataSetChanged();
            resetView(position);
        });
        binding.tabRecyclerView.setAdapter(rainTabAdapter);
        // Selecting tab 0 waits animDuration and then repeats the click steps, so the first
        // resetView runs only after that delay.
        binding.tabRecyclerView.postDelayed(() -> {
            rainTabAdapter.selectPosition(DEFAULT_TAB_INDEX);
            rainTabAdapter.notifyDataSetChanged();
            resetView(DEFAULT_TAB_INDEX);
        }, animDuration);

    }

    @Override
    public final ElementType[] rankTypes() {
        return new ElementType[]{ElementType.HUMIDITY_0, ElementType.HUMIDITY_MIN_1, ElementType.HUMIDITY_MIN_24};
    }

    @Override
    public final void onReset() {
        // The province is set before loadRankData so the request carries the current provinceCode.
        rankTag.setProvinceCode(provinceCode);
        viewModel.loadRankData(currentIndex, rankTag);
    }

}
