/*
 * Sets up the satellite cloud screen. It sizes the title bar to the status bar height and gives it
 * back and right-hand buttons. It fills a ViewPager through CloudPagerAdapter and lets a tab strip
 * follow that pager. The public refreshEvent is shared with the child page fragments, which
 * observe it and reload their current tab when it fires. Page-view statistics start in onResume
 * and end in onPause under the same key.
 */
package cn.com.cynovo.henanmeteor.ui.comprehensive.cloud;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cloud.CloudPageChangeListener;
import cloud.CloudTitleClickListener;

import cn.com.cynovo.common_base.base.BaseFragment;
import cn.com.cynovo.common_base.base.BaseViewModel;
import cn.com.cynovo.common_base.bus.event.SingleLiveEvent;
import cn.com.cynovo.henanmeteor.R;
import cn.com.cynovo.henanmeteor.adapter.comprehensive.cloud.CloudPagerAdapter;
import cn.com.cynovo.henanmeteor.databinding.CloudFragmentBinding;

import com.tencent.bugly.crashreport.CrashReport;

import util.AppUtils;

import screen.ScreenUtil;

import stat.StatUtil;

/**
 * The type 卫星云图
 */
public class CloudFragment extends BaseFragment<CloudFragmentBinding, BaseViewModel<?>> {

    public static final int INITIAL_INDEX = 0;

    /**
     * Child pages reach this by casting getParentFragment to CloudFragment and reading the field,
     * so it has to stay a public member of this class.
     */
    public final SingleLiveEvent refreshEvent = new SingleLiveEvent();

    public CloudPagerAdapter pagerAdapter;

    @Override
    public final void initData(Bundle savedInstanceState) {
        // Tags crash reports raised from this screen with a fixed scene id, passed through
        // unchanged.
        CrashReport.setUserSceneTag(context, 234966);
        ((CloudFragmentBinding) binding).titleBar.statusBar.getLayoutParams().height = ScreenUtil.getStatusBarHeight();

        ((CloudFragmentBinding) binding).titleBar.tvTitle.setText("卫星云图");

        ((CloudFragmentBinding) binding).titleBar.ivRight.setOnClickListener(new CloudTitleClickListener(this, 0));
        ((CloudFragmentBinding) binding).titleBar.ivRight.setVisibility(View.VISIBLE);

        ((CloudFragmentBinding) binding).titleBar.ivBack.setOnClickListener(new CloudTitleClickListener(this, 1));

        // 初始化适配器并绑定
        pagerAdapter = new CloudPagerAdapter(getChildFragmentManager());
        ((CloudFragmentBinding) binding).viewPager.setAdapter(pagerAdapter);
        ((CloudFragmentBinding) binding).viewPager.setOffscreenPageLimit(1);
        // 关联ViewPager与TabLayout
        ((CloudFragmentBinding) binding).tabLayout.setOnPageChangeListener(new CloudPageChangeListener(this));
        ((CloudFragmentBinding) binding).tabLayout.setViewPager(((CloudFragmentBinding) binding).viewPager);
        // The label found under index 0 gets the highlight color so that the first tab looks
        // selected, matching the page the pager starts on.
        TextView tab = ((CloudFragmentBinding) binding).tabLayout.a(0).findViewById(2131297073);
        tab.setTextColor(getResources().getColor(2131099948));
    }

    @Override
    public final boolean isFlagSet() {
        return false;
    }

    @Override
    public final int initContentView(LayoutInflater inflater) {
        return R.layout.cloud_fragment;
    }

    @Override
    public final int initVariableId() {
        return 0;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same key, so the tracked span covers the time
        // the screen stays resumed.
        StatUtil.onPageStart("module_impending_cloud");
    }

    @Override
    public final void onPause() {
        super.onPause();
        StatUtil.onPageEnd(context, "module_impending_cloud");
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated so the base class finishes its view setup before the
        // activity is handed on.
        AppUtils.j1(activity);
    }
}
