/*
 * Shared base for the forecast pages that pair a tab row with a forecast image and a station
 * ranking. initData calls the subclass's initAdapter to fill tabTitles and the tab list, then
 * creates the ranking adapter and wires the action button; initViewObservable hands image updates
 * to a PageObserver. That observer's results live in images, and showTab renders one entry of
 * them, while selectTab and selectFirstTab only recolour the tab views. Subclasses choose the
 * tabs, the unit caption and what to load.
 */
package cn.com.cynovo.henanmeteor.ui.fcstweather;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import cn.com.cynovo.common_base.CommonTabSelectAdapter;
import cn.com.cynovo.common_base.base.BaseViewModel;
import cn.com.cynovo.common_base.base.LazyFragment;
import cn.com.cynovo.henanmeteor.R;
import cn.com.cynovo.henanmeteor.ViewModelFactory;
import cn.com.cynovo.henanmeteor.adapter.comprehensive.fcstweather.FcstRankAdapter;
import cn.com.cynovo.henanmeteor.databinding.FcstweatherPageFragmentBinding;
import cn.com.cynovo.henanmeteor.viewmodel.fcstweather.FcstWeatherPageVM;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.bumptech.glide.Glide;

import fcst.FcstConsumer;

import fcst.PageObserver;

import click.ClickHandler;

public abstract class BaseFcstWeatherFragment extends LazyFragment<FcstweatherPageFragmentBinding, FcstWeatherPageVM> {
    public static final int ZERO = 0;

    /**
     * Read only in initData, so it must be set before that runs; a value of 2 makes the ranking
     * rows show their values.
     */
    public int mode;
    public final ArrayList<String> tabTitles = new ArrayList<>();

    public FcstRankAdapter rankAdapter;
    public ConstraintLayout selectedTab;
    public TextView selectedTabText;
    public View selectedTabIndicator;

    /** The latest images, one a tab (PageObserver), and the tab shown. */
    public List<FcstConsumer.FcstImage> images = Collections.emptyList();
    public int selectedTabIndex;

    @Override
    public final int getLayoutId(@NonNull LayoutInflater inflater) {
        return R.layout.fcstweather_page_fragment;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        binding.contentView.setNestedScrollingEnabled(false);

        // Runs before rankAdapter exists, so a subclass's initAdapter must not touch rankAdapter.
        initAdapter();

        rankAdapter = new FcstRankAdapter(R.layout.fcstweather_first_item_rank, null);
        if (mode == 2) {
            rankAdapter.showValue = true;
        }
        binding.rankList.setAdapter(rankAdapter);

        binding.actionButton.setOnClickListener(new ClickHandler(7, this));
    }

    @Override
    public final void initViewObservable() {
        viewModel.imageLiveData.observe(this, new PageObserver(this, 0));
    }

    @Override
    public final int getVariableId() {
        return 3;
    }

    @Override
    public final BaseViewModel createViewModel() {
        return new ViewModelProvider(this, ViewModelFactory.getInstance(application))
                .get(FcstWeatherPageVM.class);
    }

    @Override
    public boolean consumeBackPressed() {
        return false;
    }

    public abstract void initAdapter();

    /** Selects the first element tab (posted once the tab row is laid out). */
    public final void selectFirstTab() {
        View first = binding.tabList.getChildAt(0);
        // Until the tab list has laid out its children there is no first child, and then nothing
        // changes.
        if (first == null) return;
        if (binding.tabList.getAdapter() instanceof CommonTabSelectAdapter) {
            ((CommonTabSelectAdapter) binding.tabList.getAdapter()).selectPosition(0);
        }
        // selectTab casts to ConstraintLayout and looks up tab_tv, so these checks keep an
        // unexpected first view away from it.
        if (first instanceof ConstraintLayout && first.findViewById(R.id.tab_tv) != null) selectTab(first);
    }

    /** Shows tab position's image, its time and its station ranking. */
    public final void showTab(int position) {
        selectedTabIndex = position;
        // An index at or past the end gives null, e.g. position 4 with three images; a negative
        // index still reaches get and throws.
        FcstConsumer.FcstImage image = position < images.size() ? images.get(position) : null;
        // The title is the time, two spaces, then the period; without an image a fixed no-data
        // text is shown instead.
        viewModel.observableTitle.set(image == null ? "暂无数据" : image.getTime() + "  " + image.getPeriod());
        viewModel.observableImage.set(image == null ? null : image.getUrl());
        binding.timeText.setText((CharSequence) viewModel.observableTitle.get());
        if (image == null) {
            // Clearing the drawable keeps an earlier tab's image from staying on screen.
            binding.image.setImageDrawable(null);
        } else {
            Glide.with(this).load(image.getUrl()).into(binding.image);
        }
        rankAdapter.setList(image == null ? new ArrayList<>() : image.getRanks());
    }

    public final void selectTab(View view) {
        // The old tab is reset only when all three references are set, which is not so before the
        // first selection.
        if (selectedTabText != null && selectedTabIndicator != null && selectedTab != null) {
            TextView textView = selectedTabText;
            textView.setTextColor(getResources().getColor(R.color.tab_unselected));
            selectedTabIndicator.setVisibility(View.GONE);
        }

        // The view must be a ConstraintLayout holding tab_tv and indicator_v, or the cast or the
        // calls below fail.
        selectedTab = (ConstraintLayout) view;
        selectedTabText = view.findViewById(R.id.tab_tv);
        selectedTabText.setTextColor(getResources().getColor(R.color.tab_selected));
        selectedTabIndicator = view.findViewById(R.id.indicator_v);
        selectedTabIndicator.setVisibility(View.VISIBLE);
    }

}
