/*
 * Shows the nationwide radar mosaic page as a child page. initData builds the image play control
 * for the map layout, sets the title and pull-to-refresh, and asks the view model for the radar
 * product. initViewObservable routes the parent's page-selection events and the view model's
 * refresh and radar results to observers. The same load call serves both the first load and every
 * swipe refresh.
 */
package cn.com.cynovo.henanmeteor.ui.radar.pro;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import observers.LiveDataObserver;

import cn.com.cynovo.common_base.base.BaseViewModel;
import cn.com.cynovo.common_base.base.LazyFragment;
import cn.com.cynovo.henanmeteor.R;
import cn.com.cynovo.henanmeteor.ViewModelFactory;
import cn.com.cynovo.henanmeteor.databinding.RadarFragmentPageOneBinding;
import cn.com.cynovo.henanmeteor.helper.ImagesPlayControl;
import cn.com.cynovo.henanmeteor.viewmodel.radar.RadarPageFragmentVM;

import radar.PageObserver;

/**
 * 全国雷达拼图
 */
public class RadarPageThreeFragment extends LazyFragment<RadarFragmentPageOneBinding, RadarPageFragmentVM> {

    public ImagesPlayControl pageHelper;
    public final int radarCode = 24;
    public static final int initialPage = 0;

    @Override
    public final BaseViewModel createViewModel() {
        return new ViewModelProvider(this, ViewModelFactory.getInstance(application)).get(RadarPageFragmentVM.class);
    }

    @Override
    public final int getVariableId() {
        return 3;
    }

    @Override
    public final boolean consumeBackPressed() {
        return false;
    }

    @Override
    public final int getLayoutId(LayoutInflater inflater) {
        return R.layout.radar_fragment_page_one;
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        pageHelper = new ImagesPlayControl(binding.mapLayout, activity, this);
        pageHelper.init();
        pageHelper.reload();

        binding.mapLayout.mapTitle.setText("全国雷达拼图");

        // The spinner is switched on before the first request so the initial load shows as a
        // refresh; a swipe calls loadRadarImage again.
        binding.refreshLayout.setRefreshing(true);
        binding.refreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary, null));
        binding.refreshLayout.setOnRefreshListener(() -> loadRadarImage());

        loadRadarImage();
    }

    @Override
    public final void initViewObservable() {
        Fragment parentFragment = getParentFragment();
        // The page-selection subscription is made only when the parent is a RadarFragment; under
        // any other parent this page receives no selection events.
        if (parentFragment instanceof RadarFragment) {
            RadarFragment fragment = (RadarFragment) parentFragment;
            fragment.pageSelectEvent.observe(this, new LiveDataObserver(6, this, fragment));
        }

        viewModel.refreshEvent.observeEvent(this, new PageObserver(this, 0));

        viewModel.radarLiveData.observe(this, new PageObserver(this, 1));
    }

    @Override
    public final void onPause() {
        super.onPause();
        // pageHelper is assigned only in initData, so a pause before initData has run would find
        // it null.
        if (pageHelper != null) {
            pageHelper.pause();
        }
    }

    public final void loadRadarImage() {
        // Uses the fixed radarCode field together with the product name string, so every call, a
        // refresh included, requests the same product.
        viewModel.loadRadar(2, radarCode, "rad_rada_l3_mst_ref_qc_png");
    }
}
