/*
 * Shows the X-band radar screen on top of the lite radar fragment. initView sizes the status bar
 * spacer, sets the title, and wires the left and right title icons to RadarClickListener with
 * codes 0 and 1. It then installs an XRadarPagerAdapter on the view pager and calls setupViewPager
 * last, so the tab layout is bound to a pager that already has its adapter.
 */
package cn.com.cynovo.henanmeteor.ui.comprehensive.xradar;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.com.cynovo.henanmeteor.R;
import cn.com.cynovo.henanmeteor.adapter.comprehensive.radar.XRadarPagerAdapter;
import cn.com.cynovo.henanmeteor.databinding.RadarFragmentBinding;
import cn.com.cynovo.henanmeteor.ui.comprehensive.radar.lite.RadarFragment;

import listener.RadarClickListener;
import listener.RadarPageChangeListener;

import screen.ScreenUtil;

public class XRadarFragment extends RadarFragment {
    /**
     * Mirrors XRadarPageOneFragment.DEFAULT_INDEX, which is 0.
     */
    public static final int INITIAL_PAGE = XRadarPageOneFragment.DEFAULT_INDEX;

    /**
     * Assigned only in initView, so it is null until then.
     */
    public XRadarPagerAdapter pagerAdapter2;

    @Override
    public final void initView(Bundle savedInstanceState) {
        ((RadarFragmentBinding) binding).titleBar.statusBarView.getLayoutParams().height = ScreenUtil.getStatusBarHeight();
        //标题
        ((RadarFragmentBinding) binding).titleBar.tvTitle.setText("X波段雷达");
        //左侧图标
        ((RadarFragmentBinding) binding).titleBar.ivLeft.setOnClickListener(new RadarClickListener(this, 0));
        //右侧图标
        ((RadarFragmentBinding) binding).titleBar.ivRight.setOnClickListener(new RadarClickListener(this, 1));

        //适配器
        pagerAdapter2 = new XRadarPagerAdapter(getChildFragmentManager());
        ((RadarFragmentBinding) binding).viewPager.setAdapter(pagerAdapter2);
        ((RadarFragmentBinding) binding).viewPager.setOffscreenPageLimit(3);

        //tab
        setupViewPager();
    }

    /**
     * Registers the page-change listener before binding, then recolors tab 0's title;
     * getTabView(0) needs the pager to have at least one page.
     */
    @Override
    public final void setupViewPager() {
        ((RadarFragmentBinding) binding).tabLayout.setOnPageChangeListener(
                new RadarPageChangeListener(this));

        //标签栏和ViewPager绑定
        ((RadarFragmentBinding) binding).tabLayout.setViewPager(((RadarFragmentBinding) binding).viewPager);

        //根据position获取到指定位置tab,然后修改子View
        View tabOne = ((RadarFragmentBinding) binding).tabLayout.getTabView(0);//获取到tab的item布局
        ((TextView) tabOne.findViewById(R.id.tv_title)).setTextColor(getResources().getColor(2131099948));
    }
}
