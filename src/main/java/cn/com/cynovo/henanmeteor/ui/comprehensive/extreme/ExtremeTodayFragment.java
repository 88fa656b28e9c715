/*
 * Shows the list of extremes for a period type, which comes from the "period_name" argument and
 * defaults to DAY. initFragment builds the adapter, turns on the refresh spinner and wires
 * pull-to-refresh to loadData. observeData attaches LiveDataObserver instances with codes 0 to 3:
 * code 0 to the parent ExtremeFragment's liveData, and codes 1 to 3 to this view model's
 * extremeData, historyData and todayData. It also listens to the parent's singleEvent to start
 * history loads. The static showExtreme stops the spinner and fills the adapter, so it needs
 * initFragment to have created the adapter first.
 */
package cn.com.cynovo.henanmeteor.ui.comprehensive.extreme;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import cn.com.cynovo.common_base.base.BaseViewModel;
import cn.com.cynovo.common_base.base.LazyFragment;
import cn.com.cynovo.henanmeteor.R;
import cn.com.cynovo.henanmeteor.ViewModelFactory;
import cn.com.cynovo.henanmeteor.adapter.comprehensive.extreme.ExtremeTodayAdapter;
import cn.com.cynovo.henanmeteor.bean.comprehensive.extreme.TodayExtreme;
import cn.com.cynovo.henanmeteor.databinding.ExtremeTodayFragmentBinding;
import cn.com.cynovo.henanmeteor.viewmodel.comprehensive.extreme.ExtremeTodayFragmentVM;

import checks.NullChecks;

import listener.PrevAdapterListener;

import shared.LiveDataObserver;
import shared.PeriodType;

import toast.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ExtremeTodayFragment extends LazyFragment<ExtremeTodayFragmentBinding, ExtremeTodayFragmentVM> {

    public PeriodType periodType;

    public ExtremeTodayAdapter adapter;

    public int pageIndex;

    /**
     * Static and given the fragment explicitly. It stops the spinner first, so the spinner ends on
     * both a result and a null.
     */
    public static void showExtreme(ExtremeTodayFragment fragment, TodayExtreme extreme) {
        fragment.binding.refreshLayout.setRefreshing(false);
        if (extreme != null) {
            // pull-to-refresh is switched off once data is shown
            fragment.binding.refreshLayout.setEnabled(false);
            List<TodayExtreme> list = new ArrayList<>();
            // The one extreme is added four times, so the adapter receives a four-element list
            // whose elements are all the same object.
            for (int i = 0; i < 4; i++) {
                list.add(extreme);
            }
            fragment.adapter.setData(list);
        } else {
            // A null result only shows a toast; refresh stays enabled, so the user can pull again
            // to retry.
            ToastUtil.show("加载失败", Toast.LENGTH_SHORT);
        }
    }

    @Override
    public final void initFragment(Bundle savedInstanceState) {
        if (getArguments() != null) {
            periodType = (PeriodType) getArguments().getSerializable("period_name");
        }
        // The spinner is turned on before any load starts; showExtreme turns it off again.
        binding.refreshLayout.setRefreshing(true);
        if (periodType == null) {
            periodType = PeriodType.DAY;
        }
        // The adapter is built after the DAY default is applied, so it never receives a null
        // period type.
        adapter = new ExtremeTodayAdapter(periodType);
        adapter.listener = new PrevAdapterListener(5, this);
        binding.extremeList.setAdapter(adapter);

        binding.refreshLayout.setOnRefreshListener(() -> viewModel.loadData());
    }

    @Override
    public final void observeData() {
        // When a parent exists, the cast requires it to be an ExtremeFragment. With no parent,
        // only this fragment's own three streams are observed.
        ExtremeFragment parentFragment = (ExtremeFragment) getParentFragment();
        if (parentFragment != null) {
            // The parent's view model is checked before each dereference.
            NullChecks.checkNotNull(parentFragment.viewModel);
            parentFragment.viewModel.liveData.observe(this, new LiveDataObserver(this, 0));

            NullChecks.checkNotNull(parentFragment.viewModel);
            // Bound to this child's lifecycle. Null or empty types are ignored;
            // any other type starts a history load with the spinner shown.
            parentFragment.viewModel.singleEvent.observe(this, type -> {
                if (type != null && !type.isEmpty()) {
                    binding.refreshLayout.setRefreshing(true);
                    viewModel.loadHistoryData(type);
                }
            });
        }

        // Each observer gets this fragment and a distinct code; code 0 is already used for the
        // parent's liveData above.
        viewModel.extremeData.observe(this, new LiveDataObserver(this, 1));
        viewModel.historyData.observe(this, new LiveDataObserver(this, 2));
        viewModel.todayData.observe(this, new LiveDataObserver(this, 3));
    }

    @Override
    public final boolean isShowTitle() {
        return false;
    }

    @Override
    public final int getLayoutId(LayoutInflater inflater) {
        return R.layout.extreme_today_fragment;
    }

    @Override
    public final int getToolbarId() {
        return 0;
    }

    @Override
    public final BaseViewModel createViewModel() {
        return new ViewModelProvider(this, ViewModelFactory.getInstance(application)).get(ExtremeTodayFragmentVM.class);
    }
}
