/*
 * Visibility forecast page: base setup first, then a kilometre unit caption and a visibility
 * forecast request, with its tab titles in a fill-style tab row.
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
public class FcstWeatherFourthFragment extends BaseFcstWeatherFragment {

    public static final int ZERO = 0;

    public final WeatherType weatherType = WeatherType.VIS;

    public FcstWeatherFourthFragment() {
    }

    @Override
    public final void initData(@Nullable Bundle savedInstanceState) {
        // Kept first so the tab list and rankAdapter exist before loadFcstWeather can deliver
        // images.
        super.initData(savedInstanceState);

        binding.unitTitle.setText("能见度(Km)");

        viewModel.loadFcstWeather(14, 1, weatherType, false);
    }

    @Override
    public final void initAdapter() {
        // Appends to the shared tabTitles list, which is never cleared.
        tabTitles.addAll(Arrays.asList(getResources().getStringArray(R.array.fcstweather_vis_tab)));

        BaseQuickAdapter tabSelectAdapter = new CommonFillTabSelectAdapter(R.layout.common_fill_tab, tabTitles);
        tabSelectAdapter.setOnItemClickListener(new ItemClickListener(8, this));

        binding.tabList.setAdapter(tabSelectAdapter);

        // Queued on the tab list rather than run now, so it follows the layout of the new tabs.
        binding.tabList.post(new task.DelayedTask(19, this));
    }

}
