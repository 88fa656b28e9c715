/*
 * Hosts the lite weather-radar screen: a title bar with left and right button listeners, and a
 * ViewPager of radar pages from RadarPagerAdapter bound to a tab strip. Child pages reach this
 * fragment through getParentFragment() and observe sceneEvent, so the parent can send them events.
 * Page-duration statistics start in onResume and end in onPause under one page name.
 */
package cn.com.cynovo.henanmeteor.ui.comprehensive.radar.lite;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import stat.StatUtil;

import cn.com.cynovo.common_base.base.BaseFragment;
import cn.com.cynovo.common_base.base.BaseViewModel;
import cn.com.cynovo.common_base.bus.event.SingleLiveEvent;
import cn.com.cynovo.henanmeteor.R;
import cn.com.cynovo.henanmeteor.adapter.comprehensive.radar.RadarPagerAdapter;
import cn.com.cynovo.henanmeteor.databinding.RadarFragmentBinding;

import com.tencent.bugly.crashreport.CrashReport;

import radarlite.LiteRadarClickListener;
import radarlite.LiteRadarTabListener;

import screen.ScreenUtil;

import util.AppUtils;

/**
 * 轻版主页面
 */

public class RadarFragment extends BaseFragment<RadarFragmentBinding, BaseViewModel<?>> {
    public static final int DEFAULT_OFFSET = 0;
    /**
     * 用来绑定页面的适配器
     */
    public RadarPagerAdapter pagerAdapter;

    /**
     * A final field initialised with the instance, so it already exists when child pages subscribe
     * to it from their initViewObservable.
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

    @Override
    public void initData(Bundle savedInstanceState) {
        // The scene tag attached to crash reports differs from the pro screen's 234965, so reports
        // show which variant was open.
        CrashReport.setUserSceneTag(mContext, 234964);
        mDataBind.titleBar.statusBarView.getLayoutParams().height = ScreenUtil.getStatusBarHeight();
        mDataBind.titleBar.titleText.setText("气象雷达");
        mDataBind.titleBar.rightButton.setOnClickListener(new LiteRadarClickListener(this, 0));
        mDataBind.titleBar.rightButton.setVisibility(View.VISIBLE);
        mDataBind.titleBar.leftButton.setOnClickListener(new LiteRadarClickListener(this, 1));
        // Built on the child fragment manager, so the radar pages belong to this fragment rather
        // than to the activity.
        pagerAdapter = new RadarPagerAdapter(getChildFragmentManager());
        mDataBind.viewPager.setAdapter(pagerAdapter);
        // Keeps three pages on each side of the current one alive, so moving between tabs does not
        // recreate pages and repeat their initial loads.
        mDataBind.viewPager.setOffscreenPageLimit(3);
        // Runs after setAdapter so the tab strip is bound to a pager that already has its pages.
        setupViewPager();
    }

    /**
     * 添加ViewPager滚动事件监听
     */
    public void setupViewPager() {
        mDataBind.tabLayout.setOnPageChangeListener(new LiteRadarTabListener(this));
        mDataBind.tabLayout.setViewPager(mDataBind.viewPager);
        // Colours the tabTitle text under the view returned for index 0 with aqi_metro_text; if
        // that view has no tabTitle, findViewById returns null and setTextColor throws.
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
        // Both radar variants report under the same page name. Timing starts on each resume and
        // ends on each pause.
        StatUtil.pageEnd(mContext, "module_impending_radar");
    }

    @Override
    public final void onResume() {
        super.onResume();
        StatUtil.pageStart("module_impending_radar");
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AppUtils.j1(mActivity);
    }

}
