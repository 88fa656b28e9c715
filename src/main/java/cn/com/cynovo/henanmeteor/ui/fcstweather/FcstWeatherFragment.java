/*
 * Hosts the forecast query screen: a title bar with back and action buttons, and a view pager of
 * child pages from FcstQueryPagerAdapter with a tab strip linked to it. All setup happens in
 * initData. Button clicks go to TabClickListener instances built with this fragment and 0 or 1,
 * and page changes go to a PageChangeListener.
 */
package cn.com.cynovo.henanmeteor.ui.fcstweather;

import screen.ScreenUtils;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.cynovo.common_base.base.BaseFragment;
import cn.com.cynovo.common_base.base.BaseViewModel;
import cn.com.cynovo.henanmeteor.R;
import cn.com.cynovo.henanmeteor.databinding.FcstweatherFragmentBinding;

import helper.FcstQueryPagerAdapter;

import fcst.PageChangeListener;
import fcst.TabClickListener;

@Deprecated
public class FcstWeatherFragment extends BaseFragment<FcstweatherFragmentBinding, BaseViewModel<?>> {

    public static final int ZERO = 0;

    public FcstQueryPagerAdapter pagerAdapter;
    public BaseFragment currentFragment;

    public FcstWeatherFragment() {
    }

    @Override
    public final int getVariableId() {
        return 0;
    }

    @Override
    public final int getLayoutId(@NonNull LayoutInflater inflater) {
        return R.layout.fcstweather_fragment;
    }

    @Override
    public final void initData(@Nullable Bundle savedInstanceState) {
        // Sizes the spacer view to the status bar height so the title bar content sits below it.
        binding.titleBar.statusBar.getLayoutParams().height = ScreenUtils.getStatusBarHeight();

        binding.titleBar.titleText.setText("预报查询");
        binding.titleBar.backButton.setOnClickListener(new TabClickListener(this, 0));
        binding.titleBar.actionButton.setOnClickListener(new TabClickListener(this, 1));

        // Uses the child fragment manager because the pages are fragments nested in this one.
        pagerAdapter = new FcstQueryPagerAdapter(this, getChildFragmentManager());
        binding.viewPager.setAdapter(pagerAdapter);
        // Keeps up to five pages on each side of the current one alive instead of recreating them
        // on swipe.
        binding.viewPager.setOffscreenPageLimit(5);
        binding.tabLayout.setOnPageChangeListener(new PageChangeListener(this));
        binding.tabLayout.setViewPager(binding.viewPager);

        // Only the first tab's label is coloured here, matching the pager's starting page 0.
        View tabView = binding.tabLayout.getTabAt(0);
        TextView textView = tabView.findViewById(R.id.stations_name);
        textView.setTextColor(getResources().getColor(R.color.tab_selected));
    }

    @Override
    public final boolean consumeBackPressed() {
        return false;
    }

}
