/*
 * Wind forecast page: after the base setup it sets a metres-per-second unit caption and shows the
 * two extra wind views, which only this page makes visible. It then requests wind forecasts and
 * builds a fill-style tab row from the wind tab titles.
 */
package cn.com.cynovo.henanmeteor.ui.fcstweather;

import cn.com.cynovo.henanmeteor.R;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import cn.com.cynovo.common_base.CommonFillTabSelectAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;

import click.ItemClickListener;

import weather.WeatherType;

import java.util.Arrays;

@Deprecated
public class FcstWeatherThirdFragment extends BaseFcstWeatherFragment {

    public static final int ZERO = 0;

    public final WeatherType weatherType = WeatherType.WIND;

    public FcstWeatherThirdFragment() {
    }

    @Override
    public final void initData(@Nullable Bundle savedInstanceState) {
        // Runs first so the tabs and rankAdapter exist before any image arrives.
        super.initData(savedInstanceState);

        binding.unitTitle.setText("风速(m/s)");
        binding.windExtraTitle.setVisibility(View.VISIBLE);
        binding.windExtraView.setVisibility(View.VISIBLE);

        viewModel.loadFcstWeather(11, 1, weatherType, false);
    }

    @Override
    public final void initAdapter() {
        tabTitles.addAll(Arrays.asList(getResources().getStringArray(R.array.fcstweather_wind_tab)));

        BaseQuickAdapter tabSelectAdapter = new CommonFillTabSelectAdapter(R.layout.common_fill_tab, tabTitles);
        tabSelectAdapter.setOnItemClickListener(new ItemClickListener(10, this));

        binding.tabList.setAdapter(tabSelectAdapter);

        // Queued to run after the tab list's next layout rather than now.
        binding.tabList.post(new task.DelayedTask(21, this));
    }

}
