/*
 * Visibility page: it labels the unit "能见度(Km)", fills the tabs from R.array.tab4 in a fill-width
 * tab adapter with listener code 7, and loads the forecast image with dataType 4.
 */
package cn.com.cynovo.henanmeteor.ui.comprehensive.fcstweather;

import android.os.Bundle;

import cn.com.cynovo.common_base.CommonFillTabSelectAdapter;
import cn.com.cynovo.henanmeteor.R;

import java.util.Arrays;
import java.util.List;

import listener.PrevAdapterListener;

/**
 * 预报查询
 */
@Deprecated
public class FcstWeatherFourthFragment extends BaseFcstWeatherFragment {

    public final int dataType = 4;

    @Override
    public final void initFragment(Bundle savedInstanceState) {
        // Base setup, including setupTabs, finishes before the label and the load.
        super.initFragment(savedInstanceState);

        binding.unitText.setText("能见度(Km)");
        viewModel.loadFcstImage(14, 1, dataType, false);
    }

    @Override
    public final void setupTabs() {
        List<String> rawNames = Arrays.asList(getResources().getStringArray(R.array.tab4));
        tabNames.addAll(rawNames);

        CommonFillTabSelectAdapter adapter = new CommonFillTabSelectAdapter(R.layout.common_tab_item, tabNames);
        adapter.c = new PrevAdapterListener(7, this);
        binding.tabList.setAdapter(adapter);

        // This is posted so the first tab exists after layout and is highlighted by default.
        binding.tabList.post(() -> bindTabView(binding.tabList.getChildAt(0)));
    }
}
