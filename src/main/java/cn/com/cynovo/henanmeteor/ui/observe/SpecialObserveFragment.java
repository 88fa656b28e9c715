/*
 * Fragment for the special-observation screen that sets up only the title bar: status-bar-sized
 * top spacing, the title text, and a back button handled by ClickHandler.
 */
package cn.com.cynovo.henanmeteor.ui.observe;

import cn.com.cynovo.henanmeteor.R;
import screen.ScreenUtils;

import android.os.Bundle;
import android.view.LayoutInflater;

import cn.com.cynovo.common_base.base.BaseFragment;
import cn.com.cynovo.common_base.base.BaseViewModel;
import cn.com.cynovo.henanmeteor.databinding.SpecialobserveFragmentBinding;

import uikit.ClickHandler;

public class SpecialObserveFragment extends BaseFragment<SpecialobserveFragmentBinding, BaseViewModel<?>> {
  public static final int DEFAULT_INDEX = 0;

  @Override public final int getLayoutId(LayoutInflater inflater) {
    return R.layout.specialobserve_fragment;
  }

  @Override public final void initData(Bundle savedInstanceState) {
    // Sets the title container's height to the status bar height, so the bar's content starts
    // below the system status bar.
    binding.titleBinding.titleContainer.getLayoutParams().height = ScreenUtils.getStatusBarHeight();
    binding.titleBinding.backButton.setOnClickListener(new ClickHandler(8, this));
    binding.titleBinding.titleText.setText("特殊观测");
  }

  @Override public final boolean consumeBackPressed() {
    return false;
  }

  /**
   * Returns 0, so no binding variable is set for this layout.
   */
  @Override public final int getVariableId() {
    return 0;
  }
}
