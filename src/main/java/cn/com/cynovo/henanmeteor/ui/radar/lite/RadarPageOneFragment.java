/*
 * First radar page, showing a mosaic image sequence. Playback goes through ImagesPlayControl, and
 * data comes from RadarPageFragmentVM via loadData. Results come back through refreshEvent and
 * radarLiveData, handled by RadarPageListener. When hosted in the lite RadarFragment, the page
 * also follows that parent's pageSelectEvent. Pull-to-refresh repeats the same request, and
 * pausing the fragment pauses playback.
 */
package cn.com.cynovo.henanmeteor.ui.radar.lite;

import cn.com.cynovo.henanmeteor.R;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import cn.com.cynovo.common_base.base.BaseViewModel;
import cn.com.cynovo.common_base.base.LazyFragment;
import cn.com.cynovo.henanmeteor.ViewModelFactory;
import cn.com.cynovo.henanmeteor.databinding.RadarFragmentPageOneBinding;
import cn.com.cynovo.henanmeteor.helper.ImagesPlayControl;
import cn.com.cynovo.henanmeteor.viewmodel.radar.RadarPageFragmentVM;

import observers.LiveDataObserver;

import radarlite.RadarPageListener;

/**
 * description: RadarPageOneFragment ( 拼图 )
 */
public class RadarPageOneFragment extends LazyFragment<RadarFragmentPageOneBinding, RadarPageFragmentVM> {
  /**
   * Number of frames requested per load; passed to loadRadar as the count.
   */
  public final int pageSize = 20;
  public ImagesPlayControl radarLoader;

  public static final int DEFAULT_INDEX = 0;

  @Override public final int getLayoutId(LayoutInflater inflater) {
    return R.layout.radar_fragment_page_one;
  }

  @Override public final int getVariableId() {
    // Non-zero, unlike the host fragment, so the base class binds the view model into the layout
    // under this id.
    return 3;
  }

  @Override public final BaseViewModel createViewModel() {
    return new ViewModelProvider(this, ViewModelFactory.getInstance(application)).get(RadarPageFragmentVM.class);
  }

  @Override public final void initData(Bundle savedInstanceState) {
    // The loader must exist before initViewObservable's listeners and onPause use it; it is built
    // on the map layout included in this page.
    radarLoader = new ImagesPlayControl(binding.mapLayout, activity, this);
    radarLoader.init();
    radarLoader.reload();
    binding.mapLayout.mapTitle.setText("河南雷达拼图");
    // Shows the spinner at once, because loadData below starts a request right away.
    binding.refreshLayout.setRefreshing(true);
    binding.refreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary, null));
    // A pull-to-refresh issues the same request as the first load.
    binding.refreshLayout.setOnRefreshListener(() ->
        loadData());
    loadData();
  }

  @Override public final void initViewObservable() {
    Fragment parentFragment = getParentFragment();
    // Only under the lite RadarFragment does the page subscribe to tab selection; under any other
    // parent it gets no tab events.
    if (parentFragment instanceof RadarFragment) {
      RadarFragment fragment = (RadarFragment) parentFragment;
      fragment.pageSelectEvent.observe(this, new LiveDataObserver(3, this, fragment));
    }
    // One listener class covers both streams; 0 handles the refresh event and 1 the radar data.
    viewModel.refreshEvent.observeEvent(this, new RadarPageListener(this, 0));
    viewModel.radarLiveData.observe(this, new RadarPageListener(this, 1));
  }

  @Override public final boolean consumeBackPressed() {
    return false;
  }

  @Override public final void onPause() {
    super.onPause();
    // radarLoader stays null until initData has run, so the check covers a pause that comes first.
    if (radarLoader != null) radarLoader.pause();
  }

  public final void loadData() {
    // Same arguments each time: -1, the 20-frame page size, and a fixed product code string.
    viewModel.loadRadar(-1, pageSize, "CREF_RADDATA_P2");
  }
}
