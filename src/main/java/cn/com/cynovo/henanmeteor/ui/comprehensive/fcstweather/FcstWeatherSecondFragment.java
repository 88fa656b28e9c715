/*
 * Temperature page: it labels the unit "温度(℃)", fills the tabs from R.array.tab2 in a fill-width
 * tab adapter with listener code 8, and loads the forecast image with dataType 2.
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
public class FcstWeatherSecondFragment extends BaseFcstWeatherFragment {

    public final int dataType = 2;

    @Override
    public final void initFragment(Bundle savedInstanceState) {
        super.initFragment(savedInstanceState);

        binding.unitText.setText("温度(℃)");
        // This is the one page in the shown files that passes true as the last argument, and it
        // passes 9 and 5 as the first two.
        viewModel.loadFcstImage(9, 5, dataType, true);
    }

    @Override
    public final void setupTabs() {
        List<String> rawNames = Arrays.asList(getResources().getStringArray(R.array.tab2));
        tabNames.addAll(rawNames);

        CommonFillTabSelectAdapter adapter = new CommonFillTabSelectAdapter(R.layout.common_tab_item, tabNames);
        adapter.c = new PrevAdapterListener(8, this);
        binding.tabList.setAdapter(adapter);

        // This is posted so the first tab is highlighted only after the list has laid out its
        // children.
        binding.tabList.post(() -> bindTabView(binding.tabList.getChildAt(0)));
    }
}
