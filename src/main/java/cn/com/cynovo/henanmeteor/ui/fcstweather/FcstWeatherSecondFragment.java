/*
 * Temperature forecast page: after the base setup it sets a Celsius unit caption, requests
 * temperature forecasts and builds a fill-style tab row from the temperature tab titles.
 */
package cn.com.cynovo.henanmeteor.ui.fcstweather;

import cn.com.cynovo.henanmeteor.R;
import android.os.Bundle;

import androidx.annotation.Nullable;

import cn.com.cynovo.common_base.CommonFillTabSelectAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;

import click.ItemClickListener;

import weather.WeatherType;

import java.util.Arrays;

@Deprecated
public class FcstWeatherSecondFragment extends BaseFcstWeatherFragment {

    public static final int ZERO = 0;

    public final WeatherType weatherType = WeatherType.TEMP;

    public FcstWeatherSecondFragment() {
    }

    @Override
    public final void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        binding.unitTitle.setText("温度(℃)");

        // Unlike the rain, wind and visibility pages, this request passes 5 as its second argument
        // and true as its last.
        viewModel.loadFcstWeather(9, 5, weatherType, true);
    }

    @Override
    public final void initAdapter() {
        // Appends to tabTitles, which nothing here clears.
        tabTitles.addAll(Arrays.asList(getResources().getStringArray(R.array.fcstweather_temp_tab)));

        BaseQuickAdapter tabSelectAdapter = new CommonFillTabSelectAdapter(R.layout.common_fill_tab, tabTitles);
        tabSelectAdapter.setOnItemClickListener(new ItemClickListener(9, this));

        binding.tabList.setAdapter(tabSelectAdapter);

        binding.tabList.post(new task.DelayedTask(20, this));
    }

}
