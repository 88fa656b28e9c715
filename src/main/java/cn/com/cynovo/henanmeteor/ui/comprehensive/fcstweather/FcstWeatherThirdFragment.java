/*
 * Wind-speed page: it labels the unit "风速(m/s)" and shows the wind label and wind layout, which
 * the other pages leave alone. It fills the tabs from R.array.tab3 with listener code 9 and loads
 * the forecast image with dataType 3.
 */
package cn.com.cynovo.henanmeteor.ui.comprehensive.fcstweather;

import android.os.Bundle;
import android.view.View;

import cn.com.cynovo.common_base.CommonFillTabSelectAdapter;
import cn.com.cynovo.henanmeteor.R;

import java.util.Arrays;
import java.util.List;

import listener.PrevAdapterListener;

/**
 * 预报查询
 */
@Deprecated
public class FcstWeatherThirdFragment extends BaseFcstWeatherFragment {

    public final int dataType = 3;

    @Override
    public final void initFragment(Bundle savedInstanceState) {
        super.initFragment(savedInstanceState);

        binding.unitText.setText("风速(m/s)");
        // The wind views are made visible only on this page; the shared layout leaves them in
        // whatever state the XML sets.
        binding.windLabel.setVisibility(View.VISIBLE);
        binding.windLayout.setVisibility(View.VISIBLE);
        viewModel.loadFcstImage(11, 1, dataType, false);

    }

    @Override
    public final void setupTabs() {
        List<String> rawNames = Arrays.asList(getResources().getStringArray(R.array.tab3));
        tabNames.addAll(rawNames);

        CommonFillTabSelectAdapter adapter = new CommonFillTabSelectAdapter(R.layout.common_tab_item, tabNames);
        adapter.c = new PrevAdapterListener(9, this);
        binding.tabList.setAdapter(adapter);

        // This is posted so getChildAt(0) returns a laid-out tab when the default highlight is
        // applied.
        binding.tabList.post(() -> bindTabView(binding.tabList.getChildAt(0)));
    }
}
