/*
 * Shows the daily extreme records for the station chosen in the enclosing ExtremeFragment.
 * initData reads the period (default DAY), starts the refresh spinner and sets up the list
 * adapter. initViewObservable then listens to the parent view model's station and event data and
 * to this view model's history, today and status data, each through an observer object built with
 * this fragment and an integer. showExtremes ends a load, and pull-to-refresh replays the parent's
 * current station through reload.
 */
package cn.com.cynovo.henanmeteor.ui.extreme;

import toast.ToastUtil;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import observer.ExtremeEventObserver;

import cn.com.cynovo.common_base.base.BaseViewModel;
import cn.com.cynovo.common_base.base.LazyFragment;
import cn.com.cynovo.henanmeteor.R;
import cn.com.cynovo.henanmeteor.ViewModelFactory;
import cn.com.cynovo.henanmeteor.adapter.comprehensive.extreme.ExtremeTodayAdapter;
import cn.com.cynovo.henanmeteor.bean.comprehensive.extreme.TodayExtreme;
import cn.com.cynovo.henanmeteor.databinding.ExtremeTodayFragmentBinding;
import cn.com.cynovo.henanmeteor.viewmodel.extreme.ExtremeFragmentVM;
import cn.com.cynovo.henanmeteor.viewmodel.extreme.ExtremeTodayFragmentVM;

import helper.ExtremeObserver;
import helper.FilterType;
import enums.PeriodType;

import java.util.ArrayList;
import java.util.List;

public class ExtremeTodayFragment extends LazyFragment<ExtremeTodayFragmentBinding, ExtremeTodayFragmentVM> {

    public static final int ZERO = 0;

    public PeriodType period;
    public ExtremeTodayAdapter adapter;
    public FilterType filterType;

    public ExtremeTodayFragment() {
    }

    @Override
    public final int getVariableId() {
        return 0;
    }

    @Override
    public final int getLayoutId(@NonNull LayoutInflater inflater) {
        return R.layout.extreme_today_fragment;
    }

    @Override
    public final BaseViewModel createViewModel() {
        return new ViewModelProvider(this, ViewModelFactory.getInstance(application))
                .get(ExtremeTodayFragmentVM.class);
    }

    @Override
    public final void initData(@Nullable Bundle savedInstanceState) {
        if (getArguments() != null) {
            period = (PeriodType) getArguments().getSerializable("period_name");
        }

        // The spinner is switched on before any data is requested, so showExtremes must run at the
        // end of every load to turn it off.
        binding.refreshLayout.setRefreshing(true);
        binding.refreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary, null));

        if (period == null) {
            period = PeriodType.DAY;
        }

        // Built with no items; rows arrive later through setList in showExtremes.
        adapter = new ExtremeTodayAdapter(R.layout.extreme_today_item, null);
        adapter.setPeriodAlias("");
        adapter.setPeriodType(period);
        adapter.addChildClickViewIds(R.id.class_img);

        binding.recyclerView.setAdapter(adapter);

        binding.refreshLayout.setOnRefreshListener(this::reload);
    }

    @Override
    public final void initViewObservable() {
        // The parent must be an ExtremeFragment or absent; without one, only this fragment's own
        // view model is observed.
        ExtremeFragment parent = (ExtremeFragment) getParentFragment();
        if (parent != null) {
            ((ExtremeFragmentVM) parent.viewModel).getStationLiveData().observe(this, new ExtremeObserver(this, 0));
            ((ExtremeFragmentVM) parent.viewModel).getEventLiveData().observe(this, new ExtremeEventObserver(this, 1));
        }

        viewModel.historyData.observe(this, new ExtremeObserver(this, 1));
        viewModel.todayData.observe(this, new ExtremeObserver(this, 2));
        viewModel.statusData.observe(this, new ExtremeObserver(this, 3));
    }

    /** Pull-to-refresh loads the parent's station again. */
    public final void reload() {
        ExtremeFragment parent = (ExtremeFragment) getParentFragment();
        // Passes the parent's current station value, or null when there is no parent, to a fresh
        // observer built with 0, the same kind registered for the station data in
        // initViewObservable.
        new ExtremeObserver(this, 0).onChanged(parent == null ? null : parent.viewModel.getStationLiveData().getValue());
    }

    @Override
    public final boolean consumeBackPressed() {
        return false;
    }

    public static void showExtremes(ExtremeTodayFragment f, TodayExtreme todayExtreme) {
        f.binding.refreshLayout.setRefreshing(false);
        if (todayExtreme != null) {
            // Once data is shown, pull-to-refresh is switched off; after a failure it stays as it
            // was, so the user can pull again if it was enabled.
            f.binding.refreshLayout.setEnabled(false);
            List<TodayExtreme> extremes = new ArrayList<>();
            // The adapter receives four entries that all reference the same object, e.g. [t, t, t,
            // t] for one todayExtreme t.
            for (int i = 0; i < 4; i++) {
                extremes.add(todayExtreme);
            }
            f.adapter.setList(extremes);
        } else {
            ToastUtil.show("加载失败", Toast.LENGTH_SHORT);
        }
    }

}
