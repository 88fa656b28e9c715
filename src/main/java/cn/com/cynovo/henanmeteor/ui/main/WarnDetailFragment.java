/*
 * Shows a swipeable pager of warning details passed in through the fragment arguments, and can
 * save one page as an image. initData reads the parcelable "warns" list and a start "index" from
 * the arguments. It then attaches a WarnPagerAdapter and a dot indicator to the pager and jumps to
 * that index. onClick handles the back and share buttons. Sharing depends on detailView, which
 * nothing in this class assigns.
 */
package cn.com.cynovo.henanmeteor.ui.main;

import cn.com.cynovo.henanmeteor.R;
import toolkit.ImageSaver;

import screen.ScreenUtils;

import tools.ActivityTracker;
import capture.ViewBitmapUtils;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import cn.com.cynovo.common_base.base.BaseFragment;
import cn.com.cynovo.common_base.base.BaseViewModel;
import cn.com.cynovo.henanmeteor.databinding.MainFragmentWarnDetailBinding;

import com.zhpan.indicator.base.BaseIndicatorView;

import java.util.ArrayList;

import uikit.WarnPagerAdapter;

import density.DensityUtils;

public class WarnDetailFragment extends BaseFragment<MainFragmentWarnDetailBinding, BaseViewModel<?>> {
  /**
   * Raw list taken from the "warns" argument; it is null or empty when the caller passed none, and
   * then the pager is left without an adapter.
   */
  public ArrayList warns;
  /**
   * Detail page view that share captures; while it is null the share click does nothing.
   */
  public View detailView;

  @Override public final int getLayoutId(LayoutInflater inflater) {
    return R.layout.main_fragment_warn_detail;
  }

  @Override public final void initData(Bundle savedInstanceState) {
    ActivityTracker.track(activity);
    binding.titleBinding.viewStatusBar.getLayoutParams().height = ScreenUtils.getStatusBarHeight();
    binding.titleBinding.tvTitle.setText("预警信号");
    // Without arguments the title bar is still set up, but the pager and indicator are left
    // untouched.
    if (getArguments() == null) return;
    warns = getArguments().getParcelableArrayList("warns");
    // Bundle.getInt returns 0 when the key is missing, so the pager then starts on the first
    // warning.
    int index = getArguments().getInt("index");
    if (warns == null || warns.isEmpty()) return;
    WarnPagerAdapter pagerAdapter = new WarnPagerAdapter(this);
    binding.viewPager.setAdapter(pagerAdapter);
    BaseIndicatorView baseIndicatorView = binding.indicatorView;
    int normalColor = Color.parseColor("#565656");
    int checkedColor = getResources().getColor(R.color.colorPrimary);
    // Five dp converted to pixels; despite the variable name it is passed as the gap between
    // indicator dots.
    float indicatorRadius = DensityUtils.dp2px(5.0F);
    // slide mode 4 = SCALE, style 0 = CIRCLE
    baseIndicatorView.setSliderColor(normalColor, checkedColor).setSliderGap(indicatorRadius)
        .setSlideMode(4).setIndicatorStyle(0);
    binding.indicatorView.setupWithViewPager(binding.viewPager);
    // Runs after the indicator is attached, so the indicator also moves to the requested start
    // page.
    binding.viewPager.setCurrentItem(index);
  }

  @Override public final int getVariableId() {
    // Binds this fragment into the layout as a side effect, while the method itself returns 0.
    binding.setVariable(2, this); //绑定
    return 0;
  }

  @Override public final boolean consumeBackPressed() {
    return false;
  }

  @Override public final void onClick(View view) {
    switch (view.getId()) {
      case R.id.iv_back:
        activity.onBackPressed();
        break;
      case R.id.share:
        // No-op until detailView has been set, since the scroll view is looked up inside it.
        if (detailView == null) return;
        View contentView = binding.getRoot().findViewById(R.id.container_layout);
        NestedScrollView scrollView = detailView.findViewById(R.id.nested_scroll_view);
        // Scrolls to the top first so the capture starts at the beginning of the detail content
        // rather than the current scroll offset.
        scrollView.scrollTo(0, 0);
        Bitmap bitmap = ViewBitmapUtils.captureBitmap(contentView, scrollView);
        ImageSaver saver = new ImageSaver();
        saver.save(activity, bitmap);
        break;
    }
  }
}
