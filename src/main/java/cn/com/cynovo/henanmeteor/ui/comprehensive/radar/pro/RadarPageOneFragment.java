/*
 * A lazily loaded page of the pro radar screen that plays the Henan radar mosaic. initData builds
 * a PageTabHelper over the radar layout, resets its progress, sets the title, turns on the refresh
 * spinner and asks RadarPageFragmentVM for images from source 24. initViewObservable connects the
 * image stream and error event to HenanMosaicPageObserver and, under the pro RadarFragment,
 * observes its sceneEvent. Pull-to-refresh goes through a ScreenCallbacks given this fragment, and
 * playback stops on pause.
 */
package cn.com.cynovo.henanmeteor.ui.comprehensive.radar.pro;

import android.os.Bundle;
import android.view.LayoutInflater;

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

import radarpro.HenanMosaicPageObserver;

public class RadarPageOneFragment extends LazyFragment<RadarFragmentPageOneBinding, RadarPageFragmentVM> {
    public static final int DEFAULT_OFFSET = 0;

    public PageTabHelper radarHelper;

    /**
     * The national mosaic page also uses 24 but sends a different first argument and product
     * string.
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
        // Scoped to this fragment, so this page's images and errors do not mix with those of the
        // sibling pages that use the same view model class.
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
        mDataBind.radarLayout.titleText.setText("河南雷达拼图");
        // 初始化刷新
        mDataBind.refreshLayout.setRefreshing(true);
        // 刷新监听
        mDataBind.refreshLayout.setOnRefreshListener(new callback.ScreenCallbacks(14, this));
        loadRadarData();
    }

    @Override
    public final void initViewObservable() {
        Fragment parentFragment = getParentFragment();
        // Only the pro RadarFragment qualifies; the lite class of the same name lives in another
        // package and fails this check.
        if (parentFragment instanceof RadarFragment) {
            RadarFragment fragment = (RadarFragment) parentFragment;
            fragment.sceneEvent.observe(this, new ParentEventObserver(5, this, fragment));
        }
        // Both streams use HenanMosaicPageObserver with this fragment, once with 0 for errors and
        // once with 1 for images.
        mViewModel.errorEvent.observeEvent(this, new HenanMosaicPageObserver(this, 0));
        mViewModel.radarImages.observe(this, new HenanMosaicPageObserver(this, 1));
    }

    /**
     * 获取雷达图
     */
    public final void loadRadarData() {
        // The first argument is -1 here, while the national mosaic and single-station pages send
        // 2.
        mViewModel.loadRadarImages(-1, sourceId, "CREF_RADDATA_P2");
    }

    @Override
    public final void onPause() {
        super.onPause();
        // radarHelper is set only in initData, so this check covers a pause before that has run.
        if (radarHelper != null) {
            radarHelper.stopPlaying();
        }
    }
}
