/*
 * Drives a map-based warning screen: it sets up a bottom sheet with a preview list, filter buttons
 * and an AMap view, then colours area polygons, clusters warning markers and lists filtered
 * warnings from data held by WarnsInfoFragmentVM. The shared WarnUXStates object carries the
 * current range, type, level, city, county and area code; filter dialogs and listeners change it,
 * and refreshTitles or reloadRange turn it into new labels, list contents and view-model calls.
 * Map work is tied to the lifecycle: initMap must run before anything touches map, and onPause,
 * onResume and onDestroy forward to the MapView and release clusters, tiles and the location
 * subscription.
 */
package cn.com.cynovo.henanmeteor.ui.warn;

import analytics.AnalyticsHelper;

import screen.ScreenUtils;

import tools.ActivityTracker;
import toast.ToastUtil;

import listener.ItemClickListener;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import bus.RxBus;

import choice.TypeChoiceListener;

import cluster.ClusterManager;

import cn.com.cynovo.common_base.MapVM;
import cn.com.cynovo.common_base.base.BaseFragment;
import cn.com.cynovo.common_base.base.BaseViewModel;
import cn.com.cynovo.common_base.bean.GeoBoundary;
import cn.com.cynovo.common_base.bean.LocationInfo;
import cn.com.cynovo.henanmeteor.MyApp;
import cn.com.cynovo.henanmeteor.R;
import cn.com.cynovo.henanmeteor.ViewModelFactory;
import cn.com.cynovo.henanmeteor.adapter.warn.CurrWarnSumAdapter;
import cn.com.cynovo.henanmeteor.adapter.warn.CurrWarnTypeAdapter;
import cn.com.cynovo.henanmeteor.adapter.warn.WarnPrevAdapter;
import cn.com.cynovo.henanmeteor.bean.comprehensive.warn.WarnUXStates;
import cn.com.cynovo.henanmeteor.bean.main.Warn;
import cn.com.cynovo.henanmeteor.bean.map.WarnCluster;
import cn.com.cynovo.henanmeteor.databinding.WarninfoFragmentBinding;
import cn.com.cynovo.henanmeteor.ui.MainActivity;
import cn.com.cynovo.henanmeteor.ui.main.WarnDetailFragment;
import cn.com.cynovo.henanmeteor.viewmodel.WarnsInfoFragmentVM;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.TileOverlay;
import com.amap.api.maps.model.TileOverlayOptions;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import rx.EventConsumer;

import state.StateOptions;

import area.AreaCodeMap;
import support.ChoiceListener;
import support.fillBoundaryParams;

import task.InitTask;

import warninfo.ActionClickListener;
import warninfo.AreaChoiceListener;
import warninfo.CameraChangeListener;
import warninfo.DataObserver;
import warninfo.HenanWarnsObserver;
import warninfo.LevelMapObserver;
import warninfo.ListTouchListener;
import warninfo.MapTouchListener;
import warninfo.MarkerClickListener;
import warninfo.RangeTabListener;
import warninfo.ScreenShotListener;
import warninfo.SheetCallback;
import warninfo.SheetScrollListener;
import warninfo.SumsObserver;
import warninfo.TypesObserver;
import warninfo.WarnTileProvider;

import density.DensityUtils;

public class WarnsInfoFragment extends BaseFragment<WarninfoFragmentBinding, WarnsInfoFragmentVM>
        implements View.OnClickListener {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Filter state shared with the preview adapter and passed to every view-model filter call;
     * initStates resets it and seeds the user's own city or county.
     */
    public final WarnUXStates states = new WarnUXStates();
    /**
     * Area code to the map polygons drawn for it; drawPolygons fills it and clearPolygons removes
     * every polygon from the map before emptying it.
     */
    public final HashMap<String, List<Polygon>> polygonsByArea = new HashMap<>();
    public final ArrayList<Warn> warnList = new ArrayList<>();
    public boolean fullscreen = false;
    /**
     * Created and registered on the map once, on the first buildClusters call, so repeated cluster
     * rebuilds do not stack marker listeners.
     */
    public MarkerClickListener markerClickListener;
    public GeoBoundary geoBoundary;
    public ArrayList boundaryPolygons;
    public AMap map;
    public TileOverlay tileOverlay;
    /**
     * Non-null exactly while clusters are live: buildClusters returns early when it is set, so
     * clearClusters must run before a rebuild.
     */
    public ClusterManager clusterManager;
    public ArrayList<String> areaNames;
    public List<String> nationwideAreas;
    public String[] typeNames, levelNames;
    public WarnPrevAdapter warnAdapter;
    /**
     * Defaults to "type_lite"; initData overwrites it from the arguments, and only "type_pro"
     * shows the range tabs and adds the tab height in refreshTitles.
     */
    public String paramType = "type_lite", yearStart, monthStart;
    public BottomSheetBehavior bottomSheetBehavior;
    /**
     * provinceIndex is set by initMap to 0 for province-level users and 1 otherwise and picks the
     * default area label; the other three mirror the selected dialog rows and are recomputed by
     * refreshTitles.
     */
    public int provinceIndex = 0, levelIndex, areaIndex, typeIndex;
    public CurrWarnTypeAdapter typeAdapter;
    public CurrWarnSumAdapter sumAdapter;
    /**
     * Emptied each time addTileLayer creates a new tile provider, so no entries carry over into a
     * new overlay.
     */
    public final HashMap tileCache = new HashMap<>();
    /**
     * trackingState keeps the status bar mode captured in onAttach so onDestroy can restore it.
     */
    public int trackingState, warnCount = 0;
    /**
     * Cleared and refilled on every refreshTitles call with the full filtered result, while the
     * adapter only receives its first ten entries.
     */
    public final ArrayList<Warn> filteredList = new ArrayList<>();
    /**
     * Starts at -1 so the zoom-change check in drawPolygons and drawAreaPolygons passes on the
     * first draw.
     */
    public float lastZoom = -1.0F;
    private Disposable locationSubscription;

    @Override
    public final int getLayoutId(LayoutInflater inflater) {
        return R.layout.warninfo_fragment;
    }

    @Override
    public final int getVariableId() {
        return 3;
    }

    @Override
    public final BaseViewModel createViewModel() {
        // The factory is built from the application, so the view model is scoped to this fragment
        // through ViewModelProvider.
        WarnsInfoFragmentVM viewModel = new ViewModelProvider(this,
                ViewModelFactory.getInstance(application)).get(WarnsInfoFragmentVM.class);
        return viewModel;
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        // Pads the top of the layout by the status bar height so the content starts below it.
        binding.statusBarSpace.getLayoutParams().height = ScreenUtils.getStatusBarHeight();

        initStates();

        final Bundle arguments = getArguments();
        if (arguments != null) {
            // getString can return null here; a null or any value other than "type_pro" takes the
            // lite branch below.
            paramType = arguments.getString("type_param");
            if ("type_pro".equals(paramType)) {
                binding.rangeTabs.setBackgroundResource(R.drawable.white_top_corner_bg);
                binding.rangeTabs.addOnTabSelectedListener(new RangeTabListener(this));
            } else {
                binding.liteHeader.setBackgroundResource(R.drawable.white_top_corner_bg);
                binding.rangeTabs.setVisibility(View.GONE);
            }
        } else {
            binding.liteHeader.setBackgroundResource(R.drawable.white_top_corner_bg);
            binding.rangeTabs.setVisibility(View.GONE);
        }

        bottomSheetBehavior = BottomSheetBehavior.from(binding.bottomSheet);

        // Peek height is the sheet dimension minus 10dp plus the status bar height, the same
        // status bar inset added at the top.
        int peekHeight = getResources().getDimensionPixelSize(R.dimen.warn_sheet_peek_height)
                - DensityUtils.dp2px(10.0F) + ScreenUtils.getStatusBarHeight();
        bottomSheetBehavior.setPeekHeight(peekHeight);
        // With fitToContents off and a half-expanded ratio of 0.01, the half-expanded state sits
        // almost at the bottom, so the sheet effectively moves between peek and expanded.
        bottomSheetBehavior.setFitToContents(false);
        bottomSheetBehavior.setHalfExpandedRatio(0.01f);
        bottomSheetBehavior.addBottomSheetCallback(new SheetCallback(this));

        binding.shareButton.setOnClickListener(this);
        binding.areaButton.setOnClickListener(this);
        binding.allButton.setOnClickListener(this);
        binding.validButton.setOnClickListener(this);
        binding.levelButton.setOnClickListener(this);
        binding.floatButton.setOnClickListener(this);
        binding.typeButton.setOnClickListener(this);
        binding.expandButton.setOnClickListener(this);
        binding.viewAllButton.setOnClickListener(new ActionClickListener(this, 1));

        binding.warnRecycler.setLayoutManager(new LinearLayoutManager(context));
        // The adapter shares the states object, so filter changes made elsewhere are visible when
        // it binds rows.
        warnAdapter = new WarnPrevAdapter(states, warnList);
        binding.warnRecycler.setAdapter(warnAdapter);
        warnAdapter.listener = new ItemClickListener(this);

        binding.bottomSheet.setOnScrollChangeListener(new SheetScrollListener(this));

        typeNames = getResources().getStringArray(R.array.warn_types);
        levelNames = getResources().getStringArray(R.array.warn_levels);

        // Area names come from the key set of the map returned for the current user, so their
        // order follows that map's iteration order.
        final Map<String, String> areaMap = AreaCodeMap.getMap(MyApp.getUserCommon());
        final Set<String> keySet = areaMap.keySet();
        areaNames = new ArrayList<>(keySet);
        nationwideAreas = Arrays.asList(getResources().getStringArray(R.array.warn_nationwide_areas));

        util.AppUtils.formatTime(System.currentTimeMillis());
        // Takes the first seven characters of now() and the first four for yearStart, which
        // assumes now() begins with a yyyy-MM pattern; the results mark the first moment of the
        // current month and year for the history summaries.
        monthStart = util.AppUtils.now().substring(0, 7) + "-01 00:00:00";
        yearStart = util.AppUtils.now().substring(0, 4) + "-01-01 00:00:00";

        binding.retryButton.setOnClickListener(new ActionClickListener(this, 0));

        binding.warnRecycler.setOnTouchListener(new ListTouchListener(this, 0));
        binding.typeRecycler.setOnTouchListener(new ListTouchListener(this, 1));

        // When hosted by MainActivity on a fresh start, map creation is handed to an InitTask
        // stored as animationListener instead of running now; any other case, including restoring
        // saved state, calls initMap directly.
        if (activity instanceof MainActivity && savedInstanceState == null) {
            animationListener = new InitTask(this, savedInstanceState, 1);
        } else {
            initMap(savedInstanceState);
        }
    }

    /**
     * Re-applies the current range after a filter change: LIVE recentres the camera and reloads
     * warnings, MONTH and YEAR refilter the cached lists and recompute summaries from monthStart
     * or yearStart. LIVE_NATIONWIDE and any other range fall through with no action.
     */
    public final void reloadRange(boolean requestGeo) {
        if (states.range == WarnUXStates.Range.LIVE) {
            moveCamera(false);
            // The camera move runs before the reload so the map is already framed when new data
            // arrives through the observers.
            viewModel.loadWarns(viewModel.warnList, false, states, requestGeo);
        } else if (states.range == WarnUXStates.Range.MONTH) {
            ArrayList<Warn> warns = viewModel.filterLiveWarns(viewModel.monthWarns, states, requestGeo);
            viewModel.summarizeHistory(states, warns, monthStart);
            refreshTitles(states);
        } else if (states.range == WarnUXStates.Range.YEAR) {
            ArrayList<Warn> warns = viewModel.filterLiveWarns(viewModel.yearWarns, states, requestGeo);
            viewModel.summarizeHistory(states, warns, yearStart);
            refreshTitles(states);
        }
    }

    @Override
    public final void initViewObservable() {
        // Every observer is bound to this fragment's lifecycle, so updates stop once it is
        // destroyed; the two DataObserver instances differ only by the kind argument.
        viewModel.typesLiveData.observe(this, new TypesObserver(this));
        viewModel.henanWarnsLiveData.observe(this, new HenanWarnsObserver(this));
        viewModel.sumsLiveData.observe(this, new SumsObserver(this));
        viewModel.warnListLiveData.observe(this, new DataObserver(this, 0));
        viewModel.levelMapLiveData.observe(this, new LevelMapObserver(this));
        viewModel.mapVM.areaLevelLiveData.observe(this, new DataObserver(this, 1));
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        // Captures the status bar mode before switching to light mode so onDestroy can put back
        // whichever mode was active.
        trackingState = ActivityTracker.statusBarMode;
        ActivityTracker.track(activity);
        ActivityTracker.setLightMode(activity);
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();
        if (id == R.id.expand) {
            if (binding.expandContent.getVisibility() == View.VISIBLE) {
                binding.expandContent.setVisibility(View.GONE);
            } else {
                binding.expandContent.setVisibility(View.VISIBLE);
            }
        } else if (id == R.id.type_valid) {
            // Each filter action below first checks isDataReady, which shows a toast and blocks
            // the action while warnings are missing or loading has failed.
            if (isDataReady()) {
                AnalyticsHelper.onEvent(activity, "warn_valid");
                states.isShowAll = false;
                refreshTitles(states);
            }
        } else if (id == R.id.type_all) {
            if (isDataReady()) {
                AnalyticsHelper.onEvent(activity, "warn_all");
                states.isShowAll = true;
                refreshTitles(states);
            }
        } else if (id == R.id.type) {
            if (isDataReady()) {
                AnalyticsHelper.onEvent(activity, "warn_type_dialog");

                final AlertDialog dialog = new AlertDialog.Builder(activity)
                        .setSingleChoiceItems(typeNames, typeIndex, new TypeChoiceListener(this, 1))
                        .create();
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
                // A scroll bar size of 0 hides the list scroll bar in the dialog.
                dialog.getListView().setScrollBarSize(0);
            }
        } else if (id == R.id.level) {
            if (isDataReady()) {
                AnalyticsHelper.onEvent(activity, "warn_level_dialog");

                final String[] levels = getResources().getStringArray(R.array.warn_levels);
                final AlertDialog dialog = new AlertDialog.Builder(activity)
                        .setSingleChoiceItems(levels, levelIndex, new ChoiceListener(
                                1, WarnsInfoFragment.this, levels))
                        .create();
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
            }
        } else if (id == R.id.area) {
            if (isDataReady()) {
                AnalyticsHelper.onEvent(activity, "warn_area_dialog");
                // Nationwide live range offers the nationwide area list; every other range offers
                // the user's area names with the geographic-boundary flag set.
                if (states.range == WarnUXStates.Range.LIVE_NATIONWIDE) {
                    showAreaDialog(false);
                } else {
                    showAreaDialog(true);
                }
            }
        } else if (id == R.id.share) {
            AnalyticsHelper.onEvent(activity, "warn_share");

            // The screenshot arrives asynchronously in ScreenShotListener.
            map.getMapScreenShot(new ScreenShotListener(this));
        } else if (id == R.id.fullscreen) {
            if (!fullscreen) {
                AnalyticsHelper.onEvent(activity, "warn_fullscreen");
            }
            // The new mode is computed first and written back to fullscreen only after the camera
            // move, so every branch reads the old value.
            boolean isFullscreen = !fullscreen;
            final float bottomTop = getResources().getDimensionPixelOffset(R.dimen.warn_sheet_peek_height);
            // Used only to decide whether the right panel is animated: it moves when this value
            // holds at least one item and is left alone when it is null or empty.
            final List<?> warns = (List<?>) viewModel.henanWarnsLiveData.getValue();

            if (isFullscreen) {
                // Entering fullscreen draws marker clusters from validWarns; leaving removes them,
                // so clusters only show in fullscreen from this path.
                buildClusters(states, viewModel.validWarns);

                binding.leftPanel.animate().translationX(DensityUtils.dp2px(-100.0F)).setDuration(200).start();
                if (warns != null && !warns.isEmpty()) {
                    binding.rightPanel.animate().translationX(DensityUtils.dp2px(100.0F)).setDuration(200).start();
                }
                // The sheet slides down by the full peek dimension and the floating button by that
                // amount minus 10dp, keeping the button just above the sheet's new edge.
                binding.bottomSheet.animate().translationY(bottomTop).setDuration(200).start();
                binding.floatButton.animate().translationY(bottomTop - DensityUtils.dp2px(10.0F)).setDuration(200).start();

                // Button label switches between restore ("还原") and fullscreen ("全屏") to name the
                // action the next tap performs.
                binding.fullscreenText.setText("还原");
                binding.fullscreenIcon.setBackgroundResource(R.drawable.warn_ic_fullscreen_exit);
            } else {
                clearClusters();

                binding.leftPanel.setVisibility(View.VISIBLE);
                binding.leftPanel.animate().translationX(0f).setDuration(200).start();
                if (warns != null && !warns.isEmpty()) {
                    binding.rightPanel.setVisibility(View.VISIBLE);
                    binding.rightPanel.animate().translationX(0f).setDuration(200).start();
                }
                binding.bottomSheet.animate().translationY(0f).setDuration(200).start();
                binding.floatButton.animate().translationY(0f).setDuration(200).start();

                binding.fullscreenText.setText("全屏");
                binding.fullscreenIcon.setBackgroundResource(R.drawable.warn_ic_fullscreen);
            }
            moveCamera(isFullscreen);

            fullscreen = isFullscreen;
        }
    }

    /**
     * The flag selects between the user's area names and the nationwide list; the current
     * areaIndex is pre-checked and the same flag is passed on to AreaChoiceListener.
     */
    public final void showAreaDialog(boolean geoBoundary) {
        final String[] areas = (geoBoundary ?
                areaNames.toArray(new String[0]) : nationwideAreas.toArray(new String[0]));
        final AlertDialog dialog = new AlertDialog.Builder(activity)
                .setSingleChoiceItems(areas, areaIndex, new AreaChoiceListener(
                        WarnsInfoFragment.this, areas, geoBoundary))
                .create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        dialog.getListView().setScrollBarSize(0);
        if (geoBoundary) {
            // Only the longer area list gets a fixed 460dp height so the dialog does not grow past
            // the screen.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(460.0F));
        }
    }

    /**
     * Returns false with a toast when no warning list has arrived yet ("please operate after
     * loading succeeds") or when eventLiveData holds true ("data load failed"); a null event value
     * counts as no failure.
     */
    public final boolean isDataReady() {
        if (viewModel.warnListLiveData.getValue() == null) {
            ToastUtil.show("请加载成功后操作", 1);
            return false;
        }

        if (viewModel.eventLiveData.getValue() != null &&
                (Boolean) viewModel.eventLiveData.getValue()) {
            ToastUtil.show("数据加载失败", 1);
            return false;
        }

        return true;
    }

    /**
     * Frames the map for the user's area: province-level users, or users with no city or county
     * set, get fixed bounds; city and county users get their own boundary box from the view model.
     * The flag chooses between fullscreen framing and leaving space for the sheet.
     */
    public final void moveCamera(boolean fullscreen) {
        if (MyApp.getUserArea().isProvinceLevel()
                || (states.city.isEmpty() && states.county.isEmpty())) {
            // Both fixed boxes span longitudes 110.2 to 116.8; the fullscreen box covers latitudes
            // 33.3 to 35.7 and the normal box 30.7 to 33.3.
            LatLngBounds bounds = fullscreen ?
                    new LatLngBounds.Builder().include(new LatLng(35.7, 110.2))
                            .include(new LatLng(33.3, 116.8)).build() :
                    new LatLngBounds.Builder().include(new LatLng(30.700000000000003, 110.2))
                            .include(new LatLng(33.3, 116.8)).build();
            map.animateCamera(CameraUpdateFactory.newLatLngBounds(
                    bounds, DensityUtils.dp2px(16.0F)), 200L, null);
        } else {
            // loadCityBounds or loadCountyBounds fill params.bounds with a two-element LatLng
            // array read below as southwest then northeast.
            fillBoundaryParams params = new fillBoundaryParams();
            double w = 0.5;
            if (MyApp.getUserArea().isCityLevel()) {
                viewModel.mapVM.loadCityBounds(map, MyApp.getUserArea().getAreaName(), params);
                // City-level users shift the south edge by 1.3 degrees, county-level by 0.5; for
                // example a southwest latitude of 33.0 becomes 31.7 for a city and 32.5 for a
                // county.
                w = 1.3;
            } else {
                viewModel.mapVM.loadCountyBounds(map, MyApp.getUserArea().getUserLevelAdCode(), params);
            }
            LatLng southwest = ((LatLng[]) params.bounds)[0];
            LatLng northeast = ((LatLng[]) params.bounds)[1];
            if (!fullscreen) {
                // leave room at the bottom for the sheet
                southwest = new LatLng(((LatLng[]) params.bounds)[0].latitude - w,
                        ((LatLng[]) params.bounds)[0].longitude);
                northeast = new LatLng(((LatLng[]) params.bounds)[1].latitude,
                        ((LatLng[]) params.bounds)[1].longitude);
            }
            LatLngBounds bounds = new LatLngBounds.Builder().include(southwest)
                    .include(northeast).build();
            // Boundary framing uses 32dp padding against 16dp for the fixed boxes, both animated
            // over 200ms.
            map.animateCamera(CameraUpdateFactory.newLatLngBounds(
                    bounds, DensityUtils.dp2px(32.0F)), 200L, null);
        }
    }

    /**
     * Syncs labels, dialog indices and the preview list with the given states: empty type or level
     * shows the first name in its array, the area label follows county or city, and the warnings
     * are refiltered for the current range.
     */
    public final void refreshTitles(WarnUXStates states) {
        if ("".equals(states.type)) {
            binding.typeText.setText(typeNames[0]);
        } else {
            binding.typeText.setText(states.type);
        }

        if ("".equals(states.level)) {
            binding.levelText.setText(levelNames[0]);
        } else {
            binding.levelText.setText(states.level);
        }

        if (states.isShowAll) {
            binding.allButton.setTextColor(getResources().getColor(R.color.warn_filter_selected));
            binding.validButton.setTextColor(getResources().getColor(R.color.text_unselected));
        } else {
            binding.allButton.setTextColor(getResources().getColor(R.color.text_unselected));
            binding.validButton.setTextColor(getResources().getColor(R.color.warn_filter_selected));
        }

        // The area list used for lookup matches what showAreaDialog offers for the current range,
        // so areaIndex lines up with dialog rows.
        final List<String> areas = this.states.range == WarnUXStates.Range.LIVE_NATIONWIDE ?
                nationwideAreas : areaNames;
        if ("".equals(states.city) && "".equals(states.county)) {
            if (!MyApp.getUserArea().isProvinceLevel()) {
                // With no city or county set, non-province users show the first entry while
                // areaIndex is 0 and the second entry otherwise; province users show the entry at
                // provinceIndex.
                if (areaIndex == 0) {
                    binding.areaText.setText(areas.get(0));
                    areaIndex = areas.indexOf(areas.get(0));
                } else {
                    binding.areaText.setText(areas.get(1));
                    areaIndex = areas.indexOf(areas.get(1));
                }
            } else {
                binding.areaText.setText(areas.get(provinceIndex));
                areaIndex = areas.indexOf(areas.get(provinceIndex));
            }
        } else if ("".equals(states.city)) {
            binding.areaText.setText(states.county);
            // indexOf gives -1 when the name is not in the list; the same holds for typeIndex and
            // levelIndex below.
            areaIndex = areas.indexOf(states.county);
        } else {
            binding.areaText.setText(states.city);
            areaIndex = areas.indexOf(states.city);
        }

        if ("".equals(states.type)) {
            typeIndex = 0;
        } else {
            typeIndex = Arrays.asList(typeNames).indexOf(states.type);
        }
        if ("".equals(states.level)) {
            levelIndex = 0;
        } else {
            levelIndex = Arrays.asList(levelNames).indexOf(states.level);
        }

        List<Warn> warnList = new ArrayList<>();
        // True when areaCode is non-empty, which initStates sets only for county-level users; the
        // flag is passed unchanged to every filter call.
        boolean isCity = states.areaCode != null && !states.areaCode.isEmpty();
        if (isCity) {
            // LIVE, MONTH and YEAR filter their own cached lists through filterLiveWarns, while
            // LIVE_NATIONWIDE uses the static filterWarns on currentWarns.
            switch (states.range) {
                case LIVE:
                    warnList.addAll(viewModel.filterLiveWarns(viewModel.filteredWarns, states, true));
                    break;
                case MONTH:
                    warnList.addAll(viewModel.filterLiveWarns(viewModel.monthWarns, states, true));
                    break;
                case YEAR:
                    warnList.addAll(viewModel.filterLiveWarns(viewModel.yearWarns, states, true));
                    break;
                case LIVE_NATIONWIDE:
                    warnList.addAll(WarnsInfoFragmentVM.filterWarns(viewModel.currentWarns, states, true));
                    break;
                default:
                    break;
            }
        } else {
            switch (states.range) {
                case LIVE:
                    warnList.addAll(viewModel.filterLiveWarns(viewModel.filteredWarns, states, false));
                    break;
                case MONTH:
                    warnList.addAll(viewModel.filterLiveWarns(viewModel.monthWarns, states, false));
                    break;
                case YEAR:
                    warnList.addAll(viewModel.filterLiveWarns(viewModel.yearWarns, states, false));
                    break;
                case LIVE_NATIONWIDE:
                    warnList.addAll(WarnsInfoFragmentVM.filterWarns(viewModel.currentWarns, states, false));
                    break;
                default:
                    break;
            }
        }

        filteredList.clear();
        filteredList.addAll(warnList);
        warnCount = 0;
        int warnCount = warnList.size();

        // A null or empty summary list still counts as one row so the sheet height keeps room for
        // it.
        final List<?> sum = (List<?>) viewModel.sumsLiveData.getValue();
        int sumCount = sum == null ? 0 : sum.size();
        if (sumCount == 0) {
            sumCount = 1;
        }
        Point outSize = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(outSize);
        // Space left for the list is screen height minus top space, (sumCount + 1) summary rows,
        // list header and type strip; for example two summaries subtract three row heights.
        float scrollValue = outSize.y - getResources().getDimension(R.dimen.warn_sheet_top_space)
                - getResources().getDimension(R.dimen.warn_sum_row_height) * (sumCount + 1)
                - getResources().getDimension(R.dimen.warn_list_header_height)
                - getResources().getDimension(R.dimen.warn_type_strip_height);
        if ("type_pro".equals(paramType)) {
            scrollValue -= getResources().getDimension(R.dimen.warn_tab_height);
        }
        float v = getResources().getDimension(R.dimen.warn_item_height) * warnCount;

        // If the items would fill the space (count times item height not below scrollValue) the
        // layout wraps its content; otherwise it is fixed at scrollValue so the sheet keeps its
        // height even with a short list.
        if (outSize.y != 0 && !(v < scrollValue)) {
            binding.stateLayout.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            binding.stateLayout.getLayoutParams().height = (int) scrollValue;
        }
        if (warnList.size() > 0) {
            binding.stateLayout.showContent();
        } else {
            // An empty result shows the empty-state image with the text "无" ("none") instead of
            // the list.
            StateOptions options = new StateOptions();
            options.text = "无";
            options.imageRes = cn.com.cynovo.common_base.R.drawable.load_empty;
            binding.stateLayout.showState(options);
        }
        // the preview list shows at most 10 warnings
        if (warnList.size() < 10) {
            warnAdapter.warns.clear();
            warnAdapter.warns.addAll(warnList);
            warnAdapter.notifyDataSetChanged();
        } else {
            warnAdapter.warns.clear();
            for (int i = 0; i < 10; i++) {
                warnAdapter.warns.add(warnList.get(i));
            }
            warnAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Colours each boundary feature by the level that typeMap records for the current type and
     * area code, skipping areas with no entry or whose level differs from a non-empty level
     * filter. Requires geoBoundary to be loaded, otherwise it only shows a "data not loaded"
     * toast.
     */
    public static void drawPolygons(WarnsInfoFragment fragment, WarnUXStates mapLevel,
                                    HashMap<String, HashMap<String, String>> typeMap) {
        if (fragment.geoBoundary == null || fragment.geoBoundary.getFeatures() == null) {
            ToastUtil.show("数据未加载完成", 1);
            return;
        }

        // Old polygons and clusters go first; clearing the clusters also resets clusterManager so
        // the rebuild at the end is not skipped.
        fragment.clearPolygons();
        fragment.clearClusters();

        for (GeoBoundary.FeaturesBean feature : fragment.geoBoundary.getFeatures()) {
            final String areaCode = feature.getProperties().getAreacode();

            final Map<String, String> areaMap = typeMap.get(mapLevel.type);
            if (areaMap == null || areaMap.get(areaCode) == null) {
                continue;
            }
            String level = areaMap.get(areaCode);
            if (!mapLevel.level.isEmpty() && !level.equals(mapLevel.level)) {
                continue;
            }
            int color;
            // Orange, red, blue and yellow level names map to fixed colours; any other value falls
            // to white.
            switch (level != null ? level : "") {
                case "橙色":
                    color = Color.rgb(255, 123, 0);
                    break;
                case "红色":
                    color = Color.rgb(216, 46, 41);
                    break;
                case "蓝色":
                    color = Color.rgb(51, 102, 255);
                    break;
                case "黄色":
                    color = Color.rgb(255, 255, 90);
                    break;
                default:
                    color = Color.rgb(255, 255, 255);
            }

            final ArrayList<Polygon> polygonList = new ArrayList<>();
            // A feature can hold several polygons, each drawn separately and gathered under its
            // area code, replacing any earlier list for that code.
            for (List<List<List<Double>>> multiPolygon : feature.getGeometry().getCoordinates()) {
                for (List<List<Double>> polygon : multiPolygon) {
                    final PolygonOptions polygonOptions = new PolygonOptions();
                    polygonOptions.strokeWidth(DensityUtils.dp2px(1.0F))
                            .fillColor(color)
                            .strokeColor(Color.BLACK);

                    MapVM.fillPolygonPoints(polygon, polygonOptions);

                    Polygon mapPolygon = fragment.map.addPolygon(polygonOptions);
                    polygonList.add(mapPolygon);
                }
            }

            fragment.polygonsByArea.put(areaCode, polygonList);
        }

        // Clusters are rebuilt only when the zoom exceeds lastZoom by more than 0.2; with lastZoom
        // at its initial -1, any zoom of 0 or more passes.
        if (fragment.map.getCameraPosition().zoom - fragment.lastZoom > 0.2F) {
            fragment.buildClusters(mapLevel, fragment.viewModel.validWarns);
        }
    }

    /**
     * Draws polygons for the features whose area code is a key of areaMap, coloured by
     * MapVM.levelColor of that key's value, and stores them in the caller's polygonMap.
     * clearPolygons removes them later only when that map is polygonsByArea.
     */
    public static void drawAreaPolygons(WarnsInfoFragment fragment, GeoBoundary boundary,
                                        Map<String, String> areaMap, HashMap polygonMap) {
        if (boundary == null || boundary.getFeatures() == null
                || areaMap == null) {
            ToastUtil.show("数据未加载完成", 1);
            return;
        }

        fragment.clearPolygons();
        fragment.clearClusters();

        final MapVM mapVM = fragment.viewModel.mapVM;
        final AMap aMap = fragment.map;
        for (GeoBoundary.FeaturesBean feature : boundary.getFeatures()) {
            final String areaCode = feature.getProperties().getAreacode();
            // Scans the keys for an exact match and stops at the first one, so each feature is
            // drawn at most once.
            for (String code : areaMap.keySet()) {
                if (code != null && code.equals(areaCode)) {
                    final ArrayList<Polygon> polygonList = new ArrayList<>();
                    for (List<List<List<Double>>> multiPolygon : feature.getGeometry().getCoordinates()) {
                        for (List<List<Double>> polygon : multiPolygon) {
                            int color = MapVM.levelColor(areaMap.get(areaCode));
                            final PolygonOptions polygonOptions = new PolygonOptions();
                            polygonOptions.strokeWidth(mapVM.dp2px(1.0F))
                                    .fillColor(color)
                                    .strokeColor(Color.BLACK);
                            MapVM.fillPolygonPoints(polygon, polygonOptions);
                            polygonList.add(aMap.addPolygon(polygonOptions));
                        }
                    }
                    polygonMap.put(areaCode, polygonList);
                    break;
                }
            }
        }

        if (fragment.map.getCameraPosition().zoom - fragment.lastZoom > 0.2F) {
            // Unlike drawPolygons, the rebuild uses the fragment's own states rather than a
            // passed-in state.
            fragment.buildClusters(fragment.states, fragment.viewModel.validWarns);
        }
    }

    public final void clearPolygons() {
        for (Map.Entry<String, List<Polygon>> polygonEntry : polygonsByArea.entrySet()) {
            for (Polygon p : polygonEntry.getValue()) {
                p.remove();
            }
        }
        polygonsByArea.clear();
    }

    /**
     * Groups warnings by county into one WarnCluster per county and hands them to a new
     * ClusterManager with a 40dp cluster radius. A non-empty type filter keeps only that type and
     * a non-empty level filter narrows further; a county whose matching warnings all fail the
     * level test still gets an empty list and so a cluster.
     */
    public final void buildClusters(WarnUXStates mapLevel, ArrayList<Warn> currentWarns) {
        if (clusterManager != null) {
            return;
        }

        if (markerClickListener == null) {
            markerClickListener = new MarkerClickListener(WarnsInfoFragment.this);
            map.addOnMarkerClickListener(markerClickListener);
        }

        HashMap<String, List<Warn>> warnsByArea = new HashMap<>();
        if (mapLevel.type != null && !mapLevel.type.isEmpty()) {
            for (Warn warn : currentWarns) {
                if (mapLevel.type.equals(warn.getSIGNALTYPE())) {
                    List<Warn> areaWarns = warnsByArea.get(warn.getCOUNTY());
                    if (areaWarns == null) {
                        areaWarns = new ArrayList<>();
                    }

                    if (mapLevel.level == null || mapLevel.level.isEmpty()) {
                        areaWarns.add(warn);
                    } else {
                        if (mapLevel.level.equals(warn.getSIGNALLEVEL())) {
                            areaWarns.add(warn);
                        }
                    }

                    warnsByArea.put(warn.getCOUNTY(), areaWarns);
                }
            }
        } else {
            for (Warn warn : currentWarns) {
                List<Warn> areaWarns = warnsByArea.get(warn.getCOUNTY());
                if (areaWarns == null) {
                    areaWarns = new ArrayList<>();
                }
                areaWarns.add(warn);
                warnsByArea.put(warn.getCOUNTY(), areaWarns);
            }
        }

        final List<WarnCluster> data = new ArrayList<>();
        for (Map.Entry<String, List<Warn>> areaWarns : warnsByArea.entrySet()) {
            data.add(new WarnCluster(areaWarns.getValue()));
        }

        clusterManager = new ClusterManager(map, data, DensityUtils.dp2px(40.0F), context);
    }

    /**
     * Stops the manager's work before dropping it: sets the cancel flag, drops pending handler
     * messages, quits both worker threads and evicts cached icons, then removes every marker.
     */
    public final void clearClusters() {
        if (clusterManager != null) {
            clusterManager.cancelled = true;
            clusterManager.markerHandler.removeCallbacksAndMessages(null);
            clusterManager.clusterHandler.removeCallbacksAndMessages(null);
            clusterManager.markerThread.quit();
            clusterManager.clusterThread.quit();
            clusterManager.iconCache.evictAll();

            // Markers are removed while holding the manager's lock, the same object the worker
            // threads can synchronise on while adding markers.
            synchronized (clusterManager) {
                if (!clusterManager.markers.isEmpty()) {
                    for (Marker p : (ArrayList<Marker>) clusterManager.markers) {
                        p.remove();
                    }
                    clusterManager.markers.clear();
                }
            }

            // Nulling the field lets the next buildClusters create a fresh manager.
            clusterManager = null;
        }
    }

    /**
     * Opens the detail screen on the full list with the tapped index, adding it over this fragment
     * and hiding this one; the back stack entry makes back return here with the map state intact.
     */
    public final void openDetail(int position, ArrayList<Warn> warns) {
        Fragment fragment = new WarnDetailFragment();
        final Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("warns", warns);
        bundle.putInt("index", position);
        fragment.setArguments(bundle);
        getParentFragmentManager().beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .addToBackStack(null)
                .add(containerId, fragment, null)
                .hide(WarnsInfoFragment.this)
                .commit();
    }

    @Override
    public final boolean consumeBackPressed() {
        return false;
    }

    /**
     * Province-level users end with empty city and county, which makes moveCamera use the fixed
     * bounds and refreshTitles use provinceIndex.
     */
    public final void initStates() {
        states.resetData();

        if (MyApp.getUserArea().isCityLevel()) {
            states.city = MyApp.getUserArea().getAreaName();
        } else if (MyApp.getUserArea().isCountyLevel()) {
            states.county = MyApp.getUserArea().getAreaName();
            states.areaCode = MyApp.getUserArea().getCountyCode();
        }
    }

    public final void initMap(Bundle savedInstanceState) {
        // The MapView must receive onCreate before getMap is called and before any map setup
        // below.
        binding.mapView.onCreate(savedInstanceState);
        map = binding.mapView.getMap();

        UiSettings uiSettings = map.getUiSettings();
        uiSettings.setLogoBottomMargin(-50);//隐藏logo
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setTiltGesturesEnabled(false);
        uiSettings.setRotateGesturesEnabled(false);
        map.showMapText(false);

        // The location subscription is held here and disposed when the fragment is destroyed.
        locationSubscription = RxBus.getDefault().toObservable(LocationInfo.class)
                .subscribe(new EventConsumer(2, this));

        // The initial camera move happens before the listeners are added, so CameraChangeListener
        // does not see this first framing.
        moveCamera(false);

        map.addOnCameraChangeListener(new CameraChangeListener(this));

        map.setOnMapTouchListener(new MapTouchListener(this));

        boundaryPolygons = viewModel.mapVM.drawBoundary(map);

        // Starts the first warning request with the states seeded by initStates; results arrive
        // through the observers set up in initViewObservable.
        viewModel.requestWarns(false, states);

        // Only province-level users get the tile overlay; provinceIndex also selects the default
        // area label in refreshTitles.
        if (MyApp.getUserArea().isProvinceLevel()) {
            provinceIndex = 0;
            addTileLayer();
        } else {
            provinceIndex = 1;
        }
    }

    /**
     * Adds at most one warning tile overlay, drawn at zIndex 3 above the base map; later calls
     * return while tileOverlay is set.
     */
    public final void addTileLayer() {
        if (tileOverlay != null) {
            return;
        }

        tileCache.clear();

        final WarnTileProvider interTileProvider = new WarnTileProvider(this);
        final TileOverlayOptions tileOverlayOptions = new TileOverlayOptions();
        tileOverlayOptions.zIndex(3.0F);
        tileOverlayOptions.tileProvider(interTileProvider);
        tileOverlay = map.addTileOverlay(tileOverlayOptions);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Disposing the bus subscription stops location events from reaching a destroyed fragment.
        if (locationSubscription != null) {
            locationSubscription.dispose();
            locationSubscription = null;
        }

        // Clusters are cleared before map.clear so their worker threads quit and their markers are
        // removed while the map still exists.
        clearClusters();

        if (tileOverlay != null) {
            tileOverlay.remove();
            tileOverlay = null;
        }

        if (map != null) {
            map.clear();
        }
        binding.mapView.onDestroy();

        // Restores the bar style saved in onAttach: 0 goes back to dark mode, anything else stays
        // light.
        if (trackingState == 0) {
            ActivityTracker.setDarkMode(activity);
        } else {
            ActivityTracker.setLightMode(activity);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // MapView needs the host's pause and resume forwarded; the analytics page end here pairs
        // with the page start in onResume under the same key.
        binding.mapView.onPause();
        AnalyticsHelper.onPageEnd(context, "module_warn");
    }

    @Override
    public final void onResume() {
        super.onResume();
        binding.mapView.onResume();
        AnalyticsHelper.onPageStart("module_warn");
    }
}
