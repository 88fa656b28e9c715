/*
 * Placeholder page for extreme statistics over a non-daily period: it reads the period from the
 * "period_name" argument, falls back to WEEK, and otherwise only supplies its layout and a view
 * model from the shared factory. It observes nothing and binds no variable.
 */
package cn.com.cynovo.henanmeteor.ui.extreme;

import cn.com.cynovo.henanmeteor.R;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import cn.com.cynovo.common_base.base.BaseViewModel;
import cn.com.cynovo.common_base.base.LazyFragment;
import cn.com.cynovo.henanmeteor.ViewModelFactory;
import cn.com.cynovo.henanmeteor.databinding.ExtremeNotTodayFragmentBinding;
import cn.com.cynovo.henanmeteor.viewmodel.extreme.ExtremeNotTodayFragmentVM;

import enums.PeriodType;

public class ExtremeNotTodayFragment extends LazyFragment<ExtremeNotTodayFragmentBinding, ExtremeNotTodayFragmentVM> {

    public PeriodType period;

    public ExtremeNotTodayFragment() {
    }

    @Override
    public final int getVariableId() {
        return 0;
    }

    @Override
    public final int getLayoutId(@NonNull LayoutInflater inflater) {
        return R.layout.extreme_not_today_fragment;
    }

    @Override
    public final BaseViewModel createViewModel() {
        return new ViewModelProvider(this, ViewModelFactory.getInstance(application))
                .get(ExtremeNotTodayFragmentVM.class);
    }

    @Override
    public final void initData(@Nullable Bundle savedInstanceState) {
        if (getArguments() != null) {
            // The argument is cast straight to PeriodType, so any other Serializable stored under
            // this key throws ClassCastException.
            period = (PeriodType) getArguments().getSerializable("period_name");
        }

        // Covers both a missing argument bundle and a bundle without the key; WEEK sets this page
        // apart from ExtremeTodayFragment, which defaults to DAY.
        if (period == null) {
            period = PeriodType.WEEK;
        }
    }

    @Override
    public final void initViewObservable() {

    }

    @Override
    public final boolean consumeBackPressed() {
        return false;
    }

}
