/*
 * Mosaic radar page of the pro module. ImagesPlayControl plays frames loaded through
 * RadarPageFragmentVM. Results arrive via refreshEvent and radarLiveData to ProRadarOneListener.
 * Under the pro RadarFragment the page also follows that parent's pageSelectEvent. Pull-to-refresh
 * repeats loadData, and pausing the fragment pauses playback.
 */
package cn.com.cynovo.henanmeteor.ui.radar.pro;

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

import radarpro.ProRadarOneListener;

public class RadarPageOneFragment extends LazyFragment<RadarFragmentPageOneBinding, RadarPageFragmentVM> {
  /**
   * Frames requested per load; passed to loadRadar as the count.
   */
  public final int pageSize = 24;
  public ImagesPlayControl radarLoader;

  public static final int DEFAULT_INDEX = 0;

  @Override public final int getLayoutId(LayoutInflater inflater) {
    return R.layout.radar_fragment_page_one;
  }

  @Override public final int getVariableId() {
    // Non-zero, so the base class binds the view model into the layout under this id.
    return 3;
  }

  @Override public final BaseViewModel createViewModel() {
    return new ViewModelProvider(this, ViewModelFactory.getInstance(application)).get(RadarPageFragmentVM.class);
  }

  @Override public final void initData(Bundle savedInstanceState) {
    // Built on the included map layout before observers and onPause rely on it.
    radarLoader = new ImagesPlayControl(binding.mapLayout, activity, this);
    radarLoader.init();
    radarLoader.reload();
    binding.mapLayout.mapTitle.setText("河南雷达拼图");
    // Spinner shown up front because loadData is called at the end of this method.
    binding.refreshLayout.setRefreshing(true);
    binding.refreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary, null));
    // Pull-to-refresh repeats exactly the initial request.
    binding.refreshLayout.setOnRefreshListener(() ->
        loadData());
    loadData();
  }

  @Override public final void initViewObservable() {
    Fragment parentFragment = getParentFragment();
    // Tab-selection updates are wired only when the parent is the pro RadarFragment.
    if (parentFragment instanceof RadarFragment) {
      RadarFragment fragment = (RadarFragment) parentFragment;
      fragment.pageSelectEvent.observe(this, new LiveDataObserver(5, this, fragment));
    }
    // The listener is told apart by mode: 0 for refresh events, 1 for radar data.
    viewModel.refreshEvent.observeEvent(this, new ProRadarOneListener(this, 0));
    viewModel.radarLiveData.observe(this, new ProRadarOneListener(this, 1));
  }

  @Override public final boolean consumeBackPressed() {
    return false;
  }

  @Override public final void onPause() {
    super.onPause();
    // Pauses rather than stops playback; the null check covers a pause before initData creates the
    // loader.
    if (radarLoader != null) radarLoader.pause();
  }

  public final void loadData() {
    // Requests pageSize (24) frames for the fixed mosaic product code, passing -1 as the first
    // argument.
    viewModel.loadRadar(-1, pageSize, "CREF_RADDATA_P2");
  }
}
