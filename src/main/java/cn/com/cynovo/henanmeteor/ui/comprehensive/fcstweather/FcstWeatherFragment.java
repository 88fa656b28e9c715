/*
 * Container that sets up a title bar, a view pager of forecast pages and a tab strip bound to it.
 * The back button gets TabClickListener code 0 and the right button gets code 1. The pager adapter
 * is built from this fragment and its child fragment manager. Page changes reach
 * PageChangeListener through the tab strip, and the text of tab 0 is colored as selected at start.
 */
package cn.com.cynovo.henanmeteor.ui.comprehensive.fcstweather;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.TextView;

import cn.com.cynovo.common_base.base.BaseFragment;
import cn.com.cynovo.common_base.base.BaseViewModel;
import cn.com.cynovo.henanmeteor.R;
import cn.com.cynovo.henanmeteor.databinding.FcstweatherFragmentBinding;

import shared.FcstPagerAdapter;

import fcst.PageChangeListener;
import fcst.TabClickListener;

import screen.ScreenUtil;

/**
 * 预报查询-弃用
 */
@Deprecated
public class FcstWeatherFragment extends BaseFragment<FcstweatherFragmentBinding, BaseViewModel<?>> {

    public FcstPagerAdapter pagerAdapter;
    public BaseFragment currentFragment;

    @Override
    public final void initFragment(Bundle savedInstanceState) {
        // The status-bar placeholder takes the system status bar height, so the title bar sits
        // below it.
        binding.titleBar.statusBar.getLayoutParams().height = ScreenUtil.getStatusBarHeight();
        binding.titleBar.title.setText("预报查询");
        binding.titleBar.back.setOnClickListener(new TabClickListener(this, 0));
        binding.titleBar.rightButton.setOnClickListener(new TabClickListener(this, 1));


        // The child fragment manager nests the pages inside this fragment's lifecycle.
        pagerAdapter = new FcstPagerAdapter(this, getChildFragmentManager());
        binding.viewPager.setAdapter(pagerAdapter);
        // Up to five pages on each side stay alive, so pages are not rebuilt when the user swipes
        // back and forth.
        binding.viewPager.setOffscreenPageLimit(5);
        // The listener is set on the tab strip rather than on the pager, so page changes are
        // reported through the strip.
        binding.tabStrip.setOnPageChangeListener(new PageChangeListener(this));
        binding.tabStrip.setViewPager(binding.viewPager);

        ((TextView) binding.tabStrip.a(0).findViewById(R.id.tabText)).setTextColor(getResources().getColor(R.color.header_tab_text_color));
    }


    @Override
    public final boolean isShowTitle() {
        return false;
    }

    @Override
    public final int getLayoutId(LayoutInflater inflater) {
        return R.layout.fcstweather_fragment;
    }

    @Override
    public final int getToolbarId() {
        return 0;
    }


}
