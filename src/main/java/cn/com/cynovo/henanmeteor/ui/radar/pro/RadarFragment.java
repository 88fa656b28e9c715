/*
 * Host screen for the pro radar module. It holds a tabbed ViewPager of radar pages that are
 * children of this fragment, so they reach pageSelectEvent through getParentFragment. Analytics
 * page timing follows onResume and onPause. Page changes are watched both on the pager
 * (ProRadarPageChangeListener) and on the tab indicator (ProRadarPageListener). Both listeners get
 * this fragment, so they can post to pageSelectEvent and update shared fields.
 */
package cn.com.cynovo.henanmeteor.ui.radar.pro;

import analytics.AnalyticsHelper;

import screen.ScreenUtils;

import tools.ActivityTracker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.com.cynovo.common_base.base.BaseFragment;
import cn.com.cynovo.common_base.base.BaseViewModel;
import androidx.lifecycle.MutableLiveData;

import cn.com.cynovo.henanmeteor.R;
import cn.com.cynovo.henanmeteor.adapter.comprehensive.radar.RadarProPagerAdapter;
import cn.com.cynovo.henanmeteor.databinding.RadarFragmentBinding;

import com.tencent.bugly.crashreport.CrashReport;

import radarpro.ProRadarClickListener;
import radarpro.ProRadarPageChangeListener;
import radarpro.ProRadarPageListener;

public class RadarFragment extends BaseFragment<RadarFragmentBinding, BaseViewModel<?>> {
    public RadarProPagerAdapter pagerAdapter;
    public int currentPage;
    // Every page watches the selected tab (a SingleLiveEvent would tell only one of them).
    public final MutableLiveData<Object> pageSelectEvent = new MutableLiveData<>();
    public static final int DEFAULT_INDEX = 0;

    @Override
    public final int getLayoutId(LayoutInflater inflater) {
        return R.layout.radar_fragment;
    }

    @Override
    public final int getVariableId() {
        return 0;
    }

    @Override
    public final boolean consumeBackPressed() {
        return false;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Uses the same page name as onResume, so every start has a matching end.
        AnalyticsHelper.onPageEnd(context, "module_impending_radar");
    }

    @Override
    public final void onResume() {
        super.onResume();
        AnalyticsHelper.onPageStart("module_impending_radar");
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ActivityTracker.track(activity);
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        // Tags crash reports from this screen with a fixed scene id.
        CrashReport.setUserSceneTag(context, 234965);
        binding.titleBinding.titleContainer.getLayoutParams().height = ScreenUtils.getStatusBarHeight();
        binding.titleBinding.titleText.setText("气象雷达");
        // The same listener class handles the back button (0) and the action button (1).
        binding.titleBinding.backButton.setOnClickListener(new ProRadarClickListener(this, 0));
        binding.titleBinding.backButton.setVisibility(View.VISIBLE);
        // Makes the tab indicator visible explicitly; the shared radar_fragment layout is also
        // used by the lite host.
        binding.indicator.setVisibility(View.VISIBLE);
        binding.titleBinding.actionButton.setOnClickListener(new ProRadarClickListener(this, 1));
        // The child fragment manager makes the pages nested children, which their instanceof
        // RadarFragment check depends on.
        pagerAdapter = new RadarProPagerAdapter(getChildFragmentManager(), 0);
        binding.viewPager.setAdapter(pagerAdapter);
        // Keeps three pages on each side alive, so pages are not torn down when tabs change.
        binding.viewPager.setOffscreenPageLimit(3);

        // The pager listener and the indicator listener are separate; both get this fragment to
        // act on page changes.
        binding.viewPager.addOnPageChangeListener(new ProRadarPageChangeListener(this));
        binding.indicator.setOnPageChangeListener(new ProRadarPageListener(this));
        binding.indicator.setViewPager(binding.viewPager);
        TextView title = binding.indicator.getTabAt(0).findViewById(R.id.title);
        // The first tab is highlighted by hand to match the pager's initial page 0.
        title.setTextColor(getResources().getColor(R.color.tab_selected));
    }
}
