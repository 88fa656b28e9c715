/*
 * Base for the forecast pages, which show a tab strip, a rank list and an action button.
 * initFragment disables nested scrolling on the content list and calls the subclass's setupTabs.
 * It then creates the rank adapter and sets the button's ClickListener with code 6. bindTabView
 * keeps the selected tab's layout, text and indicator in three fields, so the next call can clear
 * the previous highlight. The view model's fcstData is observed through a DataObserver with code
 * 0.
 */
package cn.com.cynovo.henanmeteor.ui.comprehensive.fcstweather;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import cn.com.cynovo.common_base.base.BaseViewModel;
import cn.com.cynovo.common_base.base.LazyFragment;
import cn.com.cynovo.henanmeteor.R;
import cn.com.cynovo.henanmeteor.ViewModelFactory;
import cn.com.cynovo.henanmeteor.adapter.comprehensive.fcstweather.FcstRankAdapter;
import cn.com.cynovo.henanmeteor.databinding.FcstweatherPageFragmentBinding;
import cn.com.cynovo.henanmeteor.viewmodel.comprehensive.fcstweather.FcstWeatherPageVM;

import fcst.DataObserver;

import java.util.ArrayList;

import click.ClickListener;

public abstract class BaseFcstWeatherFragment extends LazyFragment<FcstweatherPageFragmentBinding, FcstWeatherPageVM> {
    /**
     * This is read once in initFragment, so it must be set before that call to affect the rank
     * adapter.
     */
    public int tabMode;
    public FcstRankAdapter rankAdapter;
    /**
     * setupTabs appends to this list and it is never cleared here, so its entries build up if
     * setupTabs runs more than once.
     */
    public final ArrayList<String> tabNames = new ArrayList<>();
    public TextView selectedText;
    public View selectedIndicator;
    public ConstraintLayout selectedTab;

    @Override
    public void initFragment(Bundle savedInstanceState) {
        binding.contentList.setNestedScrollingEnabled(false);
        // setupTabs runs before rankAdapter is created, so a subclass's tab setup must not touch
        // rankAdapter.
        setupTabs();

        rankAdapter = new FcstRankAdapter();
        // Only the value 2 sets the flag; any other value leaves the adapter's default.
        if (tabMode == 2) {
            rankAdapter.fromSecondTab = true;
        }
        binding.rankList.setAdapter(rankAdapter);

        binding.actionButton.setOnClickListener(new ClickListener(6, this));
    }

    public abstract void setupTabs();

    @Override
    public boolean isShowTitle() {
        return false;
    }

    @Override
    public final int getLayoutId(LayoutInflater inflater) {
        return R.layout.fcstweather_page_fragment;
    }

    @Override
    public final BaseViewModel createViewModel() {
        return new ViewModelProvider(this, ViewModelFactory.getInstance(application)).get(FcstWeatherPageVM.class);
    }

    @Override
    public final void observeData() {
        viewModel.fcstData.observe(this, new DataObserver(this, 0));
    }

    public final void bindTabView(View tabView) {
        // clear the highlight of the previously selected tab
        if (selectedText != null && selectedIndicator != null && selectedTab != null) {
            selectedText.setTextColor(getResources().getColor(R.color.text_color_black));
            selectedIndicator.setVisibility(View.GONE);
        }

        // The tab's root view must be a ConstraintLayout, or this cast throws.
        selectedTab = (ConstraintLayout) tabView;

        // The tab view must contain R.id.text and R.id.indicator; if either lookup returns null,
        // the calls below throw.
        TextView tv = tabView.findViewById(R.id.text);
        tv.setTextColor(getResources().getColor(R.color.header_tab_text_color));
        selectedText = tv;

        View indicador = tabView.findViewById(R.id.indicator);
        indicador.setVisibility(View.VISIBLE);
        selectedIndicator = indicador;
    }

    @Override
    public final int getToolbarId() {
        return 3;
    }

}
