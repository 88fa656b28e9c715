/*
 * Rainfall page: it labels the unit "雨量(mm)", fills the tabs from R.array.tab1 in a scrollable tab
 * adapter with listener code 6, and loads the forecast image with dataType 1.
 */
package cn.com.cynovo.henanmeteor.ui.comprehensive.fcstweather;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.cynovo.common_base.CommonScrollableTabSelectAdapter;
import cn.com.cynovo.henanmeteor.R;

import java.util.Arrays;
import java.util.List;

import listener.PrevAdapterListener;

/**
 * 预报查询
 */
@Deprecated
public class FcstWeatherFirstFragment extends BaseFcstWeatherFragment {

    public final int dataType = 1;

    @Override
    public final void initFragment(Bundle savedInstanceState) {
        // Must run first, because the base sets up the tabs and the rank adapter before the label
        // and the load.
        super.initFragment(savedInstanceState);

        binding.unitText.setText("雨量(mm)");
        // The same dataType field is passed in, so the request and the page use one value.
        viewModel.loadFcstImage(1, 1, dataType, false);
    }

    @Override
    public final void setupTabs() {
        List<String> rawNames = Arrays.asList(getResources().getStringArray(R.array.tab1));

        tabNames.addAll(rawNames);

        CommonScrollableTabSelectAdapter adapter = new CommonScrollableTabSelectAdapter(R.layout.common_tab_item, tabNames);
        adapter.c = new PrevAdapterListener(6, this);
        binding.tabList.setAdapter(adapter);

        // This is posted so it runs after the list has laid out its children; before layout,
        // getChildAt(0) would be null and bindTabView would throw.
        binding.tabList.post(() -> bindTabView(binding.tabList.getChildAt(0)));
    }

    /**
     * onCreate and onCreateView only delegate to the superclass.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
