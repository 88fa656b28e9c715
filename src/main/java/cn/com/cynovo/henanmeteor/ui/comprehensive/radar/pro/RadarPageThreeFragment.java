/*
 * A lazily loaded page of the pro radar screen that plays the national radar mosaic. It reuses the
 * page-one layout and binding with a different title. initData builds a PageTabHelper, resets
 * progress, turns on the refresh spinner and requests images from RadarPageFragmentVM.
 * initViewObservable sends images and errors to NationalMosaicPageObserver and observes the parent
 * pro RadarFragment's sceneEvent. Pull-to-refresh goes through a ScreenCallbacks given this
 * fragment, and playback stops on pause.
 */
package cn.com.cynovo.henanmeteor.ui.comprehensive.radar.pro;

import android.os.Bundle;
import android.view.LayoutInflater;

import callback.ScreenCallbacks;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import cn.com.cynovo.common_base.base.BaseViewModel;
import cn.com.cynovo.common_base.base.LazyFragment;
import cn.com.cynovo.henanmeteor.R;
import cn.com.cynovo.henanmeteor.ViewModelFactory;
import cn.com.cynovo.henanmeteor.databinding.RadarFragmentPageOneBinding;
import cn.com.cynovo.henanmeteor.helper.PageTabHelper;
import cn.com.cynovo.henanmeteor.viewmodel.comprehensive.radar.RadarPageFragmentVM;

import parentevent.ParentEventObserver;

import radarpro.NationalMosaicPageObserver;

public class RadarPageThreeFragment extends LazyFragment<RadarFragmentPageOneBinding, RadarPageFragmentVM> {
    public static final int DEFAULT_OFFSET = 0;

    public PageTabHelper radarHelper;


    /**
     * Same source id as the Henan mosaic page; the page is told apart by the product string and
     * first argument in loadRadarData.
     */
    public final int sourceId = 24;

    @Override
    public final int initContentView(LayoutInflater inflater) {
        return R.layout.radar_fragment_page_one;
    }

    @Override
    public final int initVariableId() {
        return 3;
    }

    @Override
    public final BaseViewModel initViewModel() {
        // A view model scoped to this fragment, so its radarImages are separate from the Henan
        // mosaic page's even though both use source 24.
        return new ViewModelProvider(this, ViewModelFactory.getInstance(mApplication)).get(RadarPageFragmentVM.class);
    }

    @Override
    public final boolean useEventBus() {
        return false;
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        radarHelper = new PageTabHelper(mDataBind.radarLayout, mActivity, this);
        radarHelper.initView();
        radarHelper.resetProgress();
        mDataBind.radarLayout.titleText.setText("全国雷达拼图");
        // 初始化刷新
        mDataBind.refreshLayout.setRefreshing(true);
        // 刷新监听
        mDataBind.refreshLayout.setOnRefreshListener(new ScreenCallbacks(15, this));
        loadRadarData();
    }

    @Override
    public final void initViewObservable() {
        // Observes sceneEvent only when the direct parent is the pro RadarFragment.
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof RadarFragment) {
            RadarFragment fragment = (RadarFragment) parentFragment;
            fragment.sceneEvent.observe(this, new ParentEventObserver(6, this, fragment));
        }
        mViewModel.errorEvent.observeEvent(this, new NationalMosaicPageObserver(this, 0));
        mViewModel.radarImages.observe(this, new NationalMosaicPageObserver(this, 1));
    }

    /**
     * 获取雷达图
     */
    public final void loadRadarData() {
        // Unlike the Henan mosaic pages, the first argument is 2 rather than -1 and the product
        // string is different.
        mViewModel.loadRadarImages(2, sourceId, "rad_rada_l3_mst_ref_qc_png");
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The null check covers a pause before initData has created radarHelper.
        if (radarHelper != null) {
            radarHelper.stopPlaying();
        }
    }
}
