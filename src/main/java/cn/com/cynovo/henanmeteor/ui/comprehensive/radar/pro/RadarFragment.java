/*
 * Hosts the pro weather-radar screen: title bar buttons, a tab strip it makes visible, and a
 * ViewPager of pages from RadarProPagerAdapter. Page changes go to two listeners, one added
 * straight to the ViewPager and one set on the tab strip, and both are given this fragment. The
 * pro pages observe sceneEvent after finding this fragment as their parent. Statistics timing runs
 * from each resume to the next pause.
 */
package cn.com.cynovo.henanmeteor.ui.comprehensive.radar.pro;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import stat.StatUtil;

import cn.com.cynovo.common_base.base.BaseFragment;
import cn.com.cynovo.common_base.base.BaseViewModel;
import cn.com.cynovo.common_base.bus.event.SingleLiveEvent;
import cn.com.cynovo.henanmeteor.R;
import cn.com.cynovo.henanmeteor.adapter.comprehensive.radar.RadarProPagerAdapter;
import cn.com.cynovo.henanmeteor.databinding.RadarFragmentBinding;

import com.tencent.bugly.crashreport.CrashReport;

import radarpro.ProRadarClickListener;
import radarpro.ProRadarPagerListener;
import radarpro.ProRadarTabListener;

import screen.ScreenUtil;

import util.AppUtils;

/**
 * 主页面
 */

public class RadarFragment extends BaseFragment<RadarFragmentBinding, BaseViewModel<?>> {
    public static final int DEFAULT_OFFSET = 0;

    /**
     * 用来绑定页面的适配器
     */
    public RadarProPagerAdapter pagerAdapter;

    /**
     * Observed by the pro RadarPageOneFragment, RadarPageThreeFragment and RadarPageFourFragment,
     * each only when this fragment is its direct parent.
     */
    public final SingleLiveEvent sceneEvent = new SingleLiveEvent();


    @Override
    public final int initContentView(LayoutInflater inflater) {
        return R.layout.radar_fragment;

    }

    @Override
    public final int initVariableId() {
        return DEFAULT_OFFSET;
    }

    @Override
    public final boolean useEventBus() {
        return false;
    }

    /**
     * Public and never assigned in this class, so it holds 0 unless other code writes to it.
     */
    public int currentTab;

    @Override
    public final void initData(Bundle savedInstanceState) {
        // The lite screen uses 234964, so crash reports record which radar variant was in use.
        CrashReport.setUserSceneTag(mContext, 234965);
        mDataBind.titleBar.statusBarView.getLayoutParams().height = ScreenUtil.getStatusBarHeight();
        mDataBind.titleBar.titleText.setText("气象雷达");
        mDataBind.titleBar.rightButton.setOnClickListener(new ProRadarClickListener(this, 0));
        mDataBind.titleBar.rightButton.setVisibility(View.VISIBLE);
        // Made visible here, while the lite screen leaves the tab strip's visibility as the layout
        // sets it.
        mDataBind.tabLayout.setVisibility(View.VISIBLE);
        mDataBind.titleBar.leftButton.setOnClickListener(new ProRadarClickListener(this, 1));
        pagerAdapter = new RadarProPagerAdapter(getChildFragmentManager());
        mDataBind.viewPager.setAdapter(pagerAdapter);
        // Three pages on each side stay alive, so switching between the pro pages keeps each
        // page's loaded images instead of reloading them.
        mDataBind.viewPager.setOffscreenPageLimit(3);

        // addOnPageChangeListener adds a listener without replacing others, so this one gets page
        // changes as well as the tab strip's listener.
        mDataBind.viewPager.addOnPageChangeListener(new ProRadarPagerListener(this));

        mDataBind.tabLayout.setOnPageChangeListener(new ProRadarTabListener(this));

        // Bound only after the adapter and both listeners are in place.
        mDataBind.tabLayout.setViewPager(mDataBind.viewPager);
        // If the view returned for index 0 has no tabTitle, findViewById returns null and the
        // colour call throws.
        TextView textView = (TextView) mDataBind.tabLayout.a(0).findViewById(R.id.tabTitle);
        textView.setTextColor(getResources().getColor(R.color.aqi_metro_text));

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Ends the timing that onResume started, under the same page name.
        StatUtil.pageEnd(mContext, "module_impending_radar");
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Uses the same page name as the lite variant. Timing starts on each resume and ends on
        // each pause.
        StatUtil.pageStart("module_impending_radar");
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AppUtils.j1(mActivity);
    }

}
