/*
 * Rain forecast page: it adds the rain tab titles to a scrollable tab row, labels the unit in
 * millimetres and asks the view model for rain forecasts once the base setup is done.
 */
package cn.com.cynovo.henanmeteor.ui.fcstweather;

import cn.com.cynovo.henanmeteor.R;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.cynovo.common_base.CommonScrollableTabSelectAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;

import click.ItemClickListener;

import weather.WeatherType;

import java.util.Arrays;

@Deprecated
public class FcstWeatherFirstFragment extends BaseFcstWeatherFragment {

    public static final int ZERO = 0;

    public final WeatherType weatherType = WeatherType.RAIN;

    public FcstWeatherFirstFragment() {
    }

    /**
     * This and onCreateView add nothing beyond the superclass behaviour.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public final void initData(@Nullable Bundle savedInstanceState) {
        // Must come first: it runs initAdapter and builds rankAdapter before the load below can
        // deliver images.
        super.initData(savedInstanceState);

        binding.unitTitle.setText("雨量(mm)");
        viewModel.loadFcstWeather(1, 1, weatherType, false);
    }

    @Override
    public final void initAdapter() {
        // tabTitles is never cleared, so each call appends another copy of the array.
        tabTitles.addAll(Arrays.asList(getResources().getStringArray(R.array.fcstweather_rain_tab)));

        BaseQuickAdapter tabSelectAdapter = new CommonScrollableTabSelectAdapter(R.layout.common_fill_tab, tabTitles);
        tabSelectAdapter.setOnItemClickListener(new ItemClickListener(7, this));

        binding.tabList.setAdapter(tabSelectAdapter);

        // Queued on the tab list rather than run now, so it follows the layout of the tabs the
        // adapter just received.
        binding.tabList.post(new task.DelayedTask(18, this));
    }

}
