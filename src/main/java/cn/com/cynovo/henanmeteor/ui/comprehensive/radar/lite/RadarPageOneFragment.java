/*
 * A lazily loaded page of the lite radar screen that plays the Henan radar mosaic. initData builds
 * a PageTabHelper over the radar layout, turns on the refresh spinner and asks RadarPageFragmentVM
 * for images; initViewObservable connects the image stream, the error event and the parent's
 * sceneEvent to observer objects that receive this fragment. Pull-to-refresh is handled by a
 * ScreenCallbacks that is also given this fragment. Playback stops whenever the page pauses.
 */
package cn.com.cynovo.henanmeteor.ui.comprehensive.radar.lite;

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

import radarlite.LiteRadarPageObserver;

public class RadarPageOneFragment extends LazyFragment<RadarFragmentPageOneBinding, RadarPageFragmentVM> {
    public static final int DEFAULT_OFFSET = 0;

    public PageTabHelper radarHelper;

    /**
     * Sent with every load; the pro Henan mosaic page pairs the same product string with 24
     * instead.
     */
    public final int sourceId = 20;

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
        // The provider is scoped to this fragment, so each page gets its own RadarPageFragmentVM,
        // with separate radarImages and errorEvent, even though several pages use the same class.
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
        mDataBind.refreshLayout.setOnRefreshListener(new callback.ScreenCallbacks(12, this));
        loadRadarData();
    }

    @Override
    public final void initViewObservable() {
        // Subscribes only when nested inside the lite RadarFragment; under any other parent, scene
        // events are not received.
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof RadarFragment) {
            RadarFragment fragment = (RadarFragment) parentFragment;
            fragment.sceneEvent.observe(this, new ParentEventObserver(3, this, fragment));
        }
        // Errors use observeEvent and images use observe, each with a LiteRadarPageObserver built
        // with this fragment and a different integer (0 or 1).
        mViewModel.errorEvent.observeEvent(this, new LiteRadarPageObserver(this, 0));
        mViewModel.radarImages.observe(this, new LiteRadarPageObserver(this, 1));
    }

    /**
     * 获取雷达图
     */
    public final void loadRadarData() {
        mViewModel.loadRadarImages(-1, sourceId, "CREF_RADDATA_P2");
    }

    @Override
    public final void onPause() {
        super.onPause();
        // radarHelper is assigned only in initData; the check keeps a pause that comes before
        // initData from throwing.
        if (radarHelper != null) {
            radarHelper.stopPlaying();
        }
    }
}
