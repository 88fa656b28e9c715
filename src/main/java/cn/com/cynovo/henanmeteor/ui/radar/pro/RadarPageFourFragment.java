/*
 * Single-station radar page with a horizontal tab strip of cities from the observe_city array.
 * Selecting a tab or pulling to refresh calls loadCity with the current index. loadCity maps the
 * index to a city code, resets the map view, requests ten frames for that station through the view
 * model, restarts the image loader and logs an analytics event. Results come back through
 * refreshEvent and radarLiveData to ProRadarFourListener. Tab selection from the pro RadarFragment
 * arrives through its pageSelectEvent.
 */
package cn.com.cynovo.henanmeteor.ui.radar.pro;

import cn.com.cynovo.henanmeteor.R;
import city.CityCodeUtils;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.com.cynovo.common_base.CommonScrollableTabSelectAdapter;
import cn.com.cynovo.common_base.base.BaseViewModel;
import cn.com.cynovo.common_base.base.LazyFragment;
import cn.com.cynovo.common_base.helper.ClickToCenterLayoutManager;
import cn.com.cynovo.henanmeteor.ViewModelFactory;
import cn.com.cynovo.henanmeteor.databinding.RadarFragmentPageFourBinding;
import cn.com.cynovo.henanmeteor.helper.ImagesPlayControl;
import cn.com.cynovo.henanmeteor.viewmodel.radar.RadarPageFragmentVM;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import observers.LiveDataObserver;

import radarpro.ProRadarFourListener;

public class RadarPageFourFragment extends LazyFragment<RadarFragmentPageFourBinding, RadarPageFragmentVM> {
  public ImagesPlayControl radarLoader;
  /**
   * City labels in tab order; the tab position indexes this list, and loadCity uses it for the map
   * title.
   */
  public final ArrayList cityNames = new ArrayList<>();
  public TextView titleView;
  public ConstraintLayout cityRoot;
  public View emptyView;
  /**
   * Index of the selected tab; kept in step with tab clicks so pull-to-refresh reloads the same
   * city.
   */
  public int currentCity = 0;

  public static final int DEFAULT_INDEX = 0;

  @Override public final int getLayoutId(LayoutInflater inflater) {
    return R.layout.radar_fragment_page_four;
  }

  @Override public final int getVariableId() {
    return 3;
  }

  @Override public final BaseViewModel createViewModel() {
    return new ViewModelProvider(this, ViewModelFactory.getInstance(application)).get(RadarPageFragmentVM.class);
  }

  @Override public final void initData(Bundle savedInstanceState) {
    radarLoader = new ImagesPlayControl(binding.mapLayout, activity, this);
    // Only initialised here; reload runs in each loadCity call after the request is sent.
    radarLoader.init();
    String[] stringArray = getResources().getStringArray(R.array.observe_city);
    cityNames.addAll(Arrays.asList(stringArray));
    LinearLayoutManager layoutManager = new ClickToCenterLayoutManager(context);
    // 0 is LinearLayoutManager.HORIZONTAL, making the city tabs a horizontal strip.
    layoutManager.setOrientation(0);
    binding.tabRecycler.setLayoutManager(layoutManager);
    CommonScrollableTabSelectAdapter tabAdapter = new CommonScrollableTabSelectAdapter(R.layout.common_fill_tab, cityNames);
    tabAdapter.setOnItemClickListener((adapter, itemView, position) -> {
      currentCity = position;
      loadCity(position);
    });
    // Marks the starting tab before the adapter is attached, so the first draw already shows it as
    // selected.
    tabAdapter.selectPosition(currentCity);
    binding.tabRecycler.setAdapter(tabAdapter);
    // Posted so the scroll runs after the RecyclerView has been laid out, placing the first tab at
    // the left edge.
    binding.tabRecycler.post(() -> {
      ClickToCenterLayoutManager tabLayoutManager = (ClickToCenterLayoutManager) binding.tabRecycler.getLayoutManager();
      tabLayoutManager.scrollToPositionWithOffset(0, 0);
    });
    binding.refreshLayout.setRefreshing(true);
    binding.refreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary, null));
    binding.refreshLayout.setOnRefreshListener(() ->
        loadCity(currentCity));
    loadCity(currentCity);
  }

  @Override public final void initViewObservable() {
    Fragment parentFragment = getParentFragment();
    if (parentFragment instanceof RadarFragment) {
      RadarFragment fragment = (RadarFragment) parentFragment;
      // Only a pro RadarFragment parent supplies tab-selection events; other parents give none.
      fragment.pageSelectEvent.observe(this, new LiveDataObserver(4, this, fragment));
    }
    // The listener takes mode 0 for the refresh event and mode 1 for the radar data.
    viewModel.refreshEvent.observeEvent(this, new ProRadarFourListener(this, 0));
    viewModel.radarLiveData.observe(this, new ProRadarFourListener(this, 1));
  }

  @Override public final boolean consumeBackPressed() {
    return false;
  }

  @Override public final void onPause() {
    super.onPause();
    // radarLoader is null until initData has run, hence the check.
    if (radarLoader != null) radarLoader.stop();
  }

  public final void loadCity(int position) {
    // Positions 0 through 8 map to codes 3 through 11 (position + 3); for example, tab 4 gives
    // code 7, and any other position falls back to 3.
    int cityCode = 3;
    switch (position) {
      case 1:
        cityCode = 4;
        break;
      case 2:
        cityCode = 5;
        break;
      case 3:
        cityCode = 6;
        break;
      case 4:
        cityCode = 7;
        break;
      case 5:
        cityCode = 8;
        break;
      case 6:
        cityCode = 9;
        break;
      case 7:
        cityCode = 10;
        break;
      case 8:
        cityCode = 11;
        break;
      default:
        break;
    }
    // Re-enables pull-to-refresh and shows the spinner for the new request.
    binding.refreshLayout.setEnabled(true);
    binding.refreshLayout.setRefreshing(true);
    // Clears the previous city's image and resets the scale type, so no stale frame or zoom
    // remains while loading.
    binding.mapLayout.photoView.setImageDrawable(null);
    binding.mapLayout.photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
    binding.mapLayout.loadingView.setVisibility(View.INVISIBLE);
    // Title is the tab's label plus a fixed suffix, so position must be a valid index into
    // cityNames.
    binding.mapLayout.mapTitle.setText(cityNames.get(position) + "单站雷达");
    // Requests ten frames for the station code derived from the city code.
    viewModel.loadRadar(2, 10, CityCodeUtils.radarCode(cityCode));

    radarLoader.reload();
    // The analytics city name comes from the mapped code, not the tab label.
    String cityName = CityCodeUtils.getCityName(cityCode);
    HashMap<String, String> map = new HashMap<>();
    map.put("city", cityName);
    MobclickAgent.onEvent(context, "radar_single_city", map);
  }
}
