/*
 * Shows station rankings for air pressure on top of LiveWeatherBaseFragment. It supplies the view
 * model, the rank list adapter, three ranked element types and the tab titles, and sets ascending
 * to true. initData fills pendingItems with the titles and wires tab clicks to resetView; after
 * animDuration it selects tab 0 the same way. onReset puts the current province on rankTag and
 * asks the view model to load rankings for currentIndex. onBindArguments opens StationFragment for
 * the air element at the view model's end time.
 */
package cn.com.cynovo.liveweather.ui.lite;

import model.ElementType;
import weather.WeatherElement;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import cn.com.cynovo.common_base.CommonFillTabSelectAdapter;
import cn.com.cynovo.common_base.base.BaseViewModel;
import cn.com.cynovo.liveweather.R;
import cn.com.cynovo.liveweather.adapter.CurrWeatherRankAirPressureAdapter;
import cn.com.cynovo.liveweather.adapter.CurrWeatherRankBaseAdapter;
import cn.com.cynovo.liveweather.bean.LiveRankAirPressureRank;
import cn.com.cynovo.liveweather.data.ViewModelFactory;
import cn.com.cynovo.liveweather.ui.station.StationFragment;
import cn.com.cynovo.liveweather.viewmodel.lite.LiveWeatherAirPressureVM;

import java.util.Arrays;
import java.util.List;

public class LiveWeatherAirPressureFragment extends LiveWeatherBaseFragment<LiveWeatherAirPressureVM, LiveRankAirPressureRank> {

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
     * The provider is scoped to this fragment, so later calls on the same fragment return the
     * existing LiveWeatherAirPressureVM instead of building a new one.
     */
    @Override
    public final BaseViewModel createViewModel() {
        ViewModelFactory factory = ViewModelFactory.getInstance(application);
        return new ViewModelProvider(this, factory).get(LiveWeatherAirPressureVM.class);
    }

    @Override
    public final void initViewObservable() {
        super.initViewObservable();
    }

    @Override
    public final CurrWeatherRankBaseAdapter createRankAdapter() {
        return new CurrWeatherRankAirPressureAdapter(R.layout.liveweather_rain_rank_item);
    }

    /**
     * Writes the element and time into the caller's bundle, so the caller's bundle is changed, and
     * then opens StationFragment with it.
     */
    @Override
    public final void onBindArguments(Bundle arguments) {
        arguments.putSerializable("weatherElement", WeatherElement.AIR);
        arguments.putString("time", viewModel.endTime);
        startContainerFragment(StationFragment.class.getCanonicalName(), arguments);
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        ascending = true;

        binding.turnTv.setText("气压");

        List<String> titles = Arrays.asList(getResources().getStringArray(R.array.liveweather_air_pressure_tab));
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
        // Selecting tab 0 waits animDuration and then follows the same steps as a click, so the
        // first resetView runs only after that delay.
        binding.tabRecyclerView.postDelayed(() -> {
            rainTabAdapter.selectPosition(DEFAULT_TAB_INDEX);
            rainTabAdapter.notifyDataSetChanged();
            resetView(DEFAULT_TAB_INDEX);
        }, animDuration);

    }

    @Override
    public final ElementType[] rankTypes() {
        return new ElementType[]{ElementType.AIR_PRESSURE_HOUR, ElementType.AIR_PRESSURE_MAX_24, ElementType.AIR_PRESSURE_MIN_24};
    }

    @Override
    public final void onReset() {
        // The province is set before loadRankData so the request carries the current provinceCode.
        rankTag.setProvinceCode(provinceCode);
        viewModel.loadRankData(currentIndex, rankTag);
    }
}
