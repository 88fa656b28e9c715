/*
 * Shows weather warnings two ways: as filled area polygons and warning clusters on an AMap map,
 * and as a filterable list in a bottom sheet. initView wires the sheet, buttons, list adapter and
 * the string arrays used by the filter dialogs, then starts map setup either through MapInitTask
 * or a delayed Handler post. initMap configures the map, subscribes to location events, asks the
 * view model to load warnings and adds a tile overlay, while observeData routes each view-model
 * LiveData to a dedicated observer class. The shared uxStates filter object is read by the
 * dialogs, refreshWarns, the polygon drawers and buildClusters. Before any redraw, areaPolygons
 * and clusterManager are emptied, because buildClusters does nothing while a manager already
 * exists.
 */
package cn.com.cynovo.henanmeteor.ui.comprehensive.warn;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.motion.widget.a_2;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import stats.StatUtil;

import bus.RxEventBus;

import cn.com.cynovo.common_base.MapVM;
import cn.com.cynovo.common_base.R;
import cn.com.cynovo.common_base.base.BaseFragment;
import cn.com.cynovo.common_base.base.BaseViewModel;
import cn.com.cynovo.common_base.bean.GeoBoundary;
import cn.com.cynovo.common_base.bean.LocationInfo;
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
import cn.com.cynovo.henanmeteor.viewmodel.comprehensive.WarnsInfoFragmentVM;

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

import warninfo.AreaDialogListener;
import warninfo.CameraChangeListener;
import warninfo.DialogClickListener;
import warninfo.FragmentClickListener;
import warninfo.ListObserver;
import warninfo.LocationConsumer;
import warninfo.MapInitTask;
import warninfo.MapScreenShotCallback;
import warninfo.MapTouchListener;
import warninfo.MarkerClickListener;
import warninfo.ScrollChangeListener;
import warninfo.SheetCallback;
import warninfo.TabSelectedListener;
import warninfo.TileProviderImpl;
import warninfo.ValueObserver;
import warninfo.ViewObserver;
import warninfo.ViewTouchListener;
import warninfo.WarnCountObserver;
import warninfo.WarnListObserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import screen.ScreenUtil;

import util.CountyUrlBuilder;

import util.AppUtils;

import listener.PrevAdapterListener;

import state.StateConfig;

import toast.ToastUtil;

import cluster.MarkerClusterManager;

/**
 * 预警信息页面
 */
public class WarnsInfoFragment extends BaseFragment<WarninfoFragmentBinding, WarnsInfoFragmentVM> implements View.OnClickListener {

    /**
     * 页面类型
     */
    public String pageType = "type_lite";
    public CurrWarnSumAdapter sumAdapter;
    public CurrWarnTypeAdapter typeAdapter;
    /**
     * 预警类型弹窗选中下标
     */
    public int typeIndex;
    /**
     * 预警级别弹窗选中下标
     */
    public int levelIndex;
    /**
     * 预警区域弹窗选中下标
     */
    public int cityIndex;
    /**
     * Holds the AppUtils.e value captured in onAttach; onDestroy picks its status-bar call by
     * whether this is zero.
     */
    public int previousFlag;
    /**
     * The four name arrays are filled in initView. Element 0 is what the header shows when the
     * matching filter string is empty, and the *Index fields are positions in these arrays.
     */
    public String[] typeNames;
    public String[] levelNames;
    public String[] cityNames;
    public String[] nationwideNames;
    /**
     * Built in initView from the current time as start-of-month and start-of-year strings with a
     * fixed " 00:00:00" time part.
     */
    public String monthStart;
    public String yearStart;


    /**
     * 当前筛选状态
     */
    public final WarnUXStates uxStates = new WarnUXStates();

    /**
     * Stays null until initMap runs, which is why onDestroy checks it before clearing.
     */
    public AMap aMap;

    /**
     * Maps an area code to every Polygon drawn for it, so clearPolygons can take them all off the
     * map.
     */
    public final HashMap areaPolygons = new HashMap();

    public final ArrayList warns = new ArrayList();
    /**
     * Shows at most the first 10 entries of the last refreshWarns result.
     */
    public WarnPrevAdapter prevAdapter;


    public TileOverlay tileOverlay;
    /**
     * Flipped by the fullscreen button in onClick only after the panels are animated and the
     * camera is moved.
     */
    public boolean isFullscreen = false;
    public static final int DEFAULT_INDEX = 0;
    /**
     * 底部面板
     */
    public BottomSheetBehavior bottomSheetBehavior;
    /**
     * Marker list created once by mapVM.createMarkers in initMap.
     */
    public ArrayList clusterMarkers;
    /**
     * Created lazily and registered on the map only once, by the first buildClusters call.
     */
    public MarkerClickListener markerClickListener;
    /**
     * Non-null means clusters are on the map, and buildClusters returns at once.
     * releaseClusterManager is the only place shown that resets it to null, so it must run before
     * clusters can be rebuilt.
     */
    public MarkerClusterManager clusterManager;

    /**
     * Emptied each time initMap runs.
     */
    public final HashMap boundaryCache = new HashMap();

    /**
     * Reset to 0 whenever refreshWarns replaces filteredWarns.
     */
    public int currWarnIndex = 0;
    /**
     * The full filtered result of the last refreshWarns call, with no 10-item cap.
     */
    public final ArrayList filteredWarns = new ArrayList();
    /**
     * Both polygon drawers rebuild clusters only when the camera zoom exceeds this by more than
     * 0.2. At the initial -1.0, a zoom of 3 gives 4.0 > 0.2, so they rebuild.
     */
    public float clusterZoom = -1.0F;
    /**
     * Read by drawLevelPolygons. While it is null, that method only shows the "data not loaded"
     * toast.
     */
    public GeoBoundary boundary;


    @Override
    public final int getLayoutId(LayoutInflater inflater) {
        return 2131493141;
    }

    @Override
    public final int getBindingVariable() {
        return 3;
    }

    @Override
    public final boolean isLazyLoadEnabled() {
        return false;
    }

    /**
     * Scoped to this fragment and built through ViewModelFactory with the application context.
     * ViewModelProvider hands back the same instance for this owner on later calls.
     */
    @Override
    public final BaseViewModel createViewModel() {
        return new ViewModelProvider(this, ViewModelFactory.getInstance(appContext)).get(WarnsInfoFragmentVM.class);
    }

    /**
     * 按状态调整地图显示范围
     */
    public static void animateCameraBounds(WarnsInfoFragment fragment, boolean expanded) {
        double margin;
        double height;
        double offset;
        if (expanded) {
            margin = 3.0;
            height = 8.0;
            offset = 0.5;
        } else {
            offset = 0.0;
            margin = 0.3;
            height = 5.0;
        }
        // Expanded uses margin 3, height 8 and offset 0.5, giving the corners (25.0, 107.5) and
        // (36.0, 119.0). Collapsed uses margin 0.3 and height 5, giving (30.7, 110.2) and (33.3,
        // 116.8), the same box moveCameraToBounds(false) uses.
        LatLngBounds bounds = expanded
                ? new LatLngBounds.Builder().include(new LatLng(36.0 - margin - height, 110.5 - margin))
                .include(new LatLng(33.0 + margin, margin + 116.5 - offset)).build()
                : new LatLngBounds.Builder().include(new LatLng(36.0 - margin - height, 110.5 - margin))
                .include(new LatLng(33.0 + margin, margin + 116.5)).build();
        // The second argument of newLatLngBounds is the padding around the box. The move is
        // animated over 200 ms, with no completion callback.
        fragment.aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, AppUtils.toMillis(16.0F)), 200L, null);
    }

    /**
     * 按区域编码与级别绘制行政区划面
     */
    public static void drawAreaPolygons(WarnsInfoFragment fragment, GeoBoundary boundary, Map levels, HashMap polygons) {
        // Needs loaded boundary features and a non-null areacode-to-level map; otherwise it only
        // shows a toast.
        if (boundary != null && boundary.getFeatures() != null && levels != null) {
            // Old polygons and the cluster manager are dropped first. Without releasing the
            // manager, the buildClusters call at the end would return early and stale clusters
            // would stay.
            fragment.clearPolygons();
            fragment.releaseClusterManager();
            MapVM mapVM = fragment.viewModel.mapVM;
            AMap aMap = fragment.aMap;
            for (GeoBoundary.FeaturesBean bean : boundary.getFeatures()) {
                String areacode = bean.getProperties().getAreacode();
                boolean matched = false;
                // Sets matched only when some non-null key equals the feature's area code, so
                // features without an entry in levels are not drawn.
                for (Object key : levels.keySet()) {
                    String code = (String) key;
                    if (code != null && code.equals(areacode)) {
                        matched = true;
                        break;
                    }
                }
                if (matched) {
                    ArrayList list = new ArrayList<>();
                    // The coordinates nest as polygons, then rings, then points. Every ring
                    // becomes its own map Polygon, filled with the color for this area's level.
                    for (List<List<List<Double>>> polygon : bean.getGeometry().getCoordinates()) {
                        for (List<List<Double>> ring : polygon) {
                            int color = MapVM.getLevelColor((String) levels.get(areacode));
                            PolygonOptions options = new PolygonOptions();
                            // -16777216 is the ARGB int for opaque black (Color.BLACK), used for
                            // the 1 dp outline.
                            options.strokeWidth(mapVM.dpToPx(1.0F)).fillColor(color).strokeColor(-16777216);
                            MapVM.addPoints(ring, options);
                            list.add(aMap.addPolygon(options));
                        }
                    }
                    // Records the polygons under their area code so clearPolygons can remove them
                    // later.
                    polygons.put(areacode, list);
                }
            }
            // Rebuilds the clusters that were released above, using the view model's displayWarns.
            if (fragment.aMap.getCameraPosition().zoom - fragment.clusterZoom > 0.2F) {
                fragment.buildClusters(fragment.uxStates, fragment.viewModel.displayWarns);
            }
        } else {
            ToastUtil.show("数据未加载完成", Toast.LENGTH_LONG);
        }
    }

    /**
     * 按当前预警类型和级别绘制行政区划面
     */
    public static void drawLevelPolygons(WarnsInfoFragment fragment, WarnUXStates states, HashMap typeLevels) {
        GeoBoundary boundary = fragment.boundary;
        if (boundary != null && boundary.getFeatures() != null) {
            fragment.clearPolygons();
            fragment.releaseClusterManager();
            for (GeoBoundary.FeaturesBean bean : fragment.boundary.getFeatures()) {
                String areacode = bean.getProperties().getAreacode();
                // typeLevels maps a warning type to an areacode-to-level map. Areas with no level
                // for the current type are skipped.
                Map levels = (Map) typeLevels.get(states.type);
                if (levels != null && levels.get(areacode) != null) {
                    String level = (String) levels.get(areacode);
                    // An empty states.level means every level is drawn. Otherwise only areas whose
                    // level string equals it are drawn.
                    if (!states.level.isEmpty() && !level.equals(states.level)) {
                        continue;
                    }
                    if (level == null) {
                        level = "";
                    }
                    int color;
                    // Maps the level words orange, red, blue and yellow to fixed RGB fills. Any
                    // other string, including the empty one, is filled white.
                    switch (level) {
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
                            break;
                    }
                    ArrayList list = new ArrayList<>();
                    for (List<List<List<Double>>> polygon : bean.getGeometry().getCoordinates()) {
                        for (List<List<Double>> ring : polygon) {
                            PolygonOptions options = new PolygonOptions();
                            options.strokeWidth(AppUtils.toMillis(1.0F)).fillColor(color).strokeColor(-16777216);
                            MapVM.addPoints(ring, options);
                            list.add(fragment.aMap.addPolygon(options));
                        }
                    }
                    // Same bookkeeping as drawAreaPolygons, so one clearPolygons call removes the
                    // output of either drawer.
                    fragment.areaPolygons.put(areacode, list);
                }
            }
            // As in drawAreaPolygons, the manager released above is rebuilt here with the same
            // filter state.
            if (fragment.aMap.getCameraPosition().zoom - fragment.clusterZoom > 0.2F) {
                fragment.buildClusters(states, fragment.viewModel.displayWarns);
            }
        } else {
            ToastUtil.show("数据未加载完成", Toast.LENGTH_LONG);
        }
    }

    @Override
    public final void initView(Bundle savedInstanceState) {
        // Lets the spacer view match the status bar so the header starts below it.
        binding.statusBarSpace.getLayoutParams().height = ScreenUtil.getStatusBarHeight();

        Bundle bundle = getArguments();
        if (bundle != null) {
            // getString returns null when the key is absent. "type_pro".equals(null) is false, so
            // that case also ends up in the tab-hiding branch.
            pageType = bundle.getString("type_param");
            if ("type_pro".equals(pageType)) {
                binding.tabLayout.setBackgroundResource(2131230876);
                // Only the pro page keeps the tab layout and listens for tab changes.
                binding.tabLayout.addOnTabSelectedListener(new TabSelectedListener(this));
            } else {
                // 非 type_pro 页面隐藏tab
                binding.headerLayout.setBackgroundResource(2131230876);
                binding.tabLayout.setVisibility(View.GONE);
            }
        } else {
            binding.headerLayout.setBackgroundResource(2131230876);
            binding.tabLayout.setVisibility(View.GONE);
        }

        // 初始底部面板
        bottomSheetBehavior = BottomSheetBehavior.from(binding.bottomSheet);
        // Peek height is the status bar height plus the dimension, minus AppUtils.toMillis(10.0F).
        int safetyMargin = getResources().getDimensionPixelSize(2131165581) - AppUtils.toMillis(10.0F);
        bottomSheetBehavior.setPeekHeight(ScreenUtil.getStatusBarHeight() + safetyMargin);
        // With fit-to-contents off, the sheet supports a half-expanded state, and a ratio of 0.01
        // puts that state at 1% of the parent height.
        bottomSheetBehavior.setFitToContents(false);
        bottomSheetBehavior.setHalfExpandedRatio(0.01f);
        bottomSheetBehavior.addBottomSheetCallback(new SheetCallback(this));

        // These eight buttons share onClick, which branches on the view id.
        binding.typeButton.setOnClickListener(this);
        binding.levelButton.setOnClickListener(this);
        binding.allButton.setOnClickListener(this);
        binding.validButton.setOnClickListener(this);
        binding.areaButton.setOnClickListener(this);
        binding.fullscreenButton.setOnClickListener(this);
        binding.shareButton.setOnClickListener(this);
        binding.toggleButton.setOnClickListener(this);

        // The same listener class serves the top and bottom buttons, told apart by the second
        // argument (1 here, 0 below).
        binding.topButton.setOnClickListener(new FragmentClickListener(this, 1));

        // RecyclerView初始化
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        prevAdapter = new WarnPrevAdapter(uxStates, warns);
        binding.recyclerView.setAdapter(prevAdapter);
        // The adapter calls back into this fragment through PrevAdapterListener.
        prevAdapter.listener = new PrevAdapterListener(this);
        binding.bottomSheet.setOnScrollChangeListener(new ScrollChangeListener(this));

        // 从资源文件加载数组
        typeNames = getResources().getStringArray(2130903076);
        levelNames = getResources().getStringArray(2130903075);
        cityNames = getResources().getStringArray(2130903074);
        nationwideNames = getResources().getStringArray(2130903073);

        // 计算本月和今年的起始时间
        CountyUrlBuilder.updateTime(System.currentTimeMillis());
        monthStart = CountyUrlBuilder.formatTime().substring(0, 7) + "-01 00:00:00";
        yearStart = CountyUrlBuilder.formatTime().substring(0, 4) + "-01-01 00:00:00";

        binding.bottomButton.setOnClickListener(new FragmentClickListener(this, 0));

        // 消除RecycleView和地图的滚动冲突
        binding.recyclerView.setOnTouchListener(new ViewTouchListener(this, 0));
        binding.scrollContainer.setOnTouchListener(new ViewTouchListener(this, 1));

        // Inside MainActivity, map setup is handed to MapInitTask. Elsewhere it is posted on this
        // thread's Looper after initDelay. Either way aMap is null until that runs.
        if (activity instanceof MainActivity) {
            mapInitTask = new MapInitTask(this, savedInstanceState);
        } else {
            new Handler(Looper.myLooper()).postDelayed(
                    new a_2(6, this, savedInstanceState),
                    initDelay);
        }
    }

    @Override
    public final void observeData() {
        // Each LiveData is observed with this fragment as lifecycle owner, so callbacks stop once
        // it is destroyed. ValueObserver's 0 and 1 separate the warnList and boundaryData
        // handlers.
        viewModel.henanWarns.observe(this, new WarnListObserver(this));
        viewModel.currentWarns.observe(this, new WarnCountObserver(this));
        viewModel.summaries.observe(this, new ListObserver(this));
        viewModel.warnList.observe(this, new ValueObserver(this, 0));
        viewModel.areaLevelMap.observe(this, new ViewObserver(this));
        viewModel.mapVM.boundaryData.observe(this, new ValueObserver(this, 1));
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The flag is saved before the AppUtils calls change it, so onDestroy can restore the matching
        // state.
        previousFlag = AppUtils.e;
        AppUtils.j1(activity);
        AppUtils.h1(activity);
    }

    @Override
    public final void onClick(View view) {
        // vo is the shared uxStates object, so setting isShowAll below changes the state every
        // other method reads.
        WarnUXStates vo = uxStates;
        String[] arr;
        Dialog dialog;
        switch (view.getId()) {
            // Area filter button: the provincial or nationwide name list is chosen by whether the
            // range is LIVE_NATIONWIDE.
            case 2131296661:
                // 切换预警范围Dialog
                if (checkDataReady()) {
                    StatUtil.onEvent(activity, "warn_area_dialog");
                    if (vo.range ==  WarnUXStates.Range.LIVE_NATIONWIDE) {
                        showRangeDialog(true);
                    } else {
                        showRangeDialog(false);
                    }
                }
                break;
            case 2131296626:
                StatUtil.onEvent(activity, "warn_share");
                // The screenshot comes back asynchronously to MapScreenShotCallback, which
                // receives this fragment.
                aMap.getMapScreenShot(new MapScreenShotCallback(this));
                break;
            case 2131296675:
                if (!isFullscreen) {
                    StatUtil.onEvent(activity, "warn_fullscreen");
                }
                // The target state is computed first. isFullscreen keeps the old value until the
                // end of this case.
                boolean isFull = !isFullscreen;
                float height = getResources().getDimensionPixelOffset(2131165581);
                List mainList = viewModel.currentWarns.getValue();
                if (isFull) {
                    // 全屏状态
                    buildClusters(vo, viewModel.displayWarns);
                    binding.leftPanel.animate().translationX(AppUtils.toMillis(-100)).setDuration(200).start();
                    if (mainList != null && !mainList.isEmpty()) {
                        // The right panel is moved only when currentWarns has entries. The restore
                        // branch checks the same condition, so an empty list leaves the panel
                        // alone both ways.
                        binding.rightPanel.animate().translationX(AppUtils.toMillis(100)).setDuration(200).start();
                    }
                    binding.bottomSheet.animate().translationY(height).setDuration(200).start();
                    binding.fullscreenButton.animate().translationY(height - AppUtils.toMillis(10)).setDuration(200).start();
                    binding.fullscreenText.setText("还原");
                    binding.fullscreenIcon.setBackgroundResource(2131230945);
                } else {
                    // 非全屏状态
                    releaseClusterManager();
                    binding.leftPanel.setVisibility(View.VISIBLE);
                    binding.leftPanel.animate().translationX(0).setDuration(200).start();
                    if (mainList != null && !mainList.isEmpty()) {
                        binding.rightPanel.setVisibility(View.VISIBLE);
                        binding.rightPanel.animate().translationX(0).setDuration(200).start();
                    }
                    binding.bottomSheet.animate().translationY(0).setDuration(200).start();
                    binding.fullscreenButton.animate().translationY(0).setDuration(200).start();
                    binding.fullscreenText.setText("全屏");
                    binding.fullscreenIcon.setBackgroundResource(2131230933);
                }
                // 调整相机显示范围
                moveCameraToBounds(isFull);
                // 更新状态
                isFullscreen = isFull;
                break;
            // "Valid today" and "all" both just set isShowAll and rerun refreshWarns on the same
            // state.
            case 2131297211:
                // 今日有效
                if (checkDataReady()) {
                    StatUtil.onEvent(activity, "warn_valid");
                    vo.isShowAll = false;
                    refreshWarns(vo);
                }
                break;
            case 2131296684:
                if (checkDataReady()) {
                    StatUtil.onEvent(activity, "warn_level_dialog");
                    arr = getResources().getStringArray(2130903075);
                    // The current levelIndex is pre-checked. DialogClickListener gets the same
                    // array, with 1 marking the level dialog.
                    dialog = (new AlertDialog.Builder(activity))
                            .setSingleChoiceItems(arr, levelIndex, new DialogClickListener(this, arr,1))
                            .create();
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.show();
                }
                break;
            case 2131296717:
                if (checkDataReady()) {
                    StatUtil.onEvent(activity, "warn_type_dialog");
                    arr = getResources().getStringArray(2130903076);
                    // Mode 0 marks the type dialog. The window is then given a fixed height of
                    // AppUtils.toMillis(460).
                    AlertDialog alertDialog = (new AlertDialog.Builder(activity))
                            .setSingleChoiceItems(arr, typeIndex, new DialogClickListener(this, arr, 0))
                            .create();
                    alertDialog.setCanceledOnTouchOutside(true);
                    alertDialog.show();
                    alertDialog.getListView().setScrollBarSize(0);
                    alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, AppUtils.toMillis(460));
                }
                break;
            case 2131297043:
                // 省内列表：全部
                if (checkDataReady()) {
                    StatUtil.onEvent(activity, "warn_all");
                    vo.isShowAll = true;
                    refreshWarns(vo);
                }
                break;
            case 2131297061:
                // Toggles the collapsible panel between VISIBLE and GONE.
                if (binding.collapsiblePanel.getVisibility() == View.VISIBLE) {
                    binding.collapsiblePanel.setVisibility(View.GONE);
                } else {
                    binding.collapsiblePanel.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Map resources are released in order: tile overlay, then cluster threads and markers,
        // then everything left on the map.
        if (tileOverlay != null) {
            tileOverlay.remove();
        }
        releaseClusterManager();
        // aMap is still null if the fragment is destroyed before the deferred map setup ran.
        if (aMap != null) {
            aMap.clear();
        }
        // The MapView's lifecycle has to be forwarded by hand, as onPause and onResume also do.
        binding.mapView.onDestroy();
        // 恢复状态栏
        if (previousFlag == 0) {
            AppUtils.i1(activity);
        } else {
            AppUtils.h1(activity);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        binding.mapView.onPause();
        // Paired with onPageStart in onResume under the same page name.
        StatUtil.onPageEnd(context, "module_warn");
    }

    @Override
    public final void onResume() {
        super.onResume();
        binding.mapView.onResume();
        StatUtil.onPageStart("module_warn");
    }

    /**
     * 按全屏状态调整地图显示范围
     */
    public final void moveCameraToBounds(boolean isFullscreen) {
        // Fullscreen spans latitudes 33.3 to 35.7. The normal box stretches south to 30.7 (the
        // floating-point result of 36.0 - 0.3 - 5.0), a 5.0-degree span over the same longitudes
        // 110.2 to 116.8.
        LatLngBounds bounds = isFullscreen
                ? new LatLngBounds.Builder().include(new LatLng(35.7, 110.2)).include(new LatLng(33.3, 116.8)).build()
                : new LatLngBounds.Builder().include(new LatLng(30.700000000000003, 110.2))
                .include(new LatLng(33.3, 116.8)).build();
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, AppUtils.toMillis(16.0F)), 200L, null);
    }

    /**
     * List区域的回调方法
     *
     * @param vo StateVO
     */
    public final void refreshWarns(WarnUXStates vo) {
        // An empty type or level shows element 0 of its array as the label.
        if ("".equals(vo.type)) {
            binding.typeText.setText(typeNames[0]);
        } else {
            binding.typeText.setText(vo.type);
        }
        if ("".equals(vo.level)) {
            binding.levelText.setText(levelNames[0]);
        } else {
            binding.levelText.setText(vo.level);
        }

        // 全部 / 今日有效 选中颜色
        if (vo.isShowAll) {
            binding.allButton.setTextColor(getResources().getColor(2131099979));
            binding.validButton.setTextColor(getResources().getColor(2131099688));
        } else {
            binding.allButton.setTextColor(getResources().getColor(2131099688));
            binding.validButton.setTextColor(getResources().getColor(2131099979));
        }

        // The area labels come from the nationwide array only for the LIVE_NATIONWIDE range.
        String[] cityName = (uxStates.range ==  WarnUXStates.Range.LIVE_NATIONWIDE) ? nationwideNames : cityNames;
        // With no city and no county, cityIndex becomes 0. Otherwise county is used when city is
        // empty. A name not in the array gives -1, which leaves no row checked in the area dialog.
        if ("".equals(vo.city) && "".equals(vo.county)) {
            binding.areaText.setText(cityName[0]);
            cityIndex = Arrays.asList(cityName).indexOf(cityName[0]);
        } else {
            if ("".equals(vo.city)) {
                binding.areaText.setText(vo.county);
                cityIndex = Arrays.asList(cityName).indexOf(vo.county);
            } else {
                binding.areaText.setText(vo.city);
                cityIndex = Arrays.asList(cityName).indexOf(vo.city);
            }
        }

        if ("".equals(vo.type)) {
            typeIndex = 0;
        } else {
            typeIndex = Arrays.asList(typeNames).indexOf(vo.type);
        }
        if ("".equals(vo.level)) {
            levelIndex = 0;
        } else {
            levelIndex = Arrays.asList(levelNames).indexOf(vo.level);
        }

        ArrayList result = new ArrayList();
        // A non-empty areaCode passes true as the last filter argument. The range picks the
        // source: LIVE uses filteredWarns, MONTH monthCache, YEAR yearCache, and LIVE_NATIONWIDE
        // unfilteredWarns through the static filterWarns.
        if (vo.areaCode != null && !vo.areaCode.isEmpty()) {
            switch (vo.range) {
                case LIVE:
                    result.addAll(viewModel.filterWarnsForState(viewModel.filteredWarns, vo, true));
                    break;
                case MONTH:
                    result.addAll(viewModel.filterWarnsForState(viewModel.monthCache, vo, true));
                    break;
                case YEAR:
                    result.addAll(viewModel.filterWarnsForState(viewModel.yearCache, vo, true));
                    break;
                case LIVE_NATIONWIDE:
                    result.addAll(WarnsInfoFragmentVM.filterWarns(viewModel.unfilteredWarns, vo, true));
                    break;
            }
        } else {
            switch (vo.range) {
                case LIVE:
                    result.addAll(viewModel.filterWarnsForState(viewModel.filteredWarns, vo, false));
                    break;
                case MONTH:
                    result.addAll(viewModel.filterWarnsForState(viewModel.monthCache, vo, false));
                    break;
                case YEAR:
                    result.addAll(viewModel.filterWarnsForState(viewModel.yearCache, vo, false));
                    break;
                case LIVE_NATIONWIDE:
                    result.addAll(WarnsInfoFragmentVM.filterWarns(viewModel.unfilteredWarns, vo, false));
                    break;
            }
        }
        // Keeps the full result, while the adapter below gets at most 10 items.
        filteredWarns.clear();
        filteredWarns.addAll(result);
        currWarnIndex = 0;
        int warnSize = result.size();
        List summaries = viewModel.summaries.getValue();
        int dictSize = summaries == null ? 0 : summaries.size();
        // An empty or missing summaries list still counts as 1 row when reserving height.
        dictSize = dictSize == 0 ? 1 : dictSize;
        // 计算列表可用高度
        float bottomHeight = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0).getHeight() - ScreenUtil.getStatusBarHeight()
                - getResources().getDimension(2131165587) - getResources().getDimension(2131165585) * (dictSize + 1)
                - getResources().getDimension(2131165586) - getResources().getDimension(2131165584);
        if ("type_pro".equals(pageType)) {
            bottomHeight -= getResources().getDimension(2131165582);
        }

        float descEdgeDistanceHeight = getResources().getDimension(2131165583) * warnSize;
        // If all rows fit, the list is fixed at the available height so the empty state or short
        // list fills it. With 0 warnings the row total is 0, so the fixed height is used.
        // Otherwise it wraps its content.
        if (descEdgeDistanceHeight < bottomHeight) {
            binding.statefulLayout.getLayoutParams().height = ((int) bottomHeight);
        } else {
            binding.statefulLayout.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }

        if (result.size() > 0) {
            binding.statefulLayout.showContent();
        } else {
            // An empty result shows the empty image with the message "none".
            StateConfig config = new StateConfig();
            config.message = "无";
            config.imageRes = R.drawable.load_empty;
            binding.statefulLayout.showState(config);
        }

        // Results under 10 are copied whole. From 10 up only indices 0 to 9 are copied, so 25
        // results show 10 rows.
        if (result.size() < 10) {
            List prevList = prevAdapter.items;
            prevList.clear();
            prevList.addAll(result);
            prevAdapter.notifyDataSetChanged();
        } else {
            // 最多显示前10条
            List prevList = prevAdapter.items;
            prevList.clear();
            for (int i = 0; i < 10; i++) {
                prevList.add(result.get(i));
            }
            prevAdapter.notifyDataSetChanged();
        }
    }



    /**
     * 检查数据是否已加载成功
     *
     * @return 如果数据未加载或加载失败则返回false，加载完成则返回true。
     */
    public final boolean checkDataReady() {
        // A null warnList means the first load has not finished. A true singleEvent marks a failed
        // load, while a null singleEvent counts as no failure.
        if (viewModel.warnList.getValue() == null) {
            ToastUtil.show("请加载成功后操作", Toast.LENGTH_LONG);
            return false;
        } else if (viewModel.singleEvent.getValue() != null && viewModel.singleEvent.getValue()) {
            ToastUtil.show("数据加载失败", Toast.LENGTH_LONG);
            return false;
        } else {
            return true;
        }
    }

    /**
     * 清除已绘制的区域面
     */
    public final void clearPolygons() {
        // Each polygon is removed from the map before the map entry is dropped. Clearing only
        // areaPolygons would leave them drawn.
        for (Object entry : areaPolygons.entrySet()) {
            for (Polygon polygon : (List<Polygon>) ((Map.Entry) entry).getValue()) {
                polygon.remove();
            }
        }
        areaPolygons.clear();
    }

    /**
     * 释放缓存的MarkerClusterManager
     */
    public final void releaseClusterManager() {
        if (clusterManager != null) {
            // The cancelled flag is set before queued callbacks are removed and both handler
            // threads quit. After that the icon cache is emptied.
            clusterManager.cancelled = true;
            clusterManager.markerHandler.removeCallbacksAndMessages(null);
            clusterManager.clusterHandler.removeCallbacksAndMessages(null);
            clusterManager.markerThread.quit();
            clusterManager.clusterThread.quit();
            clusterManager.iconCache.evictAll();
            // Marker removal runs while holding the manager's monitor, so it cannot overlap other
            // code that synchronizes on the same manager.
            synchronized (clusterManager) {
                if (!clusterManager.addedMarkers.isEmpty()) {
                    for (Marker marker : (ArrayList<Marker>) clusterManager.addedMarkers) {
                        marker.remove();
                    }
                    clusterManager.addedMarkers.clear();
                }
            }
            // Nulling the field is what lets the next buildClusters call create a new manager.
            clusterManager = null;
        }
    }

    /**
     * 跳转预警详情
     *
     * @param index 所点击信号的下标
     * @param warns 被点击的列表
     */
    public final void openWarnDetail(int index, ArrayList warns) {
        Bundle args = new Bundle();
        // The detail fragment gets the whole list plus the tapped position.
        args.putParcelableArrayList("warns", warns);
        args.putInt("index", index);
        Fragment detailFragment = new WarnDetailFragment();
        detailFragment.setArguments(args);
        // The detail is added to containerId and this fragment is hidden, not replaced. Because
        // the transaction is on the back stack, popping it removes the detail and shows this
        // fragment again with its map and state kept.
        getParentFragmentManager().beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .addToBackStack(null)
                .add(containerId, detailFragment, null)
                .hide(this)
                .commit();

    }

    public final void initMap(Bundle bundle) {
        // MapView.onCreate has to run before getMap for the map to be usable.
        binding.mapView.onCreate(bundle);

        aMap = binding.mapView.getMap();
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setLogoBottomMargin(-50);
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setTiltGesturesEnabled(false);
        uiSettings.setRotateGesturesEnabled(false);
        aMap.showMapText(false);

        // 订阅定位信息
        Disposable disposable = RxEventBus.getInstance().toObservable(LocationInfo.class)
                .subscribe(new LocationConsumer(0, this));
        ((WarnsInfoFragmentVM) viewModel).addDisposable(disposable);

        // Starts with the non-fullscreen camera box, matching isFullscreen's initial false.
        moveCameraToBounds(false);

        // 相机缩放回调
        aMap.addOnCameraChangeListener(new CameraChangeListener(this));

        aMap.setOnMapTouchListener(new MapTouchListener(this));

        // 创建Marker点集合
        clusterMarkers = ((WarnsInfoFragmentVM) viewModel).mapVM.createMarkers(aMap);

        // 加载实时预警
        ((WarnsInfoFragmentVM) viewModel).loadWarns(false);

        boundaryCache.clear();


        TileProviderImpl tileProvider = new TileProviderImpl(this);
        TileOverlayOptions tileOverlayOptions = new TileOverlayOptions();
        // zIndex 3 orders the tile layer against other overlays. The provider receives this
        // fragment.
        tileOverlayOptions.zIndex(3.0F);
        tileOverlayOptions.tileProvider(tileProvider);
        tileOverlay = aMap.addTileOverlay(tileOverlayOptions);
    }

    public final void showRangeDialog(boolean isNationwide) {
        // Uses the same array ids as nationwideNames and cityNames, and pre-checks cityIndex
        // computed by refreshWarns. Only the provincial list gets the fixed 460 height.
        String[] arr = isNationwide ? getResources().getStringArray(2130903073) : getResources().getStringArray(2130903074);
        AlertDialog alertDialog = (new AlertDialog.Builder(activity))
                .setSingleChoiceItems(arr, cityIndex, new AreaDialogListener(this, arr, isNationwide))
                .create();
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.show();
        alertDialog.getListView().setScrollBarSize(0);
        if (!isNationwide) {
            alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, AppUtils.toMillis(460));
        }
    }

    public final void buildClusters(WarnUXStates stateVO, ArrayList warnList) {
        // At most one manager exists. Callers that want fresh clusters must call
        // releaseClusterManager first.
        if (clusterManager != null) {
            return;
        }
        if (markerClickListener == null) {
            markerClickListener = new MarkerClickListener(this);
            aMap.addOnMarkerClickListener(markerClickListener);
        }

        // 按区县归类预警
        HashMap result = new HashMap();
        // With a type set, only warnings of that SIGNALTYPE are grouped by county, and a set level
        // narrows them further. With no type, every warning is grouped and the level is not
        // applied.
        if (stateVO.type != null && !stateVO.type.isEmpty()) {
            for (Warn warn : (ArrayList<Warn>) warnList) {
                if (stateVO.type.equals(warn.getSIGNALTYPE())) {
                    List<Warn> warns = (List<Warn>) result.get(warn.getCOUNTY());
                    if (warns == null) {
                        warns = new ArrayList<>();
                    }
                    if (stateVO.level != null && !stateVO.level.isEmpty()) {
                        if (stateVO.level.equals(warn.getSIGNALLEVEL())) {
                            warns.add(warn);
                        }
                    } else {
                        warns.add(warn);
                    }
                    result.put(warn.getCOUNTY(), warns);
                }
            }
        } else {
            for (Warn warn : (ArrayList<Warn>) warnList) {
                List<Warn> warns = (List<Warn>) result.get(warn.getCOUNTY());
                if (warns == null) {
                    warns = new ArrayList<>();
                }
                warns.add(warn);
                result.put(warn.getCOUNTY(), warns);
            }
        }

        ArrayList warnClusters = new ArrayList<>();
        // One WarnCluster per county key, holding that county's warnings.
        for (Object entry : result.entrySet()) {
            Map.Entry value = (Map.Entry) entry;
            warnClusters.add(
                    new WarnCluster((List<Warn>) (value.getValue())));
        }

        // Assigning the manager makes later buildClusters calls no-ops until it is released.
        clusterManager = new MarkerClusterManager(aMap, warnClusters, AppUtils.toMillis(40), context);
    }
}
