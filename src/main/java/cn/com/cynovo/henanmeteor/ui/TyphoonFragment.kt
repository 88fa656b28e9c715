/*
 * Shows typhoon tracks, forecast points, wind radii, cloud and radar image overlays and a
 * wind-field route layer on an AMap map, and records them so they can be shared as an animation.
 * Data comes from the view model's LiveData and observable fields. Their observers, built in
 * initViewObservable, call back into the public drawing methods here. drawTracks builds the
 * per-track forecast lists and the time-picker labels, then either draws each track at once
 * through drawTrack or creates one ValueAnimator per track whose listeners draw the points. Map
 * objects are kept in per-track collections indexed like viewModel.typhoonDetails, so clearing,
 * labelling and distance measuring can find them. onClick routes every toolbar button, and the
 * lifecycle overrides forward to the MapView and pause or cancel the animators.
 */
package cn.com.cynovo.henanmeteor.ui

import strings.StringUtil
import cn.com.cynovo.henanmeteor.R
import tools.ActivityTracker
import util.EventLogger
import utils.ClipboardHelper
import toast.ToastUtil

import user.UserHolder

import callback.ItemClickListener

import touch.TouchListener

import progress.LazyHolder

import android.animation.ValueAnimator
import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.NinePatch
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.TextPaint
import android.text.TextUtils
import android.util.SparseArray
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider

import cn.com.cynovo.common_base.base.BaseFragment
import cn.com.cynovo.common_base.base.BaseViewModel
import cn.com.cynovo.common_base.base.LoadingDialogFragment
import cn.com.cynovo.henanmeteor.ViewModelFactory
import cn.com.cynovo.henanmeteor.adapter.typhoon.HistoryDescAdapter
import cn.com.cynovo.henanmeteor.adapter.typhoon.HistoryYearsAdapter
import cn.com.cynovo.henanmeteor.bean.typhoon.ForecastTyphoonDetailEntity
import cn.com.cynovo.henanmeteor.bean.typhoon.TyphoonDetailEntity
import cn.com.cynovo.henanmeteor.data.MainRepository
import cn.com.cynovo.henanmeteor.databinding.TyphoonFragmentBinding
import cn.com.cynovo.henanmeteor.databinding.TyphoonHistoryBinding
import cn.com.cynovo.henanmeteor.helper.ShareCancelListener
import cn.com.cynovo.henanmeteor.viewmodel.GifShareVM
import cn.com.cynovo.henanmeteor.viewmodel.TyphoonFragmentVM

import com.amap.api.maps.AMap
import com.amap.api.maps.AMapUtils
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.LocationSource
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.Circle
import com.amap.api.maps.model.CircleOptions
import com.amap.api.maps.model.GroundOverlay
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.Polygon
import com.amap.api.maps.model.PolygonOptions
import com.amap.api.maps.model.Polyline
import com.amap.api.maps.model.PolylineOptions
import com.amap.api.maps.model.Text
import com.amap.api.maps.model.TextOptions
import com.amap.api.maps.model.animation.Animation
import com.amap.api.maps.model.animation.RotateAnimation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.tencent.bugly.crashreport.CrashReport

import typhoon.FragmentObserver
import typhoon.PropertyCallback
import typhoon.RouteShareRunnable
import typhoon.RotateListener
import typhoon.CameraChangeListener
import typhoon.MarkerClickListener
import typhoon.MapClickListener
import typhoon.TyphoonInfoWindowAdapter
import typhoon.MapLoadedListener
import typhoon.TyphoonLocationListener
import typhoon.OverlayScreenShotListener
import typhoon.RouteScreenShotListener
import typhoon.TrackEndListener
import typhoon.TrackUpdateListener
import typhoon.ViewStateObserver
import typhoon.PopupDismissListener
import typhoon.HistoryItemClickListener

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

import java.util.ArrayList
import java.util.Collections
import java.util.LinkedHashMap

import task.RefreshTask

import util.AppUtils

import observer.TyphoonListFunction
import observer.TyphoonListObserver
import observer.ResultConsumer
import observer.ImageConsumer
import observer.WindFieldFunction

import history.HistoryObserver

import density.DensityUtils

import screen.ScreenUtils

/**
 * 台风
 */
class TyphoonFragment : BaseFragment<TyphoonFragmentBinding, TyphoonFragmentVM>(), View.OnClickListener, LocationSource {
    /**
     * Taken from the MapView in initData. Nearly every drawing method dereferences it with !!, so
     * none of them may run before initData.
     */
    @JvmField var aMap: AMap? = null                // 地图对象
    /**
     * Camera target that initData uses before any typhoon data has arrived.
     */
    @JvmField val defaultCenter = LatLng(42.0, 131.0)    // 默认地图中心
    /**
     * Read from string resources in initData and parsed with toFloat each time the camera is set,
     * so the resource text must be a plain number.
     */
    @JvmField var defaultZoomText: String? = null                // 默认缩放比例
    @JvmField var zoomStepText: String? = null
    @JvmField var maxZoomText: String? = null
    /**
     * Created once by startLocation. deactivate only stops this client and keeps the reference.
     */
    @JvmField var locationClient: LocationClient? = null      // 定位客户端
    @JvmField var locationListener: TyphoonLocationListener? = null   // 定位监听
    @JvmField var shareViewModel: GifShareVM? = null
    /**
     * Shared by the wind and radar buttons. Its visibility, together with lastClickedId, decides
     * whether a button press refetches images or only hides the overlay.
     */
    @JvmField var groundOverlay: GroundOverlay? = null            // ground覆盖物包括风和雷达
    @JvmField var startOverlay: GroundOverlay? = null
    @JvmField var endOverlay: GroundOverlay? = null
    /**
     * Animator for the ground-overlay image frames. It is separate from animators, which holds one
     * animator per typhoon track.
     */
    @JvmField var animator: ValueAnimator? = null
    /**
     * One animator per drawn track, in the order of the tracks given to drawTracks. setShareRoute
     * assumes position j matches viewModel.typhoonDetails[j].
     */
    @JvmField val animators: ArrayList<ValueAnimator> = ArrayList()      // 控制台风轨迹运动动画集合
    /**
     * Holds the view id of the last wind or radar button pressed. Pressing the same button while
     * its overlay is visible then hides the overlay instead of refetching.
     */
    @JvmField var lastClickedId = 0                     // 上次点击id区分风和雷达
    /**
     * The first non-animated drawTracks call switches to forecast mode and shows the play button.
     * Later non-animated calls hide the play button. Any call clears this flag.
     */
    @JvmField var firstLoad = true                       // 首次加载
    @JvmField var playButtonActive = false                        // 播放暂停按钮状态
    /**
     * Stays true until the play button is first pressed. While it is true, playAnimations clears
     * the map and restarts every animator from time 0. After that, presses only pause or resume.
     */
    @JvmField var replayFromStart = true                          // 台风播放重新开始
    /**
     * Index of the wind-marker group that getForecastMarker reads from.
     */
    @JvmField var lastMarkerIndex = 0
    /**
     * The six wind-level icons, loaded on the first addWindMarker call. Their order matches the
     * wind-power ranges tested there.
     */
    @JvmField val textBitmaps: ArrayList<Bitmap> = ArrayList()
    /**
     * One list per track, at the same index as viewModel.typhoonDetails. Each list holds the
     * observed and forecast wind markers in drawing order.
     */
    @JvmField val windMarkerGroups: ArrayList<ArrayList<Marker>> = ArrayList()  // 风力点标记集合
    /**
     * Rotating typhoon icon per track index. addTyphoonMarker keeps at most one per index by
     * removing the old one first.
     */
    @JvmField val pointMarkers: SparseArray<Marker> = SparseArray()     // 台风图标标记
    @JvmField val nameMarkers: ArrayList<Marker> = ArrayList()
    @JvmField val polylines: ArrayList<Polyline> = ArrayList()   //线集合
    /**
     * For each track index, the point that collectPoints uses when not in forecast mode. An unset
     * key reads as 0, which is the first point.
     */
    @JvmField val pointIndexes: SparseIntArray = SparseIntArray()
    @JvmField var distanceDrawn = false                   // 是否有测距线 true有
    @JvmField var isRouteShown = false           // 台风路径当前展示状态 true展示
    @JvmField var dropdownPopup: PopupWindow? = null
    /**
     * Wind-radius polygons per track index. drawWindRadii replaces them and clearPolygons empties
     * the whole map.
     */
    @JvmField val polygonsByIndex: SparseArray<MutableList<Polygon>> = SparseArray()
    /**
     * Longest track, in points, among the animated tracks. drawTracks resets it and it is only
     * raised on animated draws. The share button turns it into a frame count.
     */
    @JvmField var maxTrackLength = 0                   //最大轨迹长度（可以用来控制分享视频的时长）
    /**
     * Reset to 0 by the share button and passed to setShareRoute as the point where recording
     * starts.
     */
    @JvmField var playbackIndex = 0
    @JvmField var shareFrameRate: Int = 30                 //分享视频的帧数  低于android8.0为15
    /**
     * While true, drawTracks builds the animators without starting them, and the share path skips
     * cancelling them.
     */
    @JvmField var shareInProgress = false                //分享中标志
    @JvmField var isAutoRefresh: Boolean = true
    @JvmField var selectionActive = false
    @JvmField var labelPaint: TextPaint? = null            // 时间标注画笔
    @JvmField var typhoonNamePaint: Paint? = null            // 台风名称画笔
    @JvmField var iconDrawable: BitmapDrawable? = null            //台风icon
    @JvmField var currentCenter: LatLng? = null
    @JvmField var windMarkerOptions: MarkerOptions? = null    //风力点标记属性
    @JvmField var iconMarkerOptions: MarkerOptions? = null   //台风icon属性
    @JvmField var nameMarkerOptions: MarkerOptions? = null   //台风名称属性
    @JvmField var distanceLines: ArrayList<Polyline>? = null       //测距线集合
    @JvmField var distanceLabels: ArrayList<Text>? = null      //测距注记
    @JvmField var historyBinding: TyphoonHistoryBinding? = null
    @JvmField var loadingDialog2: LoadingDialogFragment? = null
    @JvmField var historyView: View? = null
    @JvmField var progressDialog: LazyHolder? = null
    @JvmField var hasMultipleTracks = false                  // 是否多个台风
    @JvmField var centerMarker: Marker? = null
    @JvmField var centerMarkerOptions: MarkerOptions? = null
    @JvmField val southSeaBoundary = arrayOf(LatLng(0.0, 105.0), LatLng(4.5, 113.0), LatLng(11.0, 119.0), LatLng(18.0, 119.0), LatLng(22.0, 127.0), LatLng(34.0, 127.0))
    @JvmField val northSeaBoundary = arrayOf(LatLng(0.0, 105.0), LatLng(0.0, 120.0), LatLng(15.0, 132.0), LatLng(34.0, 132.0))
    @JvmField var forecastMode = false
    /**
     * One entry per track that has a forecast slot. Each entry is null when that slot's list is
     * null, otherwise a list holding at most one time-sorted list of forecast points.
     */
    @JvmField var forecastTracks: ArrayList<ArrayList<ArrayList<ForecastTyphoonDetailEntity>>?>? = null
    /**
     * Year index applied on later setHistoryList calls.
     */
    @JvmField var historyPosition = 0
    @JvmField var historyYearsAdapter: HistoryYearsAdapter? = null
    @JvmField var historyDescAdapter: HistoryDescAdapter? = null
    /**
     * When true, the wind and radar buttons remove the tracks, and drawTracks stops the overlay
     * animation and hides the route first.
     */
    @JvmField var hasTrack = false
    @JvmField var rangeLabelsShown = false // 时间标注状态
    /**
     * Filled by drawRangeCircles in 100, 300, 500 km order, with rangeTexts holding the matching
     * labels.
     */
    @JvmField val rangeCircles = ArrayList<Circle>()
    @JvmField val rangeTexts = ArrayList<Text>()
    /**
     * cancelAnimation removes refreshTask from this handler. While it is null, there is nothing to
     * remove.
     */
    @JvmField var handler: Handler? = null
    /**
     * Number of year slots created in the history adapter's checkedStates.
     */
    @JvmField val maxHistoryCount = 10
    /**
     * Time labels added by the time-label button. That toggle and clearAllOverlays remove them.
     */
    @JvmField val timeLabelMarkers = ArrayList<Marker>()
    /**
     * Set to 15 dp by addWindMarker. createTextBitmap shifts its text right by half of this, so
     * labels made before any wind marker exists start at x = 0.
     */
    @JvmField var iconSize = 0
    /**
     * Per-track listeners keyed by track index. The share path resets their progress fields before
     * replaying the tracks.
     */
    @JvmField val frameListeners = SparseArray<TrackUpdateListener>()
    @JvmField val endListeners = SparseArray<TrackEndListener>()
    /**
     * Created lazily and kept in this field so that removeCallbacks always receives the same
     * Runnable instance.
     */
    @JvmField var refreshTask: RefreshTask? = null

    companion object {
        @JvmField
        val DEFAULT_INDEX = 0

        /**
         * 台风点转换为经纬度
         */
        @JvmStatic
        fun toLatLngsOf(src: List<TyphoonDetailEntity>): ArrayList<LatLng> {
            // Builds one LatLng per entity in the same order, so result[i] matches src[i]. An
            // empty list gives an empty result.
            val results: ArrayList<LatLng> = ArrayList()
            for (tfDetail in src) {
                results.add(LatLng(tfDetail.LATITUDE, tfDetail.LONGITUDE, false))
            }
            return results
        }

        @JvmStatic
        fun addCenterMarker(fragment: TyphoonFragment, latLng: LatLng) {
            // The options are built once, with the location icon anchored at bottom-centre (0.5,
            // 1) so the pin's tip sits on latLng. Later calls only move the position.
            val options = fragment.centerMarkerOptions
            if (options == null) {
                fragment.centerMarkerOptions = MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.typhoon_ic_location))
                    .anchor(0.5f, 1f)
                    .position(latLng)
            } else {
                options.position(latLng)
            }
            // Removes the previous marker first so there is only ever one centre marker.
            val oldMarker = fragment.centerMarker
            if (oldMarker != null) {
                oldMarker.remove()
            }
            fragment.centerMarker = fragment.aMap!!.addMarker(fragment.centerMarkerOptions)
        }

        /**
         * 点位超出屏幕可视范围时移动地图
         */
        @JvmStatic
        fun moveIntoView(fragment: TyphoonFragment, latest: Boolean, latLng: LatLng) {
            // Does nothing when latest is true and more than one track is shown. Otherwise it
            // moves the camera only if the point is outside the allowed screen margins.
            if (!latest || !fragment.hasMultipleTracks) {
                val metrics = ClipboardHelper.getDisplayMetrics(fragment.activity!!.windowManager)
                val widthPixels = metrics.widthPixels
                val heightPixels = metrics.heightPixels
                val point = fragment.aMap!!.projection.toScreenLocation(latLng)
                // Margins: 90 dp from the left and right edges, 150 dp from the bottom, and at the
                // top 90 dp for the latest point or 345 dp otherwise. For example, at width 1080
                // px and density 3, x = 200 is closer than 270 px to the left edge, so the camera
                // moves.
                val halfWidth = DensityUtils.dp2px(90f)
                val bottomSpace = DensityUtils.dp2px(150f)
                val zoom = fragment.aMap!!.cameraPosition.zoom
                val topSpace = if (latest) halfWidth else DensityUtils.dp2px(345f)
                // The new camera target is 1.8 degrees of latitude north of the point and keeps
                // the current zoom, so the point ends up below the screen centre.
                val target = LatLng(latLng.latitude + 1.8, latLng.longitude)
                val x = point.x
                if (x + halfWidth <= widthPixels && x - halfWidth >= 0) {
                    val y = point.y
                    if (y - topSpace >= 0 && y + bottomSpace <= heightPixels) {
                        return
                    }
                }
                fragment.moveCamera(target, zoom, true)
            }
        }

        /**
         * 画100、300、500公里范围圈
         */
        @JvmStatic
        fun drawRangeCircles(fragment: TyphoonFragment, latLng: LatLng) {
            // Radii are in metres, so 500000 is 500 km. The fill alpha of 0 leaves only the 3 px
            // outlines visible.
            val color500 = Color.argb(150, 20, 100, 235)
            val options500 = CircleOptions().center(latLng).radius(500000.0).fillColor(Color.argb(0, 0, 0, 0))
                .strokeColor(color500).strokeWidth(3f)
            val color300 = Color.argb(150, 250, 120, 5)
            val options300 = CircleOptions().center(latLng).radius(300000.0).fillColor(Color.argb(0, 0, 0, 0))
                .strokeColor(color300).strokeWidth(3f)
            val color100 = Color.argb(150, 230, 46, 26)
            val options100 = CircleOptions().center(latLng).radius(100000.0).fillColor(Color.argb(0, 0, 0, 0))
                .strokeColor(color100).strokeWidth(3f)
            // Adding in 100, 300, 500 order fixes the order of the entries in rangeCircles.
            val circle100 = fragment.aMap!!.addCircle(options100)
            val circle300 = fragment.aMap!!.addCircle(options300)
            val circle500 = fragment.aMap!!.addCircle(options500)
            val circles = fragment.rangeCircles
            circles.add(circle100)
            circles.add(circle300)
            circles.add(circle500)
            // Each label is moved north by radius/111 degrees, taking 111 km per degree of
            // latitude, so it sits on the circle's northern edge: 100/111 ≈ 0.9009, 300/111 ≈
            // 2.7027, 500/111 ≈ 4.5045.
            val pos100 = LatLng(latLng.latitude + 0.9009009009009009, latLng.longitude, false)
            val typeface = Typeface.DEFAULT_BOLD
            val text100 = TextOptions().text("100KM").backgroundColor(0).fontSize(DensityUtils.dp2px(10f))
                .typeface(typeface).fontColor(color100).position(pos100)
            val pos300 = LatLng(latLng.latitude + 2.7027027027027026, latLng.longitude, false)
            val text300 = TextOptions().text("300KM").backgroundColor(0).fontSize(DensityUtils.dp2px(10f))
                .typeface(typeface).fontColor(color300).position(pos300)
            val pos500 = LatLng(latLng.latitude + 4.504504504504505, latLng.longitude, false)
            val text500 = TextOptions().text("500KM").backgroundColor(0).fontSize(DensityUtils.dp2px(10f))
                .fontColor(color500).typeface(typeface).position(pos500)
            val label100 = fragment.aMap!!.addText(text100)
            val label300 = fragment.aMap!!.addText(text300)
            val label500 = fragment.aMap!!.addText(text500)
            val texts = fragment.rangeTexts
            texts.add(label100)
            texts.add(label300)
            texts.add(label500)
        }

        @JvmStatic
        fun clearRangeCircles(fragment: TyphoonFragment) {
            // Removes every recorded circle and label from the map. The two lists themselves are
            // left as they are.
            for (circle in fragment.rangeCircles) {
                circle.remove()
            }
            for (text in fragment.rangeTexts) {
                text.remove()
            }
        }

        /**
         * 显示结点时间选择器
         *
         * @param marker 台风标记
         */
        @JvmStatic
        fun showTimePicker(fragment: TyphoonFragment, marker: Marker) {
            // The marker title holds the track index as a decimal string, set by addTyphoonMarker,
            // drawTrackPoint and drawForecastPoints. A marker with any other title would make
            // toInt throw.
            val index = marker.title.toInt() // 获取集合索引
            val timeLabels = fragment.timeLabels
            fragment.binding.timePicker.setDataList(timeLabels[index])
            // 设置当前位置
            val timeEntity = marker.getObject() as TyphoonDetailEntity
            EventLogger.log(2, "EasyPickerView", "showTimePicker  dataList: " + timeLabels[index].size + "--id:" + timeEntity.id + "--pos:" + timeEntity.posIndex)
            // posIndex is i for observed point i and observedCount + j for forecast j. Forecast
            // labels follow the observed ones in timeLabels, so with 20 observed points, the
            // second forecast scrolls the picker to 21.
            fragment.binding.timePicker.scrollToIndex(timeEntity.posIndex)
            fragment.binding.timePicker.visibility = View.VISIBLE
        }
    }

    override fun getLayoutId(inflater: LayoutInflater): Int {
        return R.layout.typhoon_fragment
    }

    override fun deactivate() {
        // LocationSource callback. It stops updates but keeps the client, so a later activate,
        // which only checks for null, does not start it again. The locate button restarts it.
        val client = locationClient
        if (client != null) {
            client.stop()
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        CrashReport.setUserSceneTag(context, 254284)
        ActivityTracker.track(activity)
        binding.statusBar.layoutParams.height = ScreenUtils.getStatusBarHeight()
        // The MapView's onCreate must run before binding.mapView.map is read below. AMap's MapView
        // also expects the later lifecycle calls forwarded in onResume, onPause,
        // onSaveInstanceState and onDestroyView.
        binding.mapView.onCreate(savedInstanceState)
        shareViewModel = ViewModelProvider(this).get(GifShareVM::class.java)

        binding.btnShare.setOnClickListener(this)
        binding.btnRadar.setOnClickListener(this)
        binding.btnWind.setOnClickListener(this)
        binding.btnMapType.setOnClickListener(this)
        binding.btnDistance.setOnClickListener(this)
        binding.btnHistory.setOnClickListener(this)
        binding.btnPlay.setOnClickListener(this)
        binding.btnPredict.setOnClickListener(this)
        binding.btnRoute.setOnClickListener(this)
        binding.btnTimeLabel.setOnClickListener(this)
        binding.btnLocate.setOnClickListener(this)
        binding.btnBack.setOnClickListener(this)
        defaultZoomText = resources.getString(R.string.typhoon_default_zoom)
        zoomStepText = resources.getString(R.string.typhoon_zoom_step)
        maxZoomText = resources.getString(R.string.typhoon_max_zoom)
        aMap = binding.mapView.map

        aMap!!.let {
            val uiSettings = it.uiSettings
            // 隐藏缩放按钮
            uiSettings.isZoomControlsEnabled = false
            // 隐藏定位按钮
            uiSettings.isMyLocationButtonEnabled = false
            // 禁止地图旋转
            uiSettings.isRotateGesturesEnabled = false
            // 隐藏logo 参数为底部边距
            uiSettings.setLogoBottomMargin(-50)
        }

        // 显示我的定位
        aMap!!.isMyLocationEnabled = true
        // Registers this fragment as the location source before startLocation creates the client.
        // Location results go to TyphoonLocationListener.
        aMap!!.setLocationSource(this)
        startLocation()

        // Opens on defaultCenter at the default zoom without animation. Typhoon data then moves
        // the camera.
        moveCamera(defaultCenter, defaultZoomText!!.toFloat(), false)
        // Each map listener receives this fragment so it can call back into the public fields and
        // methods here.
        aMap!!.setOnCameraChangeListener(CameraChangeListener(this))
        aMap!!.setOnMarkerClickListener(MarkerClickListener(this))
        aMap!!.setOnMapClickListener(MapClickListener(this))
        aMap!!.setInfoWindowAdapter(TyphoonInfoWindowAdapter(this))
        aMap!!.setOnMapLoadedListener(MapLoadedListener(this))
        // 当前台风列表
        loadCurrentTyphoons()
        // The warning list is fetched once per initData and delivered to ResultConsumer mode 1 on
        // the main thread.
        val warnVm = viewModel
        (warnVm.model as MainRepository)
            .getCollectionCurrWarnList("http://203.0.113.10:10003/Weather/SWP?projectname=HenanMeteor-android&calltype=4&iquery=ALMT.GetDataByCollectionCode|5|String;henan_almt")
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ResultConsumer(warnVm, 1))

        // Touch mode 2 and scroll mode 3 handlers for the node time picker that showTimePicker
        // fills.
        binding.timePicker.setOnTouchListener(TouchListener(this, 2))
        binding.timePicker.setOnScrollChangedListener(ItemClickListener(3, this))
    }

    fun loadCurrentTyphoons() {
        val vm = viewModel
        // Shows loading, fetches the current typhoons, runs two TyphoonListFunction stages (mode
        // 0, then mode 1), and delivers the result to TyphoonListObserver on the main thread.
        vm.showLoading()
        (vm.model as MainRepository)
            .getCurrTyphoonList("http://203.0.113.10:10003/Weather/TYP?projectname=HenanMeteor-android&calltype=4&iquery=Typhoon.GetTyphoonCurWarning|2|Int32;72")
            .flatMap(TyphoonListFunction(vm, 0)).flatMap(TyphoonListFunction(vm, 1))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(TyphoonListObserver(vm))
    }

    /** Draws the given tracks (with the view model's forecasts) in place of the ones shown, and names them in tvInfo. */
    fun showTracks(tracks: List<List<TyphoonDetailEntity>>, animate: Boolean) {
        // Stops started animators, detaches their listeners and empties both listener registries.
        // It then removes every track overlay and distance line and clears timeLabels, so
        // drawTracks builds one label list per new track instead of reusing old ones.
        cancelRunningAnimators()
        for (a in animators) a.removeAllListeners()
        animators.clear()
        frameListeners.clear()
        endListeners.clear()
        clearAllOverlays()
        clearDistanceLines()
        timeLabels.clear()
        drawTracks(tracks, viewModel.forecastDetails, animate)
        // Needs every track to be non-empty. For two tracks this gives "nameA lastTimeA  nameB
        // lastTimeB", using an empty string for a missing name.
        binding.tvInfo.text = tracks.joinToString("  ") { (it[0].TyphoonName ?: "") + " " + it[it.size - 1].HAPPENTIME }
        // Only a static draw moves the camera, to the latest point of the first track at the
        // default zoom.
        val latest = tracks[0][tracks[0].size - 1]
        if (!animate) moveCamera(LatLng(latest.LATITUDE, latest.LONGITUDE), defaultZoomText!!.toFloat(), false)
    }

    override fun getVariableId(): Int {
        return 0
    }

    override fun createViewModel(): BaseViewModel<*> {
        return ViewModelProvider(this, ViewModelFactory.getInstance(application)).get(TyphoonFragmentVM::class.java)
    }

    override fun initViewObservable() {
        // The numbers pick the handling inside FragmentObserver and ViewStateObserver.
        // forecastDuration is an observable field, so a popup choice reaches PropertyCallback.
        shareViewModel!!.resultLiveData.observe(this, FragmentObserver(this, 6))
        shareViewModel!!.progressLiveData.observe(this, FragmentObserver(this, 7))
        shareViewModel!!.errorLiveData.observe(this, FragmentObserver(this, 0))
        viewModel.typhoonDetail.observe(this, FragmentObserver(this, 1))
        viewModel.currentTyphoons.observe(this, FragmentObserver(this, 2))
        viewModel.cloudLoading.observe(this, ViewStateObserver(this, 0))
        viewModel.radarLoading.observe(this, ViewStateObserver(this, 1))
        viewModel.overlayImages.observe(this, FragmentObserver(this, 3))
        viewModel.warnings.observe(this, FragmentObserver(this, 4))
        viewModel.warningFolded.observe(this, FragmentObserver(this, 5))
        viewModel.forecastDuration.addOnPropertyChangedCallback(PropertyCallback(this))
        viewModel.routeData.observe(this, ViewStateObserver(this, 2))
    }

    @Override
    override fun consumeBackPressed(): Boolean {
        // Back press first hides the history panel if it is showing and reports the press as
        // consumed. Otherwise it returns false.
        if (historyView != null) {
            if (historyView!!.getVisibility() == View.VISIBLE) {
                historyView!!.visibility = View.GONE
                return true
            }
        }
        return false
    }

    @Override
    override fun onClick(v: View) {
        val viewId = v.id
        // Any button other than share hides the tip layout.
        if (binding.tipLayout.getVisibility() == View.VISIBLE && R.id.btn_share != viewId) {
            binding.tipLayout.visibility = View.GONE
        }
        if (viewId == R.id.iv_back) {
            parentFragmentManager.popBackStack()
        } else if (viewId == R.id.btn_predict) { // 预测时
            // The popup is built on the first press, which also switches the arrow drawable. Later
            // presses only toggle it shown or hidden.
            if (dropdownPopup == null) {
                binding.ivPredictArrow.setBackgroundResource(R.drawable.typhoon_arrow_up)
                val view = layoutInflater.inflate(R.layout.typhoon_popup_predict, null)
                dropdownPopup = PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
                dropdownPopup!!.setFocusable(false)
                dropdownPopup!!.setOutsideTouchable(false)
                dropdownPopup!!.showAsDropDown(v, 3, 10, 0)
                dropdownPopup!!.setOnDismissListener(PopupDismissListener(this))
                // Each item carries its hours in its tag ("0" = all forecasts).
                val items = view as ViewGroup
                // Each child's tag must be a String. The cast throws otherwise, and the value is
                // written to forecastDuration before the popup closes.
                for (k in 0 until items.childCount) {
                    items.getChildAt(k).setOnClickListener { item ->
                        viewModel.forecastDuration.set(item.tag as String)
                        dropdownPopup!!.dismiss()
                    }
                }
            } else {
                if (dropdownPopup!!.isShowing()) {
                    dropdownPopup!!.dismiss()
                } else {
                    dropdownPopup!!.showAsDropDown(v, 3, 10, 0)
                }
            }
        } else if (viewId == R.id.btn_wind) { //风
            cancelAnimation()
            resetTabs()
            // Refetches when there is no overlay, the overlay is hidden, or the other tab was used
            // last. Pressing wind again while wind images are visible skips the fetch, and
            // hideGroundOverlay below turns the overlay off.
            if (groundOverlay == null || !groundOverlay!!.isVisible || lastClickedId != viewId) { //重新获取
                // The button stays unclickable until selectTab makes both tabs clickable again.
                // Track animators are paused before ImageConsumer modes 0 and 1 handle success and
                // error.
                binding.btnWind.setClickable(false)
                pauseAnimations()
                val vm = viewModel
                vm.cloudLoading.setValue(true)
                vm.addDisposable((vm.model as MainRepository)
                    .getPastTenHourCloud("http://203.0.113.10:10003/Weather/SAT?projectname=HenanMeteor-android&calltype=4&iquery=SAT.GetDataListByTypeCode|2|String;fy4a_hdf_s_ir1_p2_tom_hn|Int32;10|Int32;-1|Int32;-1")
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ImageConsumer(vm, 0), ImageConsumer(vm, 1)))
            }
            hideGroundOverlay()
            lastClickedId = R.id.btn_wind
            // When tracks are drawn, they are removed along with the info text, distance lines and
            // panels. The history row that was checked gets the unchecked background, and false is
            // written to checkedStates[selectedYear][selectedIndex]. historyDescAdapter!! requires
            // the history list to exist whenever hasTrack is true.
            if (hasTrack) {
                cancelRunningAnimators()
                // 去除台风轨迹
                clearAllOverlays()
                binding.tvInfo.setText("")
                clearDistanceLines()
                setPanelsVisible(false)
                val a: HistoryDescAdapter = historyDescAdapter!!
                val selected = a.selectedView
                if (selected != null) {
                    selected.setBackgroundResource(R.drawable.typhoon_history_unchecked)
                    val year_datas = a.checkedStates[a.selectedYear]
                    year_datas[a.selectedIndex] = false
                }
            }
        } else if (viewId == R.id.btn_radar) { //雷达
            cancelAnimation()
            resetTabs()
            // Same toggle and refetch rule as the wind button, but it fetches radar images handled
            // by ImageConsumer modes 2 and 3.
            if (groundOverlay == null || !groundOverlay!!.isVisible || lastClickedId != viewId) {
                binding.btnRadar.setClickable(false)
                pauseAnimations()
                val vm = viewModel
                vm.radarLoading.setValue(true)
                vm.addDisposable((vm.model as MainRepository)
                    .getRadar(ScreenUtils.buildRadarUrl(1, 20, "ML_RADDATA_P"))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ImageConsumer(vm, 2), ImageConsumer(vm, 3)))
            }

            hideGroundOverlay()
            lastClickedId = R.id.btn_radar
            if (hasTrack) {
                cancelRunningAnimators()
                binding.tvInfo.setText("")
                clearAllOverlays() // 去除台风轨迹
                clearDistanceLines()
                setPanelsVisible(false)
                val a: HistoryDescAdapter = historyDescAdapter!!
                val selected = a.selectedView
                if (selected != null) {
                    selected.setBackgroundResource(R.drawable.typhoon_history_unchecked)
                    val year_datas = a.checkedStates[a.selectedYear]
                    year_datas[a.selectedIndex] = false
                }
            }
        } else if (viewId == R.id.btn_distance) {
            // Three cases: a second press removes the lines, otherwise lines are drawn only if any
            // wind markers exist, and otherwise a toast says there is no typhoon on the map.
            if (distanceDrawn) { // 有测距线
                clearDistanceLines()
            } else if (windMarkerGroups.size > 0) { //有海面台风
                // In forecast mode each track's latest point is used. Otherwise the point stored
                // in pointIndexes is used.
                val markers = collectPoints(viewModel.typhoonDetails, forecastMode)
                drawDistanceLines(currentCenter, markers)
            } else { // 海面无台风
                ToastUtil.show("地图上没有台风", 0)
            }
        } else if (viewId == R.id.btn_map_type) {
            // NORMAL switches to SATELLITE. Any other map type goes back to NORMAL.
            if (aMap!!.mapType == AMap.MAP_TYPE_NORMAL) {
                aMap!!.mapType = AMap.MAP_TYPE_SATELLITE
            } else {
                aMap!!.mapType = AMap.MAP_TYPE_NORMAL
            }
        } else if (viewId == R.id.btn_time_label) {
            // Turning labels on adds one time label for every observed point and for the first
            // forecast list of each track. Turning them off removes them all.
            rangeLabelsShown = !rangeLabelsShown
            if (rangeLabelsShown) {
                binding.ivTimeLabel.setBackgroundResource(R.drawable.typhoon_time_label_on)
                // The paint is created once at 10 dp, left-aligned. createTextBitmap changes its
                // style and colour on every call and always leaves it in fill mode.
                if (labelPaint == null) {
                    labelPaint = TextPaint()
                    labelPaint!!.textSize = DensityUtils.dp2px(10f).toFloat()
                    labelPaint!!.textAlign = Paint.Align.LEFT
                }
                var j: Int
                var j1: Int
                // One options object is reused for every label. Anchor (0, 0.5) puts the bitmap's
                // left-middle on the point, and createTextBitmap's left padding of iconSize/2
                // keeps the text beside the wind icon.
                val markerOptions = MarkerOptions().anchor(0f, 0.5f).infoWindowEnable(false)
                for (i in viewModel.typhoonDetails.indices) {
                    val typhoonDetailEntities: List<TyphoonDetailEntity> = viewModel.typhoonDetails[i]
                    j = 0
                    while (j < typhoonDetailEntities.size) {
                        val tEntity: TyphoonDetailEntity = typhoonDetailEntities[j]
                        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(createTextBitmap(StringUtil.subString(tEntity.HAPPENTIME, 5, 13, "") + "时", labelPaint!!)))
                            .position(LatLng(tEntity.LATITUDE, tEntity.LONGITUDE, false))
                        val marker = aMap!!.addMarker(markerOptions)
                        marker.isClickable = false
                        timeLabelMarkers.add(marker)
                        j++
                    }
                }
                // 绘制预测台风点结点时间标注
                j1 = 0
                // forecastTracks!! requires drawTracks to have run. Null or empty entries are
                // skipped.
                while (j1 < forecastTracks!!.size) {
                    val entities = forecastTracks!![j1]
                    if (entities == null || entities.isEmpty()) {
                        j1++
                        continue
                    }
                    val fEntities = entities[0]
                    for (i in fEntities.indices) {
                        val fEntity: ForecastTyphoonDetailEntity = fEntities[i]
                        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(createTextBitmap(StringUtil.subString(fEntity.FORECASTTIME, 5, 13, "") + "时", labelPaint!!)))
                            .position(LatLng(fEntity.LATITUDE, fEntity.LONGITUDE, false))
                        val marker = aMap!!.addMarker(markerOptions)
                        marker.isClickable = false
                        timeLabelMarkers.add(marker)
                    }
                    j1++
                }
            } else {
                binding.ivTimeLabel.setBackgroundResource(R.drawable.typhoon_time_label_off)
                for (i in timeLabelMarkers.indices) {
                    timeLabelMarkers[i].remove()
                }
                timeLabelMarkers.clear()
            }
        } else if (viewId == R.id.btn_history) {
            // 台风历史记录
            val vm: BaseViewModel<*> = viewModel
            // The history list is fetched with a different query value than loadCurrentTyphoons
            // and handled by HistoryObserver mode 4.
            vm.showLoading()
            (vm.model as MainRepository)
                .getCurrTyphoonList("http://203.0.113.10:10003/Weather/TYP?projectname=HenanMeteor-android&calltype=4&iquery=Typhoon.GetTyphoonCurWarning|2|Int32;240")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(HistoryObserver(vm, vm, 4))
        } else if (viewId == R.id.btn_play) { // 路径播放or暂停
            // In forecast mode, the tracks were drawn statically, so play redraws them all with
            // animation. Otherwise the existing animators are paused or resumed. After any press,
            // playAnimations no longer restarts from the beginning.
            playButtonActive = !playButtonActive
            val play = playButtonActive
            if (forecastMode) {
                clearAllOverlays()
                drawTracks(viewModel.typhoonDetails, viewModel.forecastDetails, true)
            } else {
                playAnimations(play)
            }
            replayFromStart = false // 重来关闭
        } else if (viewId == R.id.btn_share) { // 分享
            // Clears the previous share state and restarts recording from point 0.
            shareViewModel!!.clearState()
            shareViewModel!!.isRunning = true
            playbackIndex = 0
            val points = viewModel.overlayImages.value
            // The route branch applies only when the route layer is on and route data has arrived.
            if (isRouteShown && viewModel.routeData.value != null) { // 展示的是路径
                showShareDialog()
                if (animator != null && animator!!.isRunning) {
                    if (points != null && points.isNotEmpty()) {
                        // If the overlay animator is running, it jumps to (n - 1) * 500 ms. For
                        // example, 10 images gives 4500 ms.
                        animator!!.setCurrentPlayTime(((points.size - 1) * 500).toLong())
                    }
                }
                pauseOverlayAnimation(true)
                shareViewModel!!.processedCount = 0
                if (progressDialog != null) {
                    progressDialog!!.setProgress(shareViewModel!!.processedCount.toString() + "%")
                }
                // 30 frames, or 15 below Android 8.0 (API 26). The value becomes the share image
                // count, capped at 1024×1024 pixels.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    shareFrameRate = 15
                }
                val frameRate = shareFrameRate
                shareViewModel!!.maxWidth = 1024
                shareViewModel!!.maxHeight = 1024
                shareViewModel!!.imageCount = frameRate
                shareViewModel!!.frameDelay = 20
                shareViewModel!!.quality = 100
                val paths = ArrayList<String>()
                val handler = Handler()
                // RouteShareRunnable receives an empty path list and the handler it was posted on,
                // and first runs 100 ms later.
                handler.postDelayed(RouteShareRunnable(this, paths, handler), 100)
            } else { // 展示的是风or雷达
                // The overlay branch needs a visible overlay and its animator. The animation is
                // cancelled and rewound to 0 before the first screenshot. With no images, the
                // dialog shows but nothing is captured.
                if (groundOverlay != null && groundOverlay!!.isVisible && animator != null) {
                    showShareDialog()
                    if (points != null && points.size > 0) {
                        shareViewModel!!.imageCount = points.size
                        shareViewModel!!.frameDelay = 20
                        cancelAnimation()
                        animator!!.setCurrentPlayTime(0)
                        aMap!!.getMapScreenShot(OverlayScreenShotListener(this, points))
                    }
                } else {
                    // The track branch runs when animators exist or the tracks were drawn
                    // statically in forecast mode.
                    if (animators.size > 0 || forecastMode) {
                        if (forecastMode) {
                            // In forecast mode, shareInProgress makes drawTracks build the
                            // animators without starting them, which is also why
                            // cancelRunningAnimators is skipped below.
                            shareInProgress = true
                            drawTracks(viewModel.typhoonDetails, viewModel.forecastDetails, true)
                        }
                        showShareDialog()
                        // The map is emptied so recording starts from a blank track, and the
                        // overlay animation is stopped.
                        clearAllOverlays()
                        if (!shareInProgress) {
                            cancelRunningAnimators()
                        }
                        cancelAnimation()
                        // Resets each frame listener's lastIndex to -1 and each end listener's
                        // finished flag to false so the replay runs from the start.
                        for (i in 0 until frameListeners.size()) {
                            frameListeners.valueAt(i).lastIndex = -1
                        }
                        for (i in 0 until endListeners.size()) {
                            endListeners.valueAt(i).finished = false
                        }
                        setShareRoute(playbackIndex)
                        val maxLen = maxTrackLength
                        var share: Int
                        // The step grows with the longest track: more than 150 points gives 6,
                        // then 5, 4, 3 and 2 at the 120, 90, 60 and 30 thresholds, otherwise 1.
                        share = when {
                            maxLen > 150 -> 6
                            maxLen > 120 -> 5
                            maxLen > 90 -> 4
                            maxLen > 60 -> 3
                            maxLen > 30 -> 2
                            else -> 1
                        }
                        val frameCount: Int
                        // frameCount is ceil(maxLen / share) + 4. For example, 100 points with
                        // step 4 gives 25 + 4 = 29, and 95 points gives 23 + 4 + 1 = 28.
                        frameCount = if (maxLen % share == 0) {
                            maxLen / share + 4
                        } else {
                            maxLen / share + 4 + 1
                        }
                        shareViewModel!!.maxWidth = 1024
                        shareViewModel!!.maxHeight = 1024
                        shareViewModel!!.imageCount = frameCount
                        shareViewModel!!.frameDelay = 20
                        shareViewModel!!.quality = 100
                        aMap!!.getMapScreenShot(RouteScreenShotListener(this, maxLen, share))
                    } else {
                        ToastUtil.show("界面中没有要分享的动画", 1)
                    }
                }
            }
        } else if (viewId == R.id.btn_route) { // 台风路径
            // Turning the route on animates the camera to a fixed view over 350 ms, fetches the
            // wind field through WindFieldFunction modes 2 then 1, and delivers it to
            // ResultConsumer mode 0.
            isRouteShown = !isRouteShown
            if (isRouteShown) {
                val latLng = LatLng(29.704, 123.88)
                val zoom = 5.933f
                aMap!!.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom), 350L, null)
                val vm = viewModel
                vm.showLoading()
                (vm.model as MainRepository)
                    .getWindFieldPredictTime("http://203.0.113.10:10003/Weather/NWP?projectname=HenanMeteor-android&calltype=4&iquery=Stream.GetTimeListByTypeCodeAndCount|1|String;D11_SKFC_10UV_P|Int32;1|Int32;-1|Int32;-1")
                    .flatMap(WindFieldFunction(vm, 2)).flatMap(WindFieldFunction(vm, 1))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ResultConsumer(vm, 0))
                val delayTime = 400
                val handler = Handler()
                // DelayedTask 13 runs after 400 ms, which is after the 350 ms camera animation has
                // had time to finish.
                handler.postDelayed(task.DelayedTask(13, this), delayTime.toLong())
                binding.ivRoute.setBackgroundResource(R.drawable.typhoon_route_on)
            } else {
                binding.ivRoute.setBackgroundResource(R.drawable.typhoon_route_off)
                hideRouteInfo()
            }
        } else if (viewId == R.id.btn_locate) { // 定位
            // Restarts location updates. It does nothing if startLocation never created a client.
            locationClient?.start()
        }
    }

    @Override
    override fun onDestroy() {
        // Listeners are removed before cancel so that cancelling does not run their end callbacks.
        // The location listener is unregistered after stopping.
        super.onDestroy()
        if (animator != null) {
            animator!!.removeAllListeners()
            animator!!.cancel()
        }
        if (dropdownPopup != null && dropdownPopup!!.isShowing) {
            dropdownPopup!!.dismiss()
        }
        for (i in animators.indices) {
            val a = animators[i]
            a.removeAllListeners()
            a.cancel()
        }
        locationClient?.stop()
        locationClient?.unRegisterLocationListener(locationListener)
    }

    @Override
    override fun onDestroyView() {
        // The MapView is destroyed together with the fragment's view.
        super.onDestroyView()
        if (binding != null) {
            binding.mapView.onDestroy()
        }
    }

    /**
     * 当 onHiddenChanged 状态变化时调用
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Hiding the fragment also closes the route layer.
        if (hidden) {
            hideRouteInfo()
        }
    }

    @Override
    override fun onPause() {
        super.onPause()
        // Stops location updates, pauses the MapView and the overlay animation, and marks the
        // route helper paused.
        deactivate()
        if (binding != null) {
            binding.mapView.onPause()
        }
        pauseOverlayAnimation(true)
        if (viewModel.routeHelper != null) {
            viewModel.routeHelper!!.paused = true
        }
    }

    @Override
    override fun onResume() {
        super.onResume()
        if (binding != null) {
            binding.mapView.onResume()
        }
        // The overlay animation always resumes. The route helper resumes only while the route is
        // shown.
        pauseOverlayAnimation(false)
        if (isRouteShown) { //显示路径
            if (viewModel.routeHelper != null) {
                viewModel.routeHelper!!.paused = false
            }
        }
    }

    @Override
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (binding != null) {
            binding.mapView.onSaveInstanceState(outState)
        }
    }

    @Override
    override fun onStart() {
        super.onStart()
        // Removes leftover start and end overlays and clears the fields so they are not reused.
        if (startOverlay != null && aMap != null) {
            startOverlay!!.remove()
            startOverlay = null
        }
        if (endOverlay != null && aMap != null) {
            endOverlay!!.remove()
            endOverlay = null
        }
    }

    @Override
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Resumes the overlay animator when visible. When not visible, it pauses the animator and
        // closes the route layer if it is shown.
        if (aMap != null) {
            if (binding.mapView != null) {
                if (isVisibleToUser) {
                    if (animator != null) {
                        animator!!.resume()
                    }
                } else {
                    if (animator != null) {
                        animator!!.pause()
                    }
                    if (isRouteShown) {
                        hideRouteInfo()
                    }
                }
            }
        }
    }

    @Override
    override fun activate(listener: LocationSource.OnLocationChangedListener?) {
        // Builds the client only if none exists. A stopped client is not restarted here.
        if (locationClient == null) {
            startLocation()
        }
    }

    /**
     * 显示面板
     */
    fun setPanelsVisible(visible: Boolean) {
        // Only views whose visibility differs are changed. Hiding the panels also hides the time
        // picker.
        if (visible) {
            if (binding.btnTimeLabel.getVisibility() == View.GONE) binding.btnTimeLabel.setVisibility(View.VISIBLE)
            if (binding.btnPlay.getVisibility() == View.GONE) binding.btnPlay.setVisibility(View.VISIBLE)
        } else {
            if (binding.btnTimeLabel.getVisibility() == View.VISIBLE) binding.btnTimeLabel.setVisibility(View.GONE)
            if (binding.btnPlay.getVisibility() == View.VISIBLE) binding.btnPlay.setVisibility(View.GONE)
            hideTimePicker()
        }
    }

    fun moveCamera(target: LatLng?, zoom: Float, animation: Boolean) {
        // Either animates or jumps to target at zoom.
        if (animation) {
            aMap!!.animateCamera(CameraUpdateFactory.newLatLngZoom(target, zoom))
        } else {
            aMap!!.moveCamera(CameraUpdateFactory.newLatLngZoom(target, zoom))
        }
    }

    /**
     * 清理所有地图覆盖物
     */
    fun clearAllOverlays() {
        // Removes icons, names, wind markers, lines, wind radii and time labels. Distance lines,
        // range circles, the ground overlay and the centre marker stay, and so do forecastTracks
        // and timeLabels.
        for (i in 0 until pointMarkers.size()) {
            val m = pointMarkers.valueAt(i)
            m?.remove()
        }
        pointMarkers.clear()
        for (m in nameMarkers) {
            m?.remove()
        }
        nameMarkers.clear()
        windMarkerGroups.forEach {
            it.forEach { marker ->
                marker?.remove()
            }
        }
        windMarkerGroups.clear()
        polylines.forEach {
            it?.remove()
        }
        polylines.clear()
        clearPolygons()
        for (j in timeLabelMarkers.indices) {
            timeLabelMarkers[j].remove()
        }
        timeLabelMarkers.clear()
    }

    /**
     * 画台风路径及预测
     */
    fun drawTracks(tracks: List<List<TyphoonDetailEntity>>,
                   forecasts: List<List<ForecastTyphoonDetailEntity>?>,
                   animate: Boolean) {
        // When tracks are already drawn, the overlay animation stops and the route layer hides
        // before redrawing.
        setPanelsVisible(true)
        if (hasTrack) {
            cancelAnimation()
            hideRouteInfo()
        }
        // Created on the first call and emptied on later ones. It is rebuilt below in track order.
        val oldTracks = this.forecastTracks
        if (oldTracks == null) { //初始化
            this.forecastTracks = ArrayList()
        } else if (!oldTracks.isEmpty()) { // 再次获取
            this.forecastTracks!!.clear()
        }
        // Controls the name markers and whether moveIntoView runs for the latest point.
        hasMultipleTracks = tracks.size > 1
        maxTrackLength = 0
        run {
            var i = 0
            while (i < tracks.size) {
                val track: List<TyphoonDetailEntity> = tracks[i]
                var dataList: ArrayList<ArrayList<ForecastTyphoonDetailEntity>>? = null
                // A track only gets a forecastTracks entry when forecasts has a slot at i, so
                // forecastTracks can be shorter than tracks. The entry is null when that slot's
                // list is null.
                if (i < forecasts.size) { //存在预测
                    val latestPoint = track[track.size - 1]
                    val currForecastPointList = forecasts[i]
                    val currStamp: Long = AppUtils.toMillis(latestPoint.HAPPENTIME)
                    val currName = track[0].TyphoonName
                    if (currForecastPointList != null) {
                        val predicTyphoonDetailList = ArrayList<ArrayList<ForecastTyphoonDetailEntity>>()
                        dataList = predicTyphoonDetailList
                        val beijingMap: MutableMap<String?, ArrayList<ForecastTyphoonDetailEntity>> =
                            LinkedHashMap()
                        for (index in currForecastPointList.indices) {
                            val currPoint = currForecastPointList[index]
                            // Every forecast point of this track receives the track's name,
                            // including points that are filtered out below.
                            currPoint.TyphoonName = currName
                            // Only forecasts from station "北京" that are strictly later than the
                            // latest observed point are kept. Both times go through AppUtils.toMillis before
                            // comparing.
                            val currForecast = AppUtils.toMillis(currPoint.FORECASTTIME)
                            // 只显示北京，过滤小于当前实况时间的预测点
                            if ("北京" == currPoint.FORECASTSTATION && currForecast - currStamp > 0L) {
                                // Kept points are grouped by TYPHOONDETAILID in a LinkedHashMap,
                                // which preserves insertion order. Each point is appended to its
                                // group.
                                val detailId = currPoint.TYPHOONDETAILID
                                if (index == 0) {
                                    beijingMap[detailId] = ArrayList()
                                } else {
                                    var mapContains = false
                                    for (k in beijingMap.entries.indices) {
                                        if (beijingMap.containsKey(detailId)) {
                                            mapContains = true
                                        }
                                    }
                                    if (!mapContains) {
                                        beijingMap[detailId] = ArrayList()
                                    }
                                }
                                beijingMap[detailId]!!.add(currPoint)
                            }
                        }
                        // Each group overwrites slot 0, so only the last group in insertion order
                        // remains. For example, groups A then B leave [B].
                        for (list in beijingMap.values) {
                            if (predicTyphoonDetailList.size > 0) {
                                predicTyphoonDetailList[0] = list
                            } else {
                                predicTyphoonDetailList.add(0, list)
                            }
                        }
                        if (predicTyphoonDetailList.size > 0) {
                            // The surviving group is sorted with ForecastTyphoonDetailEntity's own
                            // compareTo.
                            Collections.sort(predicTyphoonDetailList[0])
                        }
                    }
                    this.forecastTracks!!.add(dataList)
                }
                // Animated draw: one linear ValueAnimator per track from 0 to points - 1 lasting
                // 100 ms per point. For example, 25 points run 0 to 24 over 2500 ms. The frame and
                // end listeners are stored under the track index.
                if (animate) {
                    binding.btnPlay.setVisibility(View.VISIBLE)
                    // 先取消之前的有可能存在的动画
                    cancelRunningAnimators()
                    setPlayButtonState(true)
                    val points: ArrayList<LatLng> = toLatLngsOf(track)
                    if (points.size > maxTrackLength) {
                        maxTrackLength = points.size
                    }
                    val animator = ValueAnimator.ofInt(0, points.size - 1).setDuration((points.size * 100).toLong())
                    animator.setInterpolator(LinearInterpolator())
                    val frameListener = TrackUpdateListener(this, i, points, track)
                    animator.addUpdateListener(frameListener)
                    frameListeners.put(i, frameListener)
                    val endListener = TrackEndListener(this, points, track, dataList, i)
                    endListeners.put(i, endListener)
                    animator.addListener(endListener)
                    animators.add(animator)
                    forecastMode = false
                } else {
                    // Static draw: the first load enters forecast mode with the play button shown.
                    // Later static draws hide the play button.
                    if (firstLoad) {
                        forecastMode = true
                        binding.btnPlay.setVisibility(View.VISIBLE)
                        drawTrack(i, track, dataList)
                    } else {
                        binding.btnPlay.setVisibility(View.GONE)
                        drawTrack(i, track, dataList)
                    }
                }
                i++
            }
        }
        firstLoad = false
        // All animators start together, unless a share is preparing them.
        for (animator in animators) {
            if (!shareInProgress) {
                animator.start() // 播放预测
            }
        }

        // 结点时间选择器数据
        val dataList = this.forecastTracks!!
        val list = timeLabels

        // One label list per track. The first call creates the lists and later calls empty the
        // existing ones.
        if (list.isEmpty()) {
            // 第一遍
            for (j in tracks.indices) {
                list.add(ArrayList())
            }
        } else {//再次加载
            for (j in list.indices) {
                list[j].clear()
            }
        }
        for (i in tracks.indices) {
            val track = tracks[i]
            val stamp = list[i]
            for (n in track.indices) {
                // HAPPENTIME must be non-null and at least 13 characters long. For a "yyyy-MM-dd
                // HH:mm:ss" string, characters 8–9 and 11–12 give "dd日HH时".
                val hourStamp = track[n].HAPPENTIME!!
                stamp.add(
                    hourStamp.substring(8, 10) + "日" + hourStamp.substring(
                        11,
                        13,
                    ) + "时"
                )
            }
        }
        // Forecast labels are appended after the observed ones of the same track, so picker
        // positions line up with posIndex.
        for (i in dataList.indices) {
            val forecastLists = dataList[i]
            if (forecastLists == null || forecastLists.isEmpty()) {
                continue
            }
            val predicTyphoonDetailList: List<ForecastTyphoonDetailEntity> = forecastLists[0]
            val stamp = list[i] //下标匹配
            for (n in predicTyphoonDetailList.indices) {
                val hourStamp = predicTyphoonDetailList[n].FORECASTTIME!!
                stamp.add(
                    hourStamp.substring(8, 10) + "日" + hourStamp.substring(
                        11,
                        13,
                    ) + "时"
                )
            }
        }
    }

    /**
     * 画台风（一个规约下的多个预测）
     *
     * @param index
     * @param typhoonDetails  一条台风路径下的集合
     * @param predictLists  对应台风路径下的预测列表
     */
    fun drawTrack(index: Int, typhoonDetails: List<TyphoonDetailEntity>, predictLists: ArrayList<ArrayList<ForecastTyphoonDetailEntity>>?) {
        // Static drawing sets the play button to its idle icon.
        setPlayButtonState(false)
        // 将台风轨迹点转换为LatLng数据
        val points: ArrayList<LatLng> = toLatLngsOf(typhoonDetails)
        // Needs a non-empty list. Each point gets a wind marker and a segment. The last point then
        // gets the rotating icon, the wind radii and the forecast points.
        for (i in typhoonDetails.indices) {
            // 画点
            drawTrackPoint(index, i, points, typhoonDetails)
        }

        val last = typhoonDetails.size - 1
        // 画台风结点
        addTyphoonMarker(index, last, typhoonDetails)
        // 画最新点的风圈
        drawWindRadii(index, typhoonDetails[last])
        // 画预测点
        drawForecastPoints(points, typhoonDetails, predictLists, index)
    }

    /**
     * 添加台风结点旋转图标，多个台风时在最后一个点显示台风名称
     */
    fun addTyphoonMarker(index: Int, posIndex: Int, typhoonDetails: List<TyphoonDetailEntity>) {
        //************** 台风结点 ************************/
        val iconImg = ImageView(context)
        // A local 35 dp size with 5 dp padding. It hides the iconSize field, which stays 15 dp.
        val iconSize = DensityUtils.dp2px(35f)
        val iconHeight = DensityUtils.dp2px(35f)
        iconImg.setLayoutParams(ViewGroup.LayoutParams(iconSize, iconHeight))
        val padding = DensityUtils.dp2px(5f)
        iconImg.setPadding(padding, padding, padding, padding)
        var nameBitmap: Bitmap? = null
        // The icon drawable is loaded once and cached in the field.
        if (iconDrawable == null) {
            iconDrawable = ResourcesCompat.getDrawable(context!!.resources, R.drawable.typhoon_icon, null) as BitmapDrawable
            val widthICON = iconDrawable!!.bitmap.width
            EventLogger.log(2, "台风icon", widthICON)
        }
        iconImg.setImageBitmap(iconDrawable!!.bitmap)
        // The options are reused. The icon is re-rendered from the view on each call, and zIndex 2
        // keeps it above the wind markers at zIndex 1.
        if (iconMarkerOptions == null) {
            iconMarkerOptions = MarkerOptions().icon(BitmapDescriptorFactory.fromView(iconImg))
                .anchor(0.5f, 0.5f).zIndex(2f)
        } else {
            iconMarkerOptions!!.icon(BitmapDescriptorFactory.fromView(iconImg))
        }
        val detail = typhoonDetails[posIndex]
        val latLng = LatLng(detail.LATITUDE, detail.LONGITUDE, false)
        iconMarkerOptions!!.position(latLng)

        // 之前有历史marker的要移除
        val tfMarker0 = pointMarkers[index]
        if (tfMarker0 != null) {
            pointMarkers.remove(index)
            tfMarker0.remove()
        }

        val tfMarker: Marker = aMap!!.addMarker(iconMarkerOptions)
        pointMarkers.put(index, tfMarker)
        //************** 台风名称 ************************/
        if (posIndex == typhoonDetails.size - 1 && hasMultipleTracks) { //最后一个点画台风名称
            if (nameMarkerOptions == null) {
                nameMarkerOptions = MarkerOptions()
                    .anchor(0f, 0.5f)
            }
            val nameOptions = nameMarkerOptions!!
            val typhoonName = detail.TyphoonName
            if (!TextUtils.isEmpty(typhoonName)) {
                if (typhoonNamePaint == null) {
                    typhoonNamePaint = Paint()
                    typhoonNamePaint!!.textSize = DensityUtils.dp2px(13f).toFloat()
                    typhoonNamePaint!!.textAlign = Paint.Align.LEFT
                    typhoonNamePaint!!.typeface = Typeface.DEFAULT_BOLD
                    typhoonNamePaint!!.color = Color.parseColor("#ffffff")
                }
                // Width is text + iconSize/2 + 30 px and height is text + 20 px. The nine-patch
                // starts at the offset and the text 20 px after it. For example, 100 px of text
                // with a 52 px offset gives 182 px.
                val textWidth = typhoonNamePaint!!.measureText(typhoonName!!).toInt()
                val textHeight = (typhoonNamePaint!!.descent() - typhoonNamePaint!!.ascent()).toInt()
                val raw = BitmapFactory.decodeResource(resources, R.drawable.typhoon_name_bg)
                val ninePatch = NinePatch(raw, raw.ninePatchChunk, null)
                val offset = iconSize / 2
                val width = textWidth + offset + 30
                val height = textHeight + 20
                val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                nameBitmap = bitmap
                val canvas = Canvas(bitmap)
                ninePatch.draw(canvas, Rect(offset, 0, width, height))
                canvas.drawText(typhoonName, (offset + 20).toFloat(), textHeight - typhoonNamePaint!!.descent() + 10, typhoonNamePaint!!)
            }
            nameOptions.icon(BitmapDescriptorFactory.fromBitmap(nameBitmap)).position(latLng).zIndex(2f)
            val nameMarker: Marker = aMap!!.addMarker(nameMarkerOptions)
            nameMarker.isClickable = false
            nameMarkers.add(nameMarker)
        }

        // The attached entity comes from viewModel.typhoonDetails[index], so the typhoonDetails
        // argument must line up with that list.
        val tyhoonDetails: List<TyphoonDetailEntity> = viewModel.typhoonDetails[index]
        tfMarker.title = index.toString() + ""
        val typDetail: TyphoonDetailEntity = tyhoonDetails[posIndex] //当前台风点对象
        typDetail.posIndex = posIndex
        tfMarker.setObject(typDetail)
        tfMarker.isVisible = true
        val position = posIndex
        val totalTime = 1000
        // 根据点位计算起始角度，使各点图标旋转连贯
        val rotateAngle: Float = position * 360 / (totalTime / 100f) % 360
        EventLogger.log(2, "台风", "旋转角度$rotateAngle")

        val rotateAnimation: Animation = RotateAnimation(rotateAngle, 360 + rotateAngle)
        rotateAnimation.setDuration(1000)
        rotateAnimation.setInterpolator(LinearInterpolator())
        rotateAnimation.setAnimationListener(RotateListener(this))
        tfMarker.setAnimation(rotateAnimation)
        tfMarker.startAnimation()
        tfMarker.setInfoWindowEnable(true)
    }

    /**
     * 添加风力等级图标Marker
     *
     * @return 风力点标记
     */
    fun addWindMarker(latLng: LatLng, windFloatPower: Float, mIndex: Int): Marker {
        val ivTextView = ImageView(context)
        // Stores 15 dp in the iconSize field, which createTextBitmap reads for its left padding.
        iconSize = DensityUtils.dp2px(15f)
        val iconHeight = DensityUtils.dp2px(15f)
        ivTextView.setLayoutParams(ViewGroup.LayoutParams(iconSize, iconHeight))
        val iconPadding = DensityUtils.dp2px(4f)
        ivTextView.setPadding(iconPadding, iconPadding, iconPadding, iconPadding)
        // The six level icons are decoded only on the first call.
        if (textBitmaps.isEmpty()) {
            val iconDrawable_4 = ResourcesCompat.getDrawable(context!!.resources, R.drawable.typhoon_wind_6_7, null) as BitmapDrawable
            val btmap_4 = iconDrawable_4.bitmap
            val iconDrawable_5 = ResourcesCompat.getDrawable(context!!.resources, R.drawable.typhoon_wind_8_9, null) as BitmapDrawable
            val btmap_5 = iconDrawable_5.bitmap
            val iconDrawable_6 = ResourcesCompat.getDrawable(context!!.resources, R.drawable.typhoon_wind_10_11, null) as BitmapDrawable
            val btmap_6 = iconDrawable_6.bitmap
            val iconDrawable_7 = ResourcesCompat.getDrawable(context!!.resources, R.drawable.typhoon_wind_12_13, null) as BitmapDrawable
            val btmap_7 = iconDrawable_7.bitmap
            val iconDrawable_8 = ResourcesCompat.getDrawable(context!!.resources, R.drawable.typhoon_wind_14_15, null) as BitmapDrawable
            val btmap_8 = iconDrawable_8.bitmap
            val iconDrawable_9 = ResourcesCompat.getDrawable(context!!.resources, R.drawable.typhoon_wind_16, null) as BitmapDrawable
            val btmap_9 = iconDrawable_9.bitmap
            textBitmaps.add(btmap_4)
            textBitmaps.add(btmap_5)
            textBitmaps.add(btmap_6)
            textBitmaps.add(btmap_7)
            textBitmaps.add(btmap_8)
            textBitmaps.add(btmap_9)
        }
        val tempBitmap: Bitmap
        // Ranges 6–7, 8–9, 10–11, 12–13 and 14–15 pick their own icons, and 16 or more picks the
        // last. Any other value, such as below 6 or 7.5, uses the first icon.
        tempBitmap = if (windFloatPower >= 6 && windFloatPower <= 7) {
            textBitmaps[0]
        } else if (windFloatPower >= 8 && windFloatPower <= 9) {
            textBitmaps[1]
        } else if (windFloatPower >= 10 && windFloatPower <= 11) {
            textBitmaps[2]
        } else if (windFloatPower >= 12 && windFloatPower <= 13) {
            textBitmaps[3]
        } else if (windFloatPower >= 14 && windFloatPower <= 15) {
            textBitmaps[4]
        } else if (windFloatPower >= 16) {
            textBitmaps[5]
        } else {
            textBitmaps[0]
        }
        ivTextView.setImageBitmap(tempBitmap)
        if (windMarkerOptions == null) {
            windMarkerOptions = MarkerOptions().icon(BitmapDescriptorFactory.fromView(ivTextView))
                .anchor(0.5f, 0.5f).zIndex(1f)
        } else {
            windMarkerOptions!!.icon(BitmapDescriptorFactory.fromView(ivTextView))
        }
        windMarkerOptions!!.position(latLng)
        val marker = aMap!!.addMarker(windMarkerOptions)
        // The groups are created once, sized from viewModel.typhoonDetails. mIndex must be below
        // that count.
        if (windMarkerGroups.isEmpty()) {
            for (i in viewModel.typhoonDetails.indices) { // 创建集合
                windMarkerGroups.add(ArrayList())
            }
        }
        val markerList = windMarkerGroups[mIndex]
        markerList.add(marker)
        return marker
    }

    fun getForecastMarker(i: Int): Marker? {
        // Returns marker i of group lastMarkerIndex, or null when the group has i or fewer
        // markers.
        val markerList = windMarkerGroups[lastMarkerIndex]
        if (markerList.size > i) {
            return markerList[i]
        }
        return null
    }

    /**
     * 隐藏结点时间选择器
     */
    fun hideTimePicker() {
        if (binding.timePicker.getVisibility() == View.VISIBLE) {
            binding.timePicker.setVisibility(View.GONE)
        }
    }

    /**
     * 画最新点的7、10、12级风圈
     */
    fun drawWindRadii(index: Int, point: TyphoonDetailEntity) {
        // The previous radii for this track are removed first. Each level is drawn only when its
        // overall radius is non-zero.
        val polygons = polygonsByIndex[index]
        if (polygons != null && !polygons.isEmpty()) {
            for (polygon in polygons) {
                polygon.remove()
            }
            polygonsByIndex.remove(index)
        }
        // 圆心点
        val center = LatLng(point.LATITUDE, point.LONGITUDE)
        // 画风圈
        if (point.WINDRADIUS7 != 0.0f) { // 7级风圈
            drawWindCircle(
                index, center,
                point.WINDRADIUS7NE, point.WINDRADIUS7SE,
                point.WINDRADIUS7SW, point.WINDRADIUS7NW,
                Color.argb(150, 254, 239, 177), Color.argb(150, 245, 210, 63)
            )
        }
        if (point.WINDRADIUS10 != 0.0f) { // 10级风圈
            drawWindCircle(
                index, center,
                point.WINDRADIUS10NE, point.WINDRADIUS10SE,
                point.WINDRADIUS10SW, point.WINDRADIUS10NW,
                Color.argb(150, 255, 177, 254), Color.argb(150, 254, 67, 253)
            )
        }
        if (point.WINDRADIUS12 != 0.0f) { // 12级风圈
            drawWindCircle(
                index, center,
                point.WINDRADIUS12NE, point.WINDRADIUS12SE,
                point.WINDRADIUS12SW, point.WINDRADIUS12NW,
                Color.argb(150, 255, 177, 177), Color.argb(150, 254, 68, 67)
            )
        }
    }

    /**
     * 绘制台风四个象限风圈
     */
    fun drawWindCircle(index: Int, center: LatLng, ne: Float, se: Float, sw: Float, nw: Float, bgColor: Int, strokeColor: Int) {
        EventLogger.log(2, "drawTypRange", "$index--$center")
        val options: PolygonOptions = PolygonOptions()
        val lineWidth: Float = 3f
        options.strokeWidth(lineWidth).fillColor(bgColor).strokeColor(strokeColor)
        // 16 points per quadrant (i = 0..15), 6° apart. i*90/15 is integer division but always
        // exact.
        val angleCount: Int = 15
        // 纬度
        val latitude: Double = center.latitude
        // 纬度与经度换算比例，纬度1度约为111公里，经度比例系数则随纬度不同变化。
        val ratio: Double = Math.cos(latitude * 0.017453292519943295) * 111.0
        // 东北象限
        for (i in 0..angleCount) {
            val rad = i * 90 / angleCount * 3.141592653589793 / 180.0
            val dx = Math.sin(rad) * ne / ratio
            val dy = Math.cos(rad) * ne / 111.0
            options.add(LatLng(latitude + dy, center.longitude + dx, false))
        }
        // 东南
        for (i in angleCount downTo 0) {
            val rad = i * 90 / angleCount * 3.141592653589793 / 180.0
            val dx = Math.sin(rad) * se / ratio
            val dy = Math.cos(rad) * se / 111.0
            options.add(LatLng(latitude - dy, center.longitude + dx, false))
        }
        // 西南
        for (i in 0..angleCount) {
            val rad = i * 90 / angleCount * 3.141592653589793 / 180.0
            val dx = Math.sin(rad) * sw / ratio
            val dy = Math.cos(rad) * sw / 111.0
            options.add(LatLng(latitude - dy, center.longitude - dx, false))
        }
        // 西北
        for (i in angleCount downTo 0) {
            val rad = i * 90 / angleCount * 3.141592653589793 / 180.0
            val dx = Math.sin(rad) * nw / ratio
            val dy = Math.cos(rad) * nw / 111.0
            options.add(LatLng(latitude + dy, center.longitude - dx, false))
        }
        // The polygon is appended to this track's list, which is created on the first level drawn.
        val polygon = aMap!!.addPolygon(options)
        val polygons = polygonsByIndex[index]
        if (polygons == null) {
            val polygonList: ArrayList<Polygon> = ArrayList()
            polygonList.add(polygon)
            polygonsByIndex.put(index, polygonList)
        } else {
            polygons.add(polygon)
        }
    }

    /**
     * 清除所有地图上的风圈
     */
    fun clearPolygons() {
        // Removes every track's polygons and empties the index.
        for (i in 0 until this.polygonsByIndex.size()) {
            val polygons = this.polygonsByIndex.valueAt(i)
            if (polygons != null) {
                for (polygon: Polygon in polygons) {
                    polygon.remove()
                }
            }
        }
        this.polygonsByIndex.clear()
    }

    /**
     * 隐藏地面覆盖物
     */
    fun hideGroundOverlay() {
        // Hides the overlay and its legend but keeps the object.
        if (groundOverlay != null) {
            groundOverlay!!.isVisible = false
        }
        binding.groundLegend.setVisibility(View.INVISIBLE)
    }

    /* 暂停或继续地面覆盖物动画 */
    fun pauseOverlayAnimation(pause: Boolean) {
        // Acts only when a visible overlay and its animator both exist.
        if (groundOverlay != null && groundOverlay!!.isVisible && animator != null) {
            if (pause) {
                animator!!.pause()
            } else {
                animator!!.resume()
            }
        }
    }

    /**
     * 获取各台风当前点的经纬度
     */
    fun collectPoints(src: List<List<TyphoonDetailEntity>>, latestOnly: Boolean): ArrayList<LatLng> {
        // One LatLng per track: the last point when latestOnly is true, otherwise the point at
        // pointIndexes[i], which defaults to 0.
        val result: ArrayList<LatLng> = ArrayList()
        for (i in src.indices) {
            val track: List<TyphoonDetailEntity>
            track = if (latestOnly) {
                src[i]
            } else {
                src[i]
            }
            val pt: TyphoonDetailEntity = if (latestOnly) track[track.size - 1]
            else track[pointIndexes[i]]
            result.add(LatLng(pt.LATITUDE, pt.LONGITUDE, false))
        }
        return result
    }

    /**
     * 画测距连接线
     */
    fun drawDistanceLines(center: LatLng?, others: List<LatLng?>) {
        // The first call switches the button to its on state.
        if (!distanceDrawn) {
            distanceDrawn = true
            binding.ivDistance.setBackgroundResource(R.drawable.typhoon_distance_on)
            binding.tvDistance.setTextColor(resources.getColor(R.color.text_unselected))
        }
        if (distanceLines == null) {
            distanceLines = ArrayList()
        }
        if (distanceLabels == null) {
            distanceLabels = ArrayList()
        }

        for (i in others.indices) {
            val point = others[i]
            if (point != null) {
                // Each line runs from the point to center, so center must be non-null whenever a
                // point is present.
                val dx = Math.abs(point.longitude - center!!.longitude)
                val dy = Math.abs(point.latitude - center.latitude)
                val lineOption = PolylineOptions().zIndex(3f)
                    .add(point)
                    .add(center)
                    .setDottedLine(true)
                    .setDottedLineType(0)
                    .color(resources.getColor(R.color.colorPrimary))
                    .width(10f)
                val line = aMap!!.addPolyline(lineOption)
                distanceLines!!.add(line)
                val middleLong: Double
                // Midpoint = smaller coordinate + half the difference. For example, longitudes 113
                // and 125 give 119.
                middleLong = if (point.longitude > center.longitude) {
                    dx / 2 + center.longitude
                } else {
                    dx / 2 + point.longitude
                }
                val middleLat: Double
                middleLat = if (point.latitude > center.latitude) {
                    dy / 2 + center.latitude
                } else {
                    dy / 2 + point.latitude
                }
                val options: TextOptions
                // Metres are rounded to the nearest km. For example, 1234567 m gives 1234.567 +
                // 0.5, shown as 1235公里.
                options = TextOptions()
                    .text((AMapUtils.calculateLineDistance(point, center) / 1000f + 0.5).toInt().toString() + "公里")
                    .backgroundColor(resources.getColor(R.color.colorPrimary))
                    .fontSize(DensityUtils.dp2px(12f))
                    .fontColor(-1)
                    .zIndex(3f)
                    .position(LatLng(middleLat, middleLong, false))
                val label = aMap!!.addText(options)
                distanceLabels!!.add(label)
            }
        }
    }

    /**
     * 清除测距连接线
     */
    fun clearDistanceLines() {
        // The button state and the flag reset even when nothing was drawn.
        if (distanceLines != null) {
            for (line: Polyline in distanceLines!!) {
                line.remove()
            }
            distanceLines!!.clear()
        }
        if (distanceLabels != null) {
            for (label: Text in distanceLabels!!) {
                label.remove()
            }
            distanceLabels!!.clear()
        }
        binding.ivDistance.setBackgroundResource(R.drawable.typhoon_distance_off)
        binding.tvDistance.setTextColor(resources.getColor(R.color.typhoon_text_normal))
        distanceDrawn = false
    }

    /**
     * 画历史台风结点
     */
    fun drawTrackPoint(index: Int, i: Int, points: ArrayList<LatLng>, typhoonDetails: List<TyphoonDetailEntity>) {
        // Wind power is cut to an integer before the icon lookup. The marker title and posIndex
        // feed showTimePicker.
        val ll = points[i]
        val detail = typhoonDetails[i]
        //************** 台风结点风速 ************************/
        val windMarker = addWindMarker(ll, detail.WINDPOWER.toInt().toFloat(), index)
        windMarker.setInfoWindowEnable(true)
        detail.posIndex = i
        windMarker.setObject(detail)
        windMarker.title = index.toString() + ""

        //************** 台风路径线段 ************************/
        if (i != 0) {
            // 根据当前点的风力着色
            val p_10 = points[i - 1]
            // Each segment runs from the previous point to this one and takes this point's
            // wind-power colour. The first point has no segment.
            val p_0s = points[i]
            val gradientColor = UserHolder.windPowerColor(typhoonDetails[i].WINDPOWER.toInt())
            val byPassLine: Polyline = aMap!!.addPolyline(PolylineOptions().zIndex(1f)
                .add(p_10)
                .add(p_0s)
                .color(gradientColor)
                .width(DensityUtils.dp2px(2f).toFloat()))
            polylines.add(byPassLine)
        }
    }

    /**
     * 画台风预测点
     */
    fun drawForecastPoints(points: List<LatLng>, typhoonDetails: List<TyphoonDetailEntity>, preList: List<List<ForecastTyphoonDetailEntity>>?, index: Int) {
        // Returns without drawing when there is no forecast list or it is empty.
        if (preList == null || preList.isEmpty()) {
            return
        }
        val nowLatLng = points[points.size - 1]
        // 连接点
        for (i in preList.indices) {
            val preTfList: List<ForecastTyphoonDetailEntity> = preList[i]
            for (j in preTfList.indices) {
                val tfDetail: TyphoonDetailEntity = preTfList[j]
                val pt = LatLng(tfDetail.LATITUDE, tfDetail.LONGITUDE, false)
                // 预测点索引接在实况点之后
                val curTfIndex = typhoonDetails.size + j
                val forecastMarker = addWindMarker(pt, tfDetail.WINDPOWER, index)
                forecastMarker.setInfoWindowEnable(true)
                tfDetail.posIndex = curTfIndex
                forecastMarker.setObject(tfDetail)
                forecastMarker.setTitle(index.toString() + "")
                // The first forecast is joined to the latest observed point using that point's
                // power. Later forecasts are joined to the previous forecast using their own
                // power.
                if (j == 0) {
                    // 预测开始点
                    drawDottedLine(nowLatLng, pt, typhoonDetails[points.size - 1].WINDPOWER)
                } else {
                    val prePreTfDetail: TyphoonDetailEntity = preTfList[j - 1]
                    val prePt = LatLng(prePreTfDetail.LATITUDE, prePreTfDetail.LONGITUDE, false)
                    drawDottedLine(prePt, pt, tfDetail.WINDPOWER)
                }
            }
        }
    }

    /**
     * 绘制虚线
     */
    fun drawDottedLine(start: LatLng, end: LatLng, windPower: Float) {
        // Dashed and geodesic, and added to polylines so clearAllOverlays removes it.
        val borderColor = UserHolder.windPowerColor(windPower.toInt())
        val borderLine = aMap!!.addPolyline(PolylineOptions().zIndex(1f)
            .add(start).add(end)
            .setDottedLine(true)
            .setDottedLineType(0).color(borderColor)
            .width(DensityUtils.dp2px(3f).toFloat()).geodesic(true))
        polylines.add(borderLine)
    }

    /**
     * Per track index: observed labels followed by forecast labels. showTimePicker reads these
     * lists.
     */
    @JvmField
    val timeLabels: ArrayList<ArrayList<String>> = ArrayList()

    /**
     * 创建结点时间描边文字
     */
    fun createTextBitmap(name: String?, paint: TextPaint): Bitmap? {
        // Returns null for an empty name. The bitmap is iconSize/2 + text wide and at least 1 px
        // in each direction.
        if (TextUtils.isEmpty(name)) {
            return null
        }
        val textWidth: Float = paint.measureText(name)
        // 文字高度
        val textHeight: Float = paint.descent() - paint.ascent()
        val bitmap = Bitmap.createBitmap(
            maxOf(1, iconSize / 2 + textWidth.toInt()), maxOf(1, textHeight.toInt()), Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        // 绘制描边
        paint.strokeWidth = DensityUtils.dp2px(1f).toFloat()
        paint.style = Paint.Style.STROKE
        paint.isFakeBoldText = true
        paint.color = Color.parseColor("#ffffff")
        canvas.drawText(name!!, (iconSize / 2).toFloat(), textHeight - paint.descent(), paint)
        paint.style = Paint.Style.FILL
        paint.isFakeBoldText = false
        paint.color = Color.parseColor("#323232")
        paint.strokeWidth = 0f
        canvas.drawText(name, (iconSize / 2).toFloat(), textHeight - paint.descent(), paint)
        return bitmap
    }

    /* 设置历史列表adapter */
    fun setHistoryList(temp: List<*>) {
        // The first call builds the adapter, creates ten year slots and fills only year 0 with
        // false.
        val descAdapter = historyDescAdapter
        if (descAdapter == null) {
            val listener = HistoryItemClickListener(0, this, temp)
            val adapter = HistoryDescAdapter()
            adapter.data = ArrayList()
            val datas = adapter.data
            adapter.checkedStates = SparseArray()
            adapter.context = context
            datas.addAll(temp)
            adapter.listener = listener
            adapter.yearCount = maxHistoryCount
            // 默认选中0
            adapter.yearIndex = 0
            var year = 0
            while (year < adapter.yearCount) {
                adapter.checkedStates.put(year, ArrayList())
                year++
            }
            for (i in 0 until adapter.data.size) {
                adapter.checkedStates[0].add(false)
            }
            historyDescAdapter = adapter
            historyBinding!!.historyList.adapter = adapter
            return
        }
        // 刷新数据
        descAdapter.yearIndex = historyPosition
        val yearIndex = descAdapter.yearIndex
        val datas = descAdapter.data
        datas.clear()
        datas.addAll(temp)
        // 根据年份数据更新状态
        val status = descAdapter.checkedStates.get(yearIndex)
        for (i in temp.indices) {
            status.add(false)
        }
        descAdapter.notifyDataSetChanged()
    }

    fun showShareDialog() {
        // Each call makes a new LazyHolder. Cancelling the dialog goes to ShareCancelListener mode
        // 1.
        val holder = LazyHolder(activity)
        progressDialog = holder
        val listener = ShareCancelListener(1, this)
        (holder.dialog as Dialog).setOnCancelListener(listener)
        (holder.dialog as Dialog).show()
    }

    /**
     * 重置台风顶部一级菜单
     */
    fun resetTabs() {
        // Calling selectTab with false restores both tabs to normal and makes both buttons
        // clickable again.
        selectTab(binding.ivWindTab, binding.tvWindTab, false)
        selectTab(binding.ivRadarTab, binding.tvRadarTab, false)
    }

    fun selectTab(tab: View, label: TextView, active: Boolean) {
        // Both tabs reset first, then the chosen one is highlighted when active is true.
        binding.ivRadarTab.setBackgroundResource(R.drawable.typhoon_tab_radar)
        binding.tvRadarTab.setTextColor(resources.getColor(R.color.typhoon_text_normal))
        binding.ivWindTab.setBackgroundResource(R.drawable.typhoon_tab_cloud)
        binding.tvWindTab.setTextColor(resources.getColor(R.color.typhoon_text_normal))

        // 激活风和雷达菜单，打开当前菜单
        binding.btnWind.setClickable(true)
        binding.btnRadar.setClickable(true)
        if (active) {
            tab.setBackgroundResource(
                if (tab == binding.ivRadarTab) R.drawable.typhoon_tab_radar_on
                else R.drawable.typhoon_tab_cloud_on
            )
            label.setTextColor(resources.getColor(R.color.text_unselected))
        }
    }

    /**
     * 开始录制当前是第几个点
     *
     * @param currentPlayPoint
     */
    fun setShareRoute(currentPlayPoint: Int) {
        // Positions each track animator at point × 100 + 1 ms. For example, point 3 gives 301 ms.
        for (j in animators.indices) {
            val count = viewModel.typhoonDetails[j].size
            val animator = animators[j]
            if (currentPlayPoint < count) {
                // 播放中
                val playTime = currentPlayPoint * 100
                EventLogger.log("setShareRoute playTime$playTime")
                animator.currentPlayTime = (playTime + 1).toLong()
            } else { // 该台风动画已结束
                // Once the point is past a track's length, the animator is ended once.
                // listeners[0] is the TrackEndListener, the only listener drawTracks added with
                // addListener.
                val endListener = animator.listeners[0] as TrackEndListener
                if (!endListener.finished) {
                    animator.end()
                    EventLogger.log("setShareRoute : end")
                }
            }
        }
    }

    /**
     * 定位
     */
    fun startLocation() {
        // Returns early if a client exists, otherwise builds a continuous, high-accuracy client
        // with address lookup.
        if (locationClient != null) {
            return
        }
        val locationOption = LocationClientOption()
        locationOption.locationMode = LocationClientOption.LocationMode.Hight_Accuracy
        locationOption.setOnceLocation(false)
        locationOption.setIsNeedAddress(true)
        locationListener = TyphoonLocationListener(this)
        try {
            //定位相关设置
            locationClient = LocationClient(context)
            locationClient!!.setLocOption(locationOption)
            locationClient!!.registerLocationListener(locationListener)
            locationClient!!.start()
        } catch (e: Exception) {
            // Exceptions are reported to the crash reporter instead of being thrown.
            CrashReport.postCatchedException(Throwable("台风页面定位异常", e))
        }
    }

    // 暂停所有轨迹动画
    fun pauseAnimations() {
        // Pauses started animators and shows the play icon.
        for (i in animators.indices) {
            val animator = animators[i]
            if (animator != null && animator.isStarted) {
                animator.pause() //暂停
                setPlayButtonState(false)
            }
        }
    }

    /**
     * 播放动画
     */
    fun playAnimations(active: Boolean) {
        // Restarting clears the map and starts each animator from time 0. Otherwise started
        // animators resume, or all animators pause.
        setPlayButtonState(active)
        if (active && replayFromStart) { // 如果已选择播放，则先清除地图上所有台风覆盖物
            clearAllOverlays()
        }
        for (i in animators.indices) {
            val animator = animators[i]
            if (animator == null) {
                continue
            }
            if (active) {
                if (replayFromStart) {
                    //表示重新播放
                    animator.currentPlayTime = 0
                    animator.start()
                } else {
                    if (animator.isStarted) {
                        animator.resume()
                    }
                }
            } else {
                animator.pause()
            }
        }
    }

    /**
     * 取消地面覆盖物动画及刷新任务
     */
    fun cancelAnimation() {
        // Stops the overlay animation and removes the pending refresh task from the handler.
        if (animator != null && animator!!.isStarted) {
            animator!!.cancel()
        }

        // 取消handler
        val currentHandler = handler
        if (currentHandler != null) {
            if (refreshTask == null) {
                refreshTask = RefreshTask(5, this)
            }
            currentHandler.removeCallbacks(refreshTask!!)
        }
    }

    /**
     * 取消掉正在运行的台风轨迹动画
     */
    fun cancelRunningAnimators() {
        // Cancels only started animators. Cancel still runs their attached listeners.
        for (i in animators.indices) {
            val animator = animators[i]
            if (animator != null && animator.isStarted) {
                animator.cancel()
            }
        }
    }

    fun hideRouteInfo() {
        // Acts only while the route layer is visible: it cancels and clears the timer, pauses and
        // clears the helper, and resets the button and legend.
        if (binding != null && binding.routeLayer.getVisibility() == View.VISIBLE) {
            val w = viewModel.routeHelper
            if (w != null) {
                if (w.timer != null) {
                    w.timer!!.cancel()
                    w.timer = null
                }
                w.paused = true
                w.clear()
                w.view.setVisibility(View.GONE)
            }
            binding.ivRoute.setBackgroundResource(R.drawable.typhoon_route_off)
            isRouteShown = false
            binding.routeLegend.setVisibility(View.INVISIBLE)
        }
    }

    fun setPlayButtonState(active: Boolean) {
        // The pause icon shows while playing and the play icon while idle.
        playButtonActive = active
        if (active) {
            binding.ivPlay.setBackgroundResource(R.drawable.typhoon_ic_pause)
        } else {
            binding.ivPlay.setBackgroundResource(R.drawable.typhoon_ic_play)
        }
    }
}
