/*
 * Host screen for the lite radar module. It holds a tabbed ViewPager of radar pages and reports
 * page start and end to analytics as the screen resumes and pauses. The pager adapter uses the
 * child fragment manager, so each page's getParentFragment is this fragment. Pages can therefore
 * subscribe to pageSelectEvent. The tab indicator drives the pager and reports tab changes through
 * RadarPageChangeListener.
 */
package cn.com.cynovo.henanmeteor.ui.radar.lite;

import cn.com.cynovo.henanmeteor.R;
import analytics.AnalyticsHelper;

import screen.ScreenUtils;

import tools.ActivityTracker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.com.cynovo.common_base.base.BaseFragment;
import cn.com.cynovo.common_base.base.BaseViewModel;
import cn.com.cynovo.common_base.bus.event.SingleLiveEvent;
import cn.com.cynovo.henanmeteor.adapter.comprehensive.radar.RadarPagerAdapter;
import cn.com.cynovo.henanmeteor.databinding.RadarFragmentBinding;

import com.tencent.bugly.crashreport.CrashReport;

import radarlite.RadarClickListener;
import radarlite.RadarPageChangeListener;

public class RadarFragment extends BaseFragment<RadarFragmentBinding, BaseViewModel<?>> {
  public RadarPagerAdapter pagerAdapter;
  /**
   * Event that child pages such as RadarPageOneFragment observe through getParentFragment to learn
   * about tab selection.
   */
  public final SingleLiveEvent pageSelectEvent = new SingleLiveEvent<>();
  public static final int DEFAULT_PAGE = 0;

  @Override public final int getLayoutId(LayoutInflater inflater) {
    return R.layout.radar_fragment;
  }

  @Override public final int getVariableId() {
    return 0;
  }

  @Override public final boolean consumeBackPressed() {
    return false;
  }

  @Override public final void onPause() {
    super.onPause();
    // Uses the same page name as onResume, so each analytics start is closed by a matching end.
    AnalyticsHelper.onPageEnd(context, "module_impending_radar");
  }

  @Override public final void onResume() {
    super.onResume();
    AnalyticsHelper.onPageStart("module_impending_radar");
  }

  @Override public final void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    ActivityTracker.track(activity);
  }

  @Override public void initData(Bundle savedInstanceState) {
    // Tags crash reports from this screen with a fixed scene id.
    CrashReport.setUserSceneTag(context, 234964);
    binding.titleBinding.titleContainer.getLayoutParams().height = ScreenUtils.getStatusBarHeight();
    binding.titleBinding.titleText.setText("气象雷达");
    // One listener class serves both title buttons; the second argument tells the back button (0)
    // apart from the action button (1).
    binding.titleBinding.backButton.setOnClickListener(new RadarClickListener(this, 0));
    binding.titleBinding.backButton.setVisibility(View.VISIBLE);
    binding.titleBinding.actionButton.setOnClickListener(new RadarClickListener(this, 1));
    // Uses the child fragment manager so the pages are nested children of this fragment, which
    // their parent lookup depends on.
    pagerAdapter = new RadarPagerAdapter(getChildFragmentManager(), 0);
    binding.viewPager.setAdapter(pagerAdapter);
    // Keeps up to three pages on either side alive, so switching tabs does not destroy
    // neighbouring pages and their loaders.
    binding.viewPager.setOffscreenPageLimit(3);
    setupIndicator();
  }

  public void setupIndicator() {
    // The page-change listener is registered before the pager is linked.
    binding.indicator.setOnPageChangeListener(new RadarPageChangeListener(this));
    binding.indicator.setViewPager(binding.viewPager);
    TextView title = binding.indicator.getTabAt(0).findViewById(R.id.title);
    // Tab 0 is colored as selected by hand because the pager starts on page 0.
    title.setTextColor(getResources().getColor(R.color.tab_selected));
  }
}
