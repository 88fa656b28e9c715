package warninfo;

import cn.com.cynovo.henanmeteor.bean.comprehensive.warn.WarnUXStates;
import cn.com.cynovo.henanmeteor.ui.warn.WarnsInfoFragment;

import com.google.android.material.tabs.TabLayout;

/**
 * The range tabs of the pro page, in the order of WarnUXStates.Range: 实时 reuses the loaded
 * live warnings, 本月 and 本年 load the history since the month's or year's start, 周边省 loads
 * the neighbouring provinces' warnings.
 */
public class RangeTabListener implements TabLayout.OnTabSelectedListener {
    public final WarnsInfoFragment fragment;

    public RangeTabListener(WarnsInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        WarnUXStates states = fragment.states;
        states.range = WarnUXStates.Range.values()[tab.getPosition()];
        states.prov = "";
        switch (states.range) {
            case LIVE:
                fragment.reloadRange(!states.areaCode.isEmpty());
                break;
            case MONTH:
                fragment.viewModel.loadHistory(fragment.monthStart, states);
                break;
            case YEAR:
                fragment.viewModel.loadHistory(fragment.yearStart, states);
                break;
            case LIVE_NATIONWIDE:
                fragment.viewModel.requestWarns(true, states);
                break;
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
