/*
 * Hosts the satellite cloud screen: it styles the title bar, fills a view pager with pages from
 * CloudPagerAdapter, links that pager to the tab layout and colors the first tab as selected. The
 * public selectEvent is a single-delivery event that the child pages observe by reaching this
 * fragment through getParentFragment(). Page analytics start in onResume and end in onPause under
 * the same key.
 */
package cn.com.cynovo.henanmeteor.ui.cloud;

import analytics.AnalyticsHelper;

import screen.ScreenUtils;

import tools.ActivityTracker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.cynovo.common_base.base.BaseFragment;
import cn.com.cynovo.common_base.base.BaseViewModel;
import cn.com.cynovo.common_base.bus.event.SingleLiveEvent;
import cn.com.cynovo.henanmeteor.R;
import cn.com.cynovo.henanmeteor.adapter.comprehensive.cloud.CloudPagerAdapter;
import cn.com.cynovo.henanmeteor.databinding.CloudFragmentBinding;

import com.tencent.bugly.crashreport.CrashReport;

import listener.ClickListener;
import listener.PageChangeListener;

/**
 * 临近预报 - 云图
 */
public class CloudFragment extends BaseFragment<CloudFragmentBinding, BaseViewModel<?>> {
    public static final int DEFAULT_INDEX = 0;
    public CloudPagerAdapter pagerAdapter;
    public final SingleLiveEvent<Integer> selectEvent = new SingleLiveEvent<>();

    @Override
    public int getLayoutId(LayoutInflater inflater) {
        return R.layout.cloud_fragment;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Labels crash reports sent while this screen is in use with a fixed scene tag.
        CrashReport.setUserSceneTag(context, 234966);// 上报后的Crash会显示该标签
        // Sizes the status bar spacer to the system status bar height so the title row sits below
        // it.
        binding.titleBar.statusBar.getLayoutParams().height = ScreenUtils.getStatusBarHeight();
        binding.titleBar.tvTitle.setText("卫星云图");
        binding.titleBar.ivRight.setOnClickListener(new ClickListener(this, 0));
        binding.titleBar.ivRight.setVisibility(View.VISIBLE);
        binding.titleBar.ivBack.setOnClickListener(new ClickListener(this, 1));

        // 构建适配器
        pagerAdapter = new CloudPagerAdapter(getChildFragmentManager(), 0);
        // The adapter is built on the child fragment manager, so each page's getParentFragment()
        // returns this fragment and the page can observe selectEvent.
        binding.viewPager.setAdapter(pagerAdapter);
        // Keeps one page on each side of the current one alive while it is off screen.
        binding.viewPager.setOffscreenPageLimit(1);
        // The page change listener is set on the tab layout before the pager is attached to it.
        binding.tabLayout.setOnPageChangeListener(new PageChangeListener(this));
        binding.tabLayout.setViewPager(binding.viewPager);
        // The pager starts on page 0, so tab 0 is marked as selected by coloring its title.
        TextView tv = binding.tabLayout.getTabAt(0).findViewById(R.id.tv_tab_title);
        tv.setTextColor(getResources().getColor(R.color.tab_selected));
    }

    @Override
    public int getVariableId() {
        return 0;
    }

    @Override
    public boolean consumeBackPressed() {
        // Returning false leaves the back press to the host.
        return false;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ActivityTracker.track(this.activity);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The same page key has to be passed to onPageEnd in onPause.
        AnalyticsHelper.onPageStart("module_impending_cloud");
    }

    @Override
    public void onPause() {
        super.onPause();
        AnalyticsHelper.onPageEnd(context, "module_impending_cloud");
    }
}
