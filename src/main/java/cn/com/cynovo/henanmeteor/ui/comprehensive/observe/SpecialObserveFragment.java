/*
 * Sets up the special-observation screen's title bar. It sizes the status-bar spacer, attaches a
 * back-button listener and sets the heading text; it loads no data, registers no observers and
 * opts out of the event bus.
 */
package cn.com.cynovo.henanmeteor.ui.comprehensive.observe;

import android.os.Bundle;
import android.view.LayoutInflater;

import cn.com.cynovo.common_base.base.BaseFragment;
import cn.com.cynovo.common_base.base.BaseViewModel;
import cn.com.cynovo.henanmeteor.R;
import cn.com.cynovo.henanmeteor.databinding.SpecialobserveFragmentBinding;

import click.ClickListener;

import screen.ScreenUtil;

/**
 *
 * 特殊观测
 */
public class SpecialObserveFragment extends BaseFragment<SpecialobserveFragmentBinding, BaseViewModel<?>> {

    public static final int DEFAULT_OFFSET = 0 ;


    @Override
    public final int initContentView(LayoutInflater inflater) {
        return R.layout.specialobserve_fragment;
    }

    @Override
    public final int initVariableId() {
        return DEFAULT_OFFSET;
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        // The spacer's height is written into its existing layout params, so the title content
        // starts below the system status bar.
        mDataBind.titleBar.statusBarView.getLayoutParams().height = ScreenUtil.getStatusBarHeight();
        mDataBind.titleBar.backButton.setOnClickListener(new ClickListener(8, this));
        mDataBind.titleBar.titleText.setText("特殊观测");
    }
    @Override
    public final boolean useEventBus() {
        return false;
    }

}
