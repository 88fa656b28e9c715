/*
 * Reads a period type from the fragment arguments under the key "period_name", falling back to
 * WEEK when there are no arguments or no value. It also supplies the layout and the view model
 * through the LazyFragment hooks. No title or toolbar is shown, and no data is observed.
 */
package cn.com.cynovo.henanmeteor.ui.comprehensive.extreme;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import cn.com.cynovo.common_base.base.BaseViewModel;
import cn.com.cynovo.common_base.base.LazyFragment;
import cn.com.cynovo.henanmeteor.R;
import cn.com.cynovo.henanmeteor.ViewModelFactory;
import cn.com.cynovo.henanmeteor.databinding.ExtremeNotTodayFragmentBinding;
import cn.com.cynovo.henanmeteor.viewmodel.comprehensive.extreme.ExtremeNotTodayFragmentVM;

import shared.PeriodType;

public class ExtremeNotTodayFragment extends LazyFragment<ExtremeNotTodayFragmentBinding, ExtremeNotTodayFragmentVM> {

    public PeriodType periodType;

    @Override
    public final void initFragment(Bundle savedInstanceState) {
        if (getArguments() != null) {
            // The cast needs the stored Serializable to be a PeriodType; a missing key gives null,
            // which the next check replaces.
            periodType = (PeriodType) getArguments().getSerializable("period_name");
        }
        // This check runs even when there are no arguments, so periodType is non-null once
        // initFragment returns.
        if (periodType == null) {
            periodType = PeriodType.WEEK;
        }
    }

    @Override
    public final boolean isShowTitle() {
        return false;
    }

    @Override
    public final int getLayoutId(LayoutInflater inflater) {
        return R.layout.extreme_not_today_fragment;
    }

    @Override
    public final int getToolbarId() {
        return 0;
    }

    @Override
    public final BaseViewModel createViewModel() {
        // The provider is scoped to this fragment, so each fragment instance keeps its own view
        // model, built by the shared application factory.
        return new ViewModelProvider(this, ViewModelFactory.getInstance(application)).get(ExtremeNotTodayFragmentVM.class);
    }

    @Override
    public final void observeData() {

    }
}
