/*
 * Runs a map screen of short-range weather on an AMap map. Radar or cloud-image frames are shown
 * on one ground overlay and played by a ValueAnimator. The map also carries danger, lightning,
 * rain-station and location markers, border tile overlays, and county polygons that are shown or
 * hidden by the selected area. initData sets up the map, camera, area list and click handlers,
 * then switches danger and radar on. initViewObservable hands the view model's LiveData to
 * observer objects that are given this fragment. Each button in onClick flips a shared flag in
 * DensityUtils, restyles itself and builds or tears down its layer; onDestroyView resets those
 * flags. Playback state is spread over animator, handler, runnable, selectedAreaIndex and
 * isPaused, which stopAnimation, pauseAnimation and cancelCallback update together.
 */
package cn.com.cynovo.henanmeteor.ui.impending

import strings.StringUtil
import analytics.AnalyticsHelper
import area.AreaCodeMap
import S2.ApiService
import consumer.ImpendingInfoConsumer
import consumer.ResultHandler
import density.DensityUtils
import listener.DismissClickListener
import impending.BorderTileProvider
import impending.BottomBarClickListener
import impending.CancelListener
import impending.CheckedChangeListener
import impending.ImpendingDataObserver
import impending.ImpendingRunnable
import impending.ImpendingStateObserver
import impending.MapTouchListener
import impending.PlayClickListener
import impending.ProgressChangeListener
import impending.ScreenshotCallback
import impending.ThunderCountDownTimer
import json.JsonParser
import observer.LiveDataObserver
import picker.AreaPickerListener
import radar.RadarFramesObserver
import dialog.ProgressDialogHolder
import station.RainStationLayer
import tools.ActivityTracker
import util.EventLogger
import result.ResultConsumer
import support.fillBoundaryParams
import toast.ToastUtil
import android.animation.ValueAnimator
import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import cn.com.cynovo.common_base.base.BaseViewModel
import cn.com.cynovo.common_base.base.LazyFragment
import cn.com.cynovo.common_base.bean.LocationInfo
import cn.com.cynovo.henanmeteor.MyApp
import cn.com.cynovo.henanmeteor.R
import cn.com.cynovo.henanmeteor.ViewModelFactory
import cn.com.cynovo.henanmeteor.adapter.WarnAdapter
import cn.com.cynovo.henanmeteor.bean.LiveThunder
import cn.com.cynovo.henanmeteor.bean.impending.CountyInfo
import cn.com.cynovo.henanmeteor.bean.impending.RadarEntity
import cn.com.cynovo.henanmeteor.bean.main.LiveRankRainRank
import cn.com.cynovo.henanmeteor.bean.map.StationItem
import cn.com.cynovo.henanmeteor.data.MainRepository
import cn.com.cynovo.henanmeteor.databinding.ImpendingChartDialogBinding
import cn.com.cynovo.henanmeteor.databinding.ImpendingDialogLayerBinding
import cn.com.cynovo.henanmeteor.databinding.ImpendingFragmentBinding
import cn.com.cynovo.henanmeteor.helper.AnimatorStateListener
import cn.com.cynovo.henanmeteor.helper.LocationConsumer
import cn.com.cynovo.henanmeteor.helper.RadarFrameUpdateListener
import cn.com.cynovo.henanmeteor.viewmodel.GifShareVM
import cn.com.cynovo.henanmeteor.viewmodel.impending.ImpendingFragmentVM

import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptor
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.GroundOverlay
import com.amap.api.maps.model.GroundOverlayOptions
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.Polygon
import com.amap.api.maps.model.TileOverlay
import com.amap.api.maps.model.TileOverlayOptions
import com.github.gzuliyujiang.wheelpicker.OptionPicker
import com.google.android.material.bottomsheet.BottomSheetDialog

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Registered as the click listener for the toolbar buttons in initData, so onClick sees every one
 * of them. It is open, and loadImpendingInfo, loadRadarFrames, markInflated and showTimeline are
 * open members that a subclass may replace.
 */
open class ImpendingFragment: LazyFragment<ImpendingFragmentBinding,ImpendingFragmentVM>(),View.OnClickListener{

    /**
     * Holds polygon lists keyed by county name. highlightCounties matches these keys against the
     * name field of the parsed county list, and switching the warn button off hides every polygon
     * held here.
     */
    val countyMap:HashMap<String, MutableList<Polygon> > = hashMapOf()

    val defaultZoom = 2

    /**
     * Cancelled both when the lightning layer is switched off and in onDestroy.
     */
    var thunderTimer: ThunderCountDownTimer?=null

    /**
     * Template with three %d placeholders, used for the province border layer that onAreaSelected
     * creates through addBorderTileLayer.
     */
    val provinceTileUrl = "http://203.0.113.10:10003/Files/MapFile/HW/henan_line/lanhui/bianjie/Mercator/%d/%d/%d.png"
    val nameTileUrl = "http://203.0.113.20:10003/Files/MapFile/HW/quanguo&blue_gray&name/Mercator/{zxy}.jpg"

    val administrativeTileUrl = "http://203.0.113.10:10003/Files/MapFile/TIANDITU/XINGZHENG/Mercator/%d/%d/%d.png"
    val terrainTileUrl = "http://203.0.113.10:10003/Files/MapFile/TIANDITU/DIXING/Mercator/%d/%d/%d.png"

    /**
     * Reset to 0 in shareAnimation before the screenshot is taken.
     */
    var timeTextIndex:Int = 0

    /**
     * Created anew by each shareAnimation that gets past its checks; its cancel listener is
     * CancelListener(this, 0).
     */
    var shareDialog:ProgressDialogHolder ?= null

    val tileList: ArrayList<Any> = ArrayList()
    /**
     * Overlays with a higher zIndex are drawn on top, so border tiles (3) stay above the radar and
     * speckle overlays (2).
     */
    val radarZIndex = 2f
    val borderZIndex = 3f

    /**
     * Assigned in initData from the MapView; every method that touches the map must run after
     * that, or the lateinit access throws.
     */
    lateinit var aMap:AMap
    var locateMarkerOptions:MarkerOptions ?= null
    /**
     * Null until the first startAnimation; after that it is reused, and startAnimation replaces it
     * with a new one.
     */
    var animator: ValueAnimator?=null

    /**
     * Checked with isInitialized in moveLocateMarker, so the first call has no old marker to
     * remove.
     */
    lateinit var locateMarker: Marker

    /**
     * Created on the first frame in showRadarFrame and afterwards only hidden or shown, never
     * recreated.
     */
    var radarOverLay:GroundOverlay? = null
    lateinit var shareViewModel:GifShareVM

    /**
     * Holds the danger-level markers added by addDangerMarker; the danger button clears it when
     * switched off.
     */
    val locateMarkerList:ArrayList<Marker> = ArrayList()

    /**
     * Taken from MyApp.lastLocation in initData when available; the locate button uses it to
     * redraw the location marker.
     */
    var locationInfo:LocationInfo ?= null
    var isPaused:Boolean = true
    /**
     * Set when a share is requested before every frame is loaded, recording that the request is
     * still pending.
     */
    var canShare:Boolean = false
    /**
     * Built from the keys of AreaCodeMap in initData. Picker positions, currentAreaIndex and the
     * index given to onAreaSelected all refer to positions in this list.
     */
    lateinit var areaNames:ArrayList<String>
    /**
     * Created lazily on the first whole-province selection or province-level selection, then only
     * its visibility is toggled.
     */
    var provinceBorder:TileOverlay ? = null
    var cityBorder:TileOverlay ? = null
    /** The terrain base map (layer dialog), added on first choice. */
    var terrainBorder:TileOverlay? = null
    /**
     * Empty while the whole province is selected; otherwise the chosen city or county name.
     */
    var selectedAreaName:String = ""
    /**
     * The options and the three icons are created together on the first showThunderMarkers call
     * and reused for every later marker.
     */
    var thunderOptions:MarkerOptions ?=null
    var thunderIconOutOfLimit:BitmapDescriptor?=null
    var thunderIconNormal:BitmapDescriptor?=null
    var thunderIconCloud:BitmapDescriptor?=null

    val thunderMarkerList:ArrayList<Marker> = ArrayList()

    val stationMarkerList:ArrayList<Marker> = ArrayList()

    /**
     * Replaced by createStationLayer; releaseStationLayer stops its handlers and threads and
     * removes its markers.
     */
    var rainStationLayer:RainStationLayer?=null
    /**
     * Replaced on each showSpeckleOverLay call and removed when the rain button is switched off.
     */
    var speckleOverLay:GroundOverlay ?=null

    var speckleOverLayOptions:GroundOverlayOptions ?= null
    /**
     * Used as the index of the current frame in radarList and the loaded-image SparseArray.
     * stopAnimation and the cloud button reset it to 0.
     */
    var selectedAreaIndex:Int = 0
    var isAnimationRunning:Boolean = false
    var warnAdapter:WarnAdapter ?= null

    /**
     * Cleared every time a border tile layer is added.
     */
    val imageCache: HashMap<String, Bitmap> = hashMapOf()

    /**
     * canPlayRadar and playStopped are both set by pauseAnimation when the animator exists but has
     * not started.
     */
    var canPlayRadar:Boolean = true
    var playStopped:Boolean = true
    /**
     * The handler and runnable are created lazily by stopAnimation or cancelCallback, so
     * removeCallbacks always has a target.
     */
    var handler:Handler?=null

    var runnable:ImpendingRunnable ?=null
    /**
     * Default picker position. initData sets it to 1 when the area config is not province level,
     * so that selection skips the whole-province entry.
     */
    var currentAreaIndex:Int=0

    var bottomSheetDialog: BottomSheetDialog?=null
    var countyWarnDialogBinding: ImpendingChartDialogBinding?=null

    var dialogBinding: ImpendingDialogLayerBinding?=null

    /**
     * The corners span latitude 33.0 to 36.0 and longitude 110.5 to 116.5. They frame the camera
     * for index 0, at start-up and on locate.
     */
    val henanSouthWest = LatLng(33.0, 110.5)
    val henanNorthEast = LatLng(36.0, 116.5)


    /**
     * Removes every marker from the map, then empties the list so no removed marker stays
     * referenced.
     */
    fun clearMarkers(list: ArrayList<Marker>) {

        for (marker in list) marker.remove()

        list.clear()

    }

    /**
     * 按预警等级在地图上添加对应图标的标记
     */
    fun addDangerMarker(lng: LatLng, level: Int) {

        // Levels 1, 2 and 3 each pick their own icon. Any other level returns before a marker is
        // added; a level of 0 or 4, for example, adds nothing.
        val options = MarkerOptions().position(lng)

        when (level) {

            1 -> options.icon(BitmapDescriptorFactory.fromResource(R.drawable.impending_danger_level1))

            2 -> options.icon(BitmapDescriptorFactory.fromResource(R.drawable.impending_danger_level2))

            3 -> options.icon(BitmapDescriptorFactory.fromResource(R.drawable.impending_danger_level3))

            else -> return

        }

        // Kept in locateMarkerList so that switching danger off can remove it.
        val marker = aMap.addMarker(options)

        locateMarkerList.add(marker)

    }

    /**
     * 清除站点标记并释放站点图层的线程和缓存
     */
    fun releaseStationLayer() {

        // Station markers tracked by the fragment are cleared first; the layer's own markers are
        // removed at the end under its lock.
        clearMarkers(stationMarkerList)

        val layer = rainStationLayer

        if (layer != null) {

            // The released flag is set before the handler queues are emptied and the threads quit.
            layer.released = true

            // Passing null removes every pending callback and message, not one specific runnable.
            layer.mainHandler.removeCallbacksAndMessages(null)

            layer.workHandler.removeCallbacksAndMessages(null)

            layer.workThread.quit()

            layer.loadThread.quit()

            layer.bitmapCache.evictAll()

            // Locks on the layer object itself, so this removal cannot interleave with other code
            // holding the same lock on the layer.
            synchronized(layer) {

                if (layer.markers.isNotEmpty()) {

                    for (marker in layer.markers) marker.remove()

                    layer.markers.clear()

                }

            }

        }

    }

    /**
     * Converts each rank row into a StationItem. The position is built latitude first, and a null
     * rain sum is shown as "-". The layer gets a 30 dp size in pixels and the current
     * layerOneChecked flag.
     */
    fun createStationLayer(list: List<LiveRankRainRank>) {

        val stationItems = ArrayList<StationItem>()

        for (i in 0 until list.size) {

            val rank = list[i]

            val lng = LatLng(rank.STATIONLAT, rank.STATIONLON)

            // A rain sum of 12.5, for example, becomes the text "12.5".
            val value = rank.RAIN_SUM_VALUE?.toString() ?: "-"

            stationItems.add(StationItem(lng, rank.STATIONCODE, value, rank.STATIONNAME))

        }

        rainStationLayer = RainStationLayer(aMap, stationItems, DensityUtils.dp2px(30f), mContext, DensityUtils.layerOneChecked)

    }

    /**
     * 切换所选区域：移动视角到该区域，并高亮该区域内的县
     */
    fun onAreaSelected(index: Int){

        // Index 0 always means the whole province, moving the camera to the Henan corners and
        // showing the province border. Higher indexes depend on the configured area level. At
        // province level they are cities, with bounds from loadCityBounds. At city level, 1 is the
        // city and 2 and above are counties. At any other level, every index from 1 up is a
        // county. For example, at city level index 2 looks up that name's code in AreaCodeMap,
        // loads the county bounds into a fresh holder and frames the camera on its two corners.
        val name = areaNames[index]
        binding.areaName.setText(name)

        if (MyApp.areaConfig.isProvinceLevel()) {

            val northEast = henanNorthEast
            val southWest = henanSouthWest

            // Created once; later selections only change its visibility.
            if (provinceBorder == null)provinceBorder = addBorderTileLayer(provinceTileUrl,borderZIndex)

            when(index){

                0 -> {

                    if (!provinceBorder!!.isVisible)provinceBorder!!.isVisible = true

                    moveCameraToBounds(southWest,northEast)

                    selectedAreaName = ""

                    highlightCounties("")

                }

                else -> {

                    // The province border is hidden while a single city is framed.
                    if (provinceBorder!!.isVisible)provinceBorder!!.isVisible = false

                    val bounds = fillBoundaryParams()

                    viewModel.mapVM.loadCityBounds(aMap,name,bounds)
                    // loadCityBounds fills the two corners, southwest and northeast.
                    moveCameraToBounds(bounds.bounds[0],bounds.bounds[1])

                    selectedAreaName = name

                    highlightCounties(name)

                }

            }

        } else if (MyApp.areaConfig.isCityLevel()){

            // A fresh bounds holder is made for each selection; the load call fills it before the
            // camera is moved.
            val bounds1 = fillBoundaryParams()

            when(index){

                0 -> {

                    if (provinceBorder == null)provinceBorder = addBorderTileLayer(provinceTileUrl,borderZIndex)

                    if (!provinceBorder!!.isVisible)provinceBorder!!.isVisible = true

                    moveCameraToBounds(henanSouthWest,henanNorthEast)

                    selectedAreaName = ""

                    highlightCounties("")

                }

                1 -> {

                    viewModel.mapVM.loadCityBounds(aMap,name,bounds1)

                    moveCameraToBounds(bounds1.bounds[0],bounds1.bounds[1])

                    selectedAreaName = name

                    highlightCounties(name)

                }

                else -> {

                    // The county's code is looked up by display name in the user's area map.
                    val areaCode = AreaCodeMap.getMap(MyApp.userCommon)[name]

                    viewModel.mapVM.loadCountyBounds(aMap,areaCode,bounds1)

                    moveCameraToBounds(bounds1.bounds[0],bounds1.bounds[1])

                    selectedAreaName = name

                    highlightCounties(name)

                }

            }

        }else {

            val bounds1 = fillBoundaryParams()

            when(index){

                0 ->{

                    if (provinceBorder == null)provinceBorder = addBorderTileLayer(provinceTileUrl,borderZIndex)

                    if (!provinceBorder!!.isVisible)provinceBorder!!.isVisible = true

                    moveCameraToBounds(henanSouthWest,henanNorthEast)

                    selectedAreaName = ""

                    highlightCounties("")

                }
                else ->{

                    val areaCode = AreaCodeMap.getMap(MyApp.userCommon)[name]

                    viewModel.mapVM.loadCountyBounds(aMap,areaCode,bounds1)

                    moveCameraToBounds(bounds1.bounds[0],bounds1.bounds[1])

                    selectedAreaName = name

                    highlightCounties(name)

                }

            }

        }

    }

    /**
     * 当用户点击更改显示区域的时候，需要高亮当前的区域，其他的区域进行隐藏
     */
    fun highlightCounties(areaName: String) {

        // Does nothing unless the county-warning layer is on; the polygons stay as they are.
        if (!DensityUtils.countyWarnEnabled) return

        val areaNameLength =  areaName.length

        // An empty name means the whole province, so every county polygon is made visible.
        if (areaNameLength == 0) {

            countyMap.values.forEach { polygonList ->

                polygonList.forEach { polygon ->

                    if (!polygon.isVisible)polygon.isVisible= true

                }

            }


        } else {

            // The county list is read from the asset and parsed on every call that names an area.
            val jsonString = ApiService.readAsset(mContext, "henan_county_names.json")

            val parser = JsonParser()

            val countyInfo:CountyInfo = parser.fromJson(
                CountyInfo::class.java,jsonString
            )


            // A county's polygons are hidden for each list entry that does not match, and shown
            // and left so at the first entry with the same name and city == areaName. The net
            // result is visible when a matching entry exists and hidden when none does.
            countyMap.forEach { (name, polygonArray) ->

                for (countyInfoItem in countyInfo) {

                    if (countyInfoItem.name == name && countyInfoItem.city == areaName) {

                        polygonArray.forEach { polygon ->
                            if (!polygon.isVisible)polygon.isVisible = true
                        }

                        break
                    }

                    polygonArray.forEach { polygon ->
                        if (polygon.isVisible)polygon.isVisible = false
                    }

                }

            }

        }

    }

    /**
     * Radar takes precedence when both flags are set. If neither flag is set, the title is empty
     * while the time is still shown.
     */
    fun setRadarTitle(time: String){

        val title = when{

            DensityUtils.radarEnabled -> {

                "雷达回波"

            }

            DensityUtils.cloudEnabled -> {

                "红外云图"

            }

            else -> {

                ""
            }

        }


        binding.radarTitle.setText(title)

        binding.radarTime.setText(time)

    }

    /**
     * Playback is stopped in several parts: the animator is cancelled, the overlay and title are
     * hidden, any pending runnable is removed, and both frame lists are emptied. The frame index
     * and pause flag are then reset so the next frame list starts from frame 0.
     */
    fun stopAnimation() {

        if (animator != null) animator!!.cancel()

        if (radarOverLay != null) radarOverLay!!.isVisible = false

        binding.radarTitle.visibility = View.INVISIBLE

        // Creates the handler and runnable lazily so removeCallbacks has an object even if
        // playback never ran.
        if (handler == null) handler = Handler()

        if (runnable == null) runnable = ImpendingRunnable(this,0)

        handler!!.removeCallbacks(runnable!!)

        // Both lists are cleared in place and not set anew, so their LiveData observers are not
        // notified by this.
        val imageList = viewModel.stationList.value

        imageList?.clear()

        val infoList = viewModel.radarList.value

        infoList?.clear()

        isAnimationRunning = false

        // Marks playback paused, so the next run starts from a paused state.
        isPaused = true

        selectedAreaIndex = 0

        cancelCallback()

    }

    /**
     * Requests the bitmap for only the current frame.
     */
    fun loadCurrentFrame(){

        val vm = viewModel

        // Returns quietly when no frame list has arrived yet. An empty list is logged, and a
        // negative index returns without a request.
        val list = vm.radarList.value ?: return

        if (list.isEmpty()){

            EventLogger.log("短临雷达无数据")

            return

        }

        val index = selectedAreaIndex

        if (index < 0) return

        val infoList = SparseArray<String>()

        // With selectedAreaIndex 3, for example, the request holds only key 3 mapped to that
        // entry's FILEPATH.
        infoList.put(index,list[index].FILEPATH)

        vm.loadImages(infoList)

    }

    /**
     * Requests the near-term forecast for one point. The text is cleared and progress marked busy
     * first, and any earlier request still running is disposed so only the newest location's
     * result is delivered.
     */
    open fun loadImpendingInfo(longitude: Double, latitude: Double){

        val vm = viewModel

        val time = util.AppUtils.now()

        vm.impendingText.set("")

        vm.infoProgress.set(vm.busyProgress)

        val disposable = vm.infoDisposable

        if (disposable != null && !disposable.isDisposed) disposable.dispose()

        // The query appends the current time, then longitude, then latitude, then the view model's
        // hourCount.
        val url = "http://203.0.113.10:10003/Weather/NWP?projectname=HenanMeteor-android&calltype=&iquery=Complex.GetNearZdzAndNwpListByLocation|2|String;|String;|String;radrain_zi|DateTime;" +
                time + "|Double;" + longitude + "|Double;" + latitude + "|Int32;" + vm.hourCount

        // Results arrive on the main thread: success goes to ImpendingInfoConsumer and errors to
        // ResultHandler with code 2. The disposable is kept so the next call can cancel it.
        vm.infoDisposable = (vm.repository as MainRepository).getImpendingInfo(url)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ImpendingInfoConsumer(vm), ResultHandler(vm, 2))

    }

    /**
     * 加载雷达图层的帧数据
     */
    open fun loadRadarFrames(){

        // Loads two radar frame lists, one through ScreenUtils with the rain data key and one for
        // the forecast window.
        val vm = viewModel

        // A busy radarProgress makes repeated calls no-ops until the current load resets it.
        if (vm.radarProgress.get() == vm.busyProgress)return

        vm.radarProgress.set(vm.busyProgress)

        // timerDisposable also holds the cloud-image request, so disposing it keeps a pending
        // cloud result from arriving after radar is chosen.
        vm.timerDisposable?.dispose()

        val repo = vm.repository as MainRepository

        val single1 = repo.getRadar(screen.ScreenUtils.buildRadarUrl(1,20,vm.rainDataKey))

        val currentTime = util.AppUtils.now()

        // The forecast window runs from now to now + 1 × 60 × 60 × 1000 = 3,600,000 ms, which is
        // one hour ahead.
        val futureTime = util.AppUtils.formatTime(System.currentTimeMillis() + (1 * 60 * 60 * 1000))

        val url =  "http://203.0.113.10:10003/Weather/RAD.aspx?projectname=HenanMeteor-android&calltype=4&iquery=RAD.GetDataListByTypeCodeAndTimes|2|String;" +
                "${vm.rainDataKeyYb}|DateTime;" + currentTime + "|DateTime;" + futureTime + "|Int32;-1|Int32;-1"

        // single2 is handed to RadarFramesObserver without being subscribed here, so whether and
        // when it runs is up to that observer.
        val single2 = repo.getRadar(url)

        single1.observeOn(AndroidSchedulers.mainThread()).subscribe(RadarFramesObserver(vm,single2))


    }

    /**
     * 已加载的帧少于帧列表时补加载缺失的帧，否则重新发布已有的帧
     */
    fun loadMissingFrames(list: SparseArray<String>, infoList: List<RadarEntity>) {

        // Compares loaded images with frame entries. For example, with 10 entries and images at
        // keys 0 to 5, the request holds keys 6 to 9 plus the current frame.
        if (list.size() < infoList.size){

            showLoading()

            val map = SparseArray<String>()

            for (i in 0 until infoList.size){

                // SparseArray.get returns null for a missing key, which marks that frame as not
                // yet loaded.
                if (list[i] == null)map.put(i, infoList[i].FILEPATH)

            }

            // The current frame is always requested, even when it is already loaded.
            map.put(selectedAreaIndex, infoList[selectedAreaIndex].FILEPATH)

            viewModel.loadImages(map)

        }else{

            // Every frame is present, so the same value is posted again to make stationList
            // observers run once more.
            viewModel.stationList.postValue(viewModel.stationList.value)

        }


    }

    /**
     * Sets userVisible, the flag from LazyFragment; onCreate calls this.
     */
    open fun markInflated(){

        this.userVisible = true

    }

    /**
     * 在雷达图层上显示第index帧的图片，并更新标题时间
     */
    fun showRadarFrame(index: Int,bitmap: Bitmap?){

        // A null bitmap leaves the overlay and title as they were.
        if (bitmap == null)return

        val image = BitmapDescriptorFactory.fromBitmap(bitmap)

        // The overlay is created once; each frame sets its image and the bounds of its frame list
        // (viewModel.radarReg, set anew for the radar's and the cloud's frames).
        if (radarOverLay == null){

            val options =  GroundOverlayOptions()
                    .transparency(0.2f)
                    .positionFromBounds(viewModel.radarReg)
                    .zIndex(radarZIndex)

            radarOverLay = aMap.addGroundOverlay(options)

        }

        if (!radarOverLay!!.isVisible)radarOverLay!!.isVisible = true

        // Bounds are set on every frame because radarReg can differ between the radar and cloud
        // frame lists.
        radarOverLay!!.setPositionFromBounds(viewModel.radarReg)

        radarOverLay!!.setImage(image)

        val list = viewModel.radarList.value

        // The title time is the PRODUCTTIME of the frame with the same index as the bitmap.
        if (list != null)setRadarTitle(list[index].PRODUCTTIME)

    }


    /**
     * 以动画显示或隐藏时间轴
     */
    fun setLegendVisible(canShow: Boolean){

        // The time bar moves by its own height over 100 ms. A bar not yet laid out has height 0
        // and so does not move.
        val translationY = binding.timeBar.height.toFloat()

        val animator = binding.timeBar.animate().setDuration(100)

        // Each branch runs only when the visibility really changes, so repeated calls do not stack
        // translations. Showing moves the bar up and makes it visible at once; hiding moves it
        // down and runs ImpendingRunnable(this, 2) when the move ends.
        if (canShow && binding.timeBar.visibility != View.VISIBLE){

            animator.translationYBy(-translationY)

            binding.timeBar.visibility = View.VISIBLE

        }else if (!canShow && binding.timeBar.visibility == View.VISIBLE){
            animator.translationYBy(translationY).withEndAction (ImpendingRunnable(this,2))
        }

    }

    /**
     * 根据短临和最大动画帧数进行填充数据，然后实例化分享界面，执行截屏操作
     */
    fun shareAnimation(){

        // Sharing needs loaded frames and a visible radar overlay; otherwise a toast is shown and
        // nothing else happens.
        val imageList = viewModel.stationList.value

        if (imageList == null || imageList.size() <= 0 || radarOverLay == null || !radarOverLay!!.isVisible){

            ToastUtil.show("界面中没有要分享的动画",1)

            return

        }

        val infoList = viewModel.radarList.value

        // When fewer images than entries are loaded, the share is recorded in canShare and the
        // missing frames are requested instead of sharing now.
        if (infoList != null && imageList.size() < infoList.size){

            canShare = true

            loadMissingFrames(imageList,infoList)

            return

        }

        // The share view model gets the image count and a frameCount of 3 before the progress
        // dialog opens.
        shareViewModel.imageCount = imageList.size()

        shareViewModel.frameCount = 3

        shareDialog = ProgressDialogHolder(mActivity)

        shareDialog!!.dialog.setOnCancelListener(CancelListener(this,0))

        shareDialog!!.dialog.show()

        // startAnimation only builds the animator without starting it; an existing animator is
        // paused. Either way animator is non-null below.
        if (animator == null) startAnimation(imageList)

        else pauseAnimation()

        binding.timeBar.setPlayState(false)

        cancelCallback()

        timeTextIndex = 0

        // Playback is rewound to frame 0 before capturing, with the play button shown as stopped
        // and any pending callback removed.
        animator!!.currentPlayTime = 0

        // The screenshot callback receives this fragment and the full frame list.
        aMap.getMapScreenShot(ScreenshotCallback(this,imageList))

    }

    /**
     * Removes the pending playback runnable, creating the handler and runnable first if needed so
     * the call never meets null.
     */
    fun cancelCallback() {

        if (handler == null) handler = Handler()

        if (runnable == null) runnable = ImpendingRunnable(this,0)

        handler!!.removeCallbacks(runnable!!)

    }

    /**
     * Old lightning markers are always cleared first, so a null list leaves none on the map.
     */
    fun showThunderMarkers(thunderList: List<LiveThunder>?) {

        clearMarkers(thunderMarkerList)

        if (thunderList == null)return

        // Options and icons are created once and reused; each item overwrites the position and
        // icon before addMarker.
        if (thunderOptions == null){

            thunderOptions = MarkerOptions()

            thunderIconOutOfLimit = BitmapDescriptorFactory.fromResource(R.drawable.impending_thunder_strong)

            thunderIconNormal = BitmapDescriptorFactory.fromResource(R.drawable.impending_thunder_normal)

            thunderIconCloud = BitmapDescriptorFactory.fromResource(R.drawable.impending_thunder_cloud)

        }

        // An item whose CGIC is "IC" gets the cloud icon. Any other item gets the strong icon when
        // INTENSION > 0.0 and the normal icon otherwise, so an INTENSION of -12.5 or 0.0 gives the
        // normal icon.
        for(i in 0 until thunderList.size){

            val t = thunderList[i]

            // The position is built latitude first, matching LatLng's order.
            val lng = LatLng(t.LATITUDE,t.LONGITUDE)

            thunderOptions!!.position(lng)

            when{

                "IC" == t.CGIC -> thunderOptions!!.icon(thunderIconCloud)

                else -> {
                    if (t.INTENSION > 0.0)thunderOptions!!.icon(thunderIconOutOfLimit)
                    else thunderOptions!!.icon(thunderIconNormal)
                }
            }

            val marker = aMap.addMarker(thunderOptions)

            thunderMarkerList.add(marker)
        }


    }

    override fun getLayoutId(inflater: LayoutInflater): Int {

        return R.layout.impending_fragment

    }

    /**
     * The order of setup matters. aMap must be set before any camera move, and areaNames must be
     * filled before onAreaSelected and the areaName text use currentAreaIndex. The method ends by
     * switching danger and radar on, with the same styling and loads their buttons would trigger.
     */
    override fun initData(savedInstanceState: Bundle?) {

        ActivityTracker.track(mActivity)

        ActivityTracker.setLightMode(mActivity)

        // At city or county level, index 1 is chosen first, so the start view is that area and not
        // the whole province.
        if (!MyApp.areaConfig.isProvinceLevel())currentAreaIndex = 1

        // All map calls below depend on this assignment.
        aMap = binding.mapView.map

        with(aMap.uiSettings){

            setLogoBottomMargin(-50)

            setZoomControlsEnabled(false)

            setRotateGesturesEnabled(false)
        }

        aMap.setOnMapTouchListener(MapTouchListener(this))

        moveCameraToBounds(henanSouthWest, henanNorthEast)

        val names = ArrayList<String>()

        // Positions follow the key iteration order of the area map, so index 0 is whichever key
        // comes first.
        for (key in AreaCodeMap.getMap(MyApp.userCommon).keys) names.add(key)

        areaNames = names

        // Frames the chosen area and highlights its counties; this runs before the view model
        // observers are registered in initViewObservable.
        onAreaSelected(currentAreaIndex)

        binding.areaName.text = areaNames[currentAreaIndex]

        shareViewModel = ViewModelProvider(this).get(GifShareVM::class.java)

        binding.mapView.onCreate(savedInstanceState)

        binding.thunderButton.setOnClickListener(this)

        binding.warnButton.setOnClickListener(this)

        binding.dangerButton.setOnClickListener(this)

        binding.radarButton.setOnClickListener(this)

        binding.cloudButton.setOnClickListener(this)

        binding.rainButton.setOnClickListener(this)

        binding.layerButton.setOnClickListener(this)

        binding.rangeChoice.setOnClickListener(this)

        binding.locateButton.setOnClickListener(this)

        binding.shareButton.setOnClickListener(this)

        binding.bottomLayout.setOnClickListener(BottomBarClickListener(this,0))

        binding.timeBar.setOnPlayClickListener(PlayClickListener(this))

        binding.timeBar.setOnProgressChangeListener (ProgressChangeListener(this))

        // With a known last location the marker is placed at once. Otherwise LocationConsumer,
        // observing locationLiveData, is left to handle a later location.
        val myLatestLocation = MyApp.lastLocation

        if (myLatestLocation != null){

            locationInfo = myLatestLocation

            val lng = LatLng(myLatestLocation.latitude,myLatestLocation.longitude)

            moveLocateMarker(lng)

        } else {

            MyApp.locationLiveData.observe(this, LocationConsumer(1,this))

        }

        // Turns the danger layer on at start-up with the same styling and load as the danger
        // button.
        binding.dangerButton.setBackgroundResource(R.drawable.impending_danger_on)

        binding.dangerText.setTextColor(ResourcesCompat.getColor(resources, R.color.impending_text_on, null))

        DensityUtils.dangerEnabled = true

        viewModel.loadDangerWeather()

        binding.radarButton.setBackgroundResource(R.drawable.impending_radar_on)

        binding.radarText.setTextColor(ResourcesCompat.getColor(resources, R.color.impending_text_on, null))

        DensityUtils.radarEnabled = true

        binding.radarLegend.setVisibility(View.VISIBLE)

        loadRadarFrames()

    }

    override fun getVariableId(): Int {

        return 3

    }

    /**
     * The view model comes from a factory built on the application, scoped to this fragment.
     */
    override fun createViewModel(): BaseViewModel<*> {

        val factory = ViewModelFactory.getInstance(application)

        return ViewModelProvider(this, factory).get(ImpendingFragmentVM::class.java)

    }

    /**
     * Hooks up the report marquee and routes each LiveData to an observer object with its own
     * code.
     */
    override fun initViewObservable() {

        val boundsParams = binding.bottomLayout.layoutParams as ConstraintLayout.LayoutParams

        val bottomParams = binding.toolLayout.layoutParams as ConstraintLayout.LayoutParams

        val rBottomParams = binding.warnLayout.layoutParams as ConstraintLayout.LayoutParams

        // The marquee adds 30 dp. With it, the bottom layout margin is 80 dp, the tool layout
        // margin 75 dp and the warn layout gone-margin 80 dp. Without it, these are 50, 45 and 50
        // dp.
        val marginMore = 50f

        val margin = 45f

        val baseMargin = 30f

        viewModel.radarInfo.addOnPropertyChangedCallback (object : androidx.databinding.Observable.OnPropertyChangedCallback() {

            override fun onPropertyChanged(sender: androidx.databinding.Observable?, propertyId: Int) {

                // The marquee appears only when the report's day of month from ADDTIME equals
                // today's.
                val report = viewModel.radarInfo.get()

                val str = util.AppUtils.dayOfMonth(report?.ADDTIME)

                // In the "yyyy-MM-dd HH:mm:ss" pattern, characters 8 and 9 are the two-digit day,
                // which is what substring(8,10) takes.
                val time12 = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date()).substring(8,10)

                val flag = str == time12

                // Only the layout params objects are changed; no requestLayout is made here.
                if (flag){

                    binding.marqueeView.setVisibility(View.VISIBLE)

                    binding.marqueeView.setContent(report?.CONTENT?.replace(" ", ""))

                    boundsParams.bottomMargin = DensityUtils.dp2px(marginMore+baseMargin)

                    bottomParams.bottomMargin = DensityUtils.dp2px(baseMargin+margin)

                    rBottomParams.goneBottomMargin = DensityUtils.dp2px(marginMore+baseMargin)

                }else{

                    boundsParams.bottomMargin = DensityUtils.dp2px(marginMore)

                    bottomParams.bottomMargin = DensityUtils.dp2px(margin)

                    rBottomParams.goneBottomMargin = DensityUtils.dp2px(marginMore)

                    binding.marqueeView.setVisibility(View.GONE)

                }

            }

        })

        // Each source is wrapped in LiveDataObserver with the same second argument, 15.
        viewModel.thunderList.observe(this,
            LiveDataObserver( ImpendingStateObserver(this), 15)
        )

        viewModel.mapVM.areaLevelLiveData.observe(this,
            LiveDataObserver( ImpendingDataObserver(this,4), 15)
        )

        viewModel.lightningData.observe(this,
            LiveDataObserver( ImpendingDataObserver(this,5), 15)
        )

        viewModel.filteredRank.observe(this,
            LiveDataObserver( ImpendingDataObserver(this,6), 15)
        )

        viewModel.radarList.observe(this,
            LiveDataObserver( ImpendingDataObserver(this,7), 15)
        )

        viewModel.stationList.observe(this,
            LiveDataObserver(ImpendingDataObserver(this,8), 15))

        shareViewModel.resultLiveData.observe(this,
            LiveDataObserver(ImpendingDataObserver(this,9), 15)
        )

        shareViewModel.progressLiveData.observe(this,
            LiveDataObserver(ImpendingDataObserver(this,10), 15))

        shareViewModel.errorLiveData.observe(this,
           LiveDataObserver(ImpendingDataObserver(this,0), 15)
        )

        viewModel.rankData.observe(this,
            LiveDataObserver(ImpendingDataObserver(this,1), 15)
        )

        viewModel.dangerList.observe(this,
            LiveDataObserver(ImpendingDataObserver(this,2), 15)
        )

        viewModel.statusData.observe(this,
            LiveDataObserver(ImpendingDataObserver(this,3), 15)
        )


    }

    override fun consumeBackPressed():Boolean{

        return false

    }

    /**
     * Each layer button flips its DensityUtils flag, restyles itself, and either loads data or
     * removes its overlay. Some refuse to switch off while their own load is busy.
     */
    override fun onClick(v: View) {

        when (v.id) {

            R.id.tv -> {

                AnalyticsHelper.onEvent(mActivity, "impending_range_choice")

                // The picker starts at currentAreaIndex and lists areaNames, so a picked position
                // indexes the same list as onAreaSelected.
                val optionPicker = OptionPicker(mActivity)

                optionPicker.titleView.text = "城市选择"
                optionPicker.titleView.textSize = 17f
                optionPicker.titleView.setTextColor(resources.getColor(R.color.push_picker_title, null))
                optionPicker.okView.text = "确认"
                optionPicker.okView.setTextColor(resources.getColor(R.color.push_picker_confirm, null))
                optionPicker.cancelView.setTextColor(resources.getColor(R.color.push_picker_cancel, null))
                optionPicker.topLineView.visibility = View.GONE
                optionPicker.setBackgroundDrawable(resources.getDrawable(R.drawable.white_top_corner_bg, null))
                optionPicker.setData(areaNames)
                // The picked position is handled by AreaPickerListener with code 3.
                optionPicker.setDefaultPosition(currentAreaIndex)
                optionPicker.setOnOptionPickedListener(AreaPickerListener(this,3))

                optionPicker.show()

            }

            // While rain is on and its load is busy, the toggle is refused, so it cannot be
            // switched off mid-load.
            R.id.rain_button -> {

                // The rain toggle's guard checks alarmProgress.
                if (DensityUtils.rainEnabled){

                    if (viewModel.alarmProgress.get() == viewModel.busyProgress) {

                        ToastUtil.show("正在加载中",0)

                        return

                    }

                }

                DensityUtils.rainEnabled = !DensityUtils.rainEnabled

                if (DensityUtils.rainEnabled) {

                    binding.rainLegend.visibility = View.VISIBLE

                    binding.rainButton.setBackgroundResource(R.drawable.impending_rain_on)

                    binding.rainText.setTextColor(ResourcesCompat.getColor(resources, R.color.impending_text_on, null))

                    // queryTime holds the time of the last speckle request and is compared against
                    // now.
                    val lastTime = viewModel.queryTime

                    val now = util.AppUtils.now()

                    // Characters 14 to 15 are the minutes and 0 to 12 the date and hour. A cached
                    // image is reused when the hour matches and minutes fall in the same
                    // ten-minute block. Minutes 12 and 18 give 1 and 1, so the image is reused.
                    // Minutes 07 and 13 give 0 and 1, so it is fetched again.
                    val currMinute = StringUtil.subString(now, 14, 16, "-1").toInt()

                    val lastMinute = StringUtil.subString(lastTime, 14, 16, "-1").toInt()

                    val currHour = StringUtil.subString(now, 0, 13, "-1")

                    val lastHour = StringUtil.subString(lastTime, 0, 13, "-1")

                    //判断上一次的查询时间和本次查询时间是否处于同一个十分钟内
                    if (currHour == lastHour && currMinute / 10 == lastMinute / 10 && viewModel.lightningData.value != null && viewModel.rainBounds != null) {

                        showSpeckleOverLay(BitmapDescriptorFactory.fromBitmap(viewModel.lightningData.value),viewModel.rainBounds!!)

                    } else {

                        // A fetch is started only if none is busy; queryTime is updated at the
                        // start of the request, not when it ends.
                        if (viewModel.alarmProgress.get() == viewModel.busyProgress) return

                        viewModel.alarmProgress.set(viewModel.busyProgress)

                        viewModel.queryTime = util.AppUtils.now()

                        val repo = viewModel.repository as MainRepository

                        val url = "http://203.0.113.10:10003/Files/Weather/ZDZ/Product/pythonPic/RS1H/I_PY_RS1H_APP.json"

                        repo.getSpeckleInfo(url).observeOn(AndroidSchedulers.mainThread()).subscribe(ResultConsumer(1,viewModel), ResultConsumer(2,viewModel))

                    }

                } else {

                    binding.rainButton.setBackgroundResource(R.drawable.impending_rain_off)

                    binding.rainText.setTextColor(ResourcesCompat.getColor(resources, R.color.impending_text_off, null))

                    // The overlay is removed from the map, but the field keeps the removed object.
                    speckleOverLay?.remove()

                    if (!DensityUtils.rainEnabled) binding.rainLegend.visibility = View.GONE

                }

            }

            // Radar and cloud are blocked while loadingImages is set, so the frame list cannot
            // change mid-load.
            R.id.radar_button -> {
                if (viewModel.loadingImages) {

                    ToastUtil.show("请等待图片加载完成",1)

                    return
                }

                // Radar is toggled here; analytics record only the switch-on.
                DensityUtils.radarEnabled = !DensityUtils.radarEnabled

                if (DensityUtils.radarEnabled){

                    AnalyticsHelper.onEvent(mActivity, "impending_radar_btn")

                }

                if (DensityUtils.radarEnabled) {

                    binding.radarLegend.visibility = View.VISIBLE

                    // Radar and cloud exclude each other. Turning radar on switches cloud off and
                    // stops its playback before radar frames are requested.
                    if (DensityUtils.cloudEnabled){

                        DensityUtils.cloudEnabled = false

                        binding.cloudButton.setBackgroundResource(R.drawable.impending_cloud_off)

                        binding.cloudText.setTextColor(ResourcesCompat.getColor(resources, R.color.impending_text_off, null))

                        stopAnimation()

                    }

                    binding.radarButton.setBackgroundResource(R.drawable.impending_radar_on)

                    binding.radarText.setTextColor(ResourcesCompat.getColor(resources, R.color.impending_text_on, null))

                    loadRadarFrames()



                } else {

                    binding.radarLegend.visibility = View.GONE

                    binding.radarButton.setBackgroundResource(R.drawable.impending_radar_off)

                    binding.radarText.setTextColor(ResourcesCompat.getColor(resources, R.color.impending_text_off, null))

                    setLegendVisible(false)

                    stopAnimation()

                }

            }

            // Reframes the whole province, then redraws the location marker if a location is
            // known.
            R.id.locate_button -> {

                AnalyticsHelper.onEvent(mActivity, "impending_locate")

                moveCameraToBounds(henanSouthWest, henanNorthEast)

                if (locationInfo != null){

                    val lng = LatLng(locationInfo!!.latitude, locationInfo!!.longitude)

                    moveLocateMarker(lng)

                }

            }

            // Opens the layer dialog, which is inflated anew on every click. Switches show the
            // layer*Checked flags, and each image shows borderColor when its layer*Active flag is
            // set and borderColorDark otherwise.
            R.id.layer_button -> {

                AnalyticsHelper.onEvent(mActivity, "impending_layer_btn")

                binding.layerButton.setBackgroundResource(R.drawable.impending_layer_on)

                binding.layerText.setTextColor(ResourcesCompat.getColor(resources, R.color.impending_text_on, null))

                val borderColor = Color.parseColor("#fd944f")

                val borderColorDark = Color.parseColor("#acacac")

                // DataBindingUtil.inflate is nullable in Kotlin, so the whole setup is skipped if
                // no binding comes back.
                dialogBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.impending_dialog_layer, null, false)

                if (dialogBinding != null) {

                    dialogBinding!!.layerOneSwitch.isChecked = DensityUtils.layerOneChecked

                    dialogBinding!!.layerTwoSwitch.isChecked = DensityUtils.layerTwoChecked

                    dialogBinding!!.layerThreeSwitch.isChecked = DensityUtils.layerThreeChecked

                    // Each layer image's background shows whether that layer is active.
                    if (DensityUtils.layerOneActive) dialogBinding!!.layerOneImage.setBackgroundColor(borderColor)

                    else dialogBinding!!.layerOneImage.setBackgroundColor(borderColorDark)

                    if (DensityUtils.layerTwoActive) dialogBinding!!.layerTwoImage.setBackgroundColor(borderColor)

                    else dialogBinding!!.layerTwoImage.setBackgroundColor(borderColorDark)

                    if (DensityUtils.layerThreeActive) dialogBinding!!.layerThreeImage.setBackgroundColor(borderColor)

                    else dialogBinding!!.layerThreeImage.setBackgroundColor(borderColorDark)

                    val dialog = Dialog(mActivity, R.style.ImpendingLayerDialog)

                    dialog.setContentView(dialogBinding!!.root)

                    dialog.setCanceledOnTouchOutside(true)

                    dialog.setOnCancelListener(CancelListener(this,1))

                    dialog.show()

                    // One click listener serves all three images and one checked listener serves
                    // all three switches, so each must tell the views apart.
                    val listener = BottomBarClickListener(this, 3)

                    val checkedListener = CheckedChangeListener(this@ImpendingFragment)

                    with(dialogBinding!!) {
                        layerOneImage.setOnClickListener(listener)
                        layerTwoImage.setOnClickListener(listener)
                        layerThreeImage.setOnClickListener(listener)
                        closeButton.setOnClickListener(DismissClickListener(dialog,1))
                        layerOneSwitch.setOnCheckedChangeListener(checkedListener)
                        layerTwoSwitch.setOnCheckedChangeListener(checkedListener)
                        layerThreeSwitch.setOnCheckedChangeListener(checkedListener)
                    }

                }

            }

            // While danger is on and its load is busy, the toggle is refused.
            R.id.danger_button -> {

                if (DensityUtils.dangerEnabled){
                    if (viewModel.dangerProgress.get() == viewModel.busyProgress){
                        ToastUtil.show("正在加载中",0)
                        return
                    }
                }

                DensityUtils.dangerEnabled = !DensityUtils.dangerEnabled

                if (DensityUtils.dangerEnabled) {

                    binding.dangerButton.setBackgroundResource(R.drawable.impending_danger_on)

                    binding.dangerText.setTextColor(ResourcesCompat.getColor(resources, R.color.impending_text_on, null))

                    viewModel.loadDangerWeather()

                } else {

                    // Danger markers are removed and loadingRain is set to false.
                    clearMarkers(locateMarkerList)

                    viewModel.loadingRain.set(false)

                    binding.dangerButton.setBackgroundResource(R.drawable.impending_danger_off)

                    binding.dangerText.setTextColor(ResourcesCompat.getColor(resources, R.color.impending_text_off, null))

                }

            }

            // Switching off is refused while the warning list is loading. Switching on marks
            // stationProgress busy and requests the current warning collection.
            R.id.warn_button -> {

                if (DensityUtils.countyWarnEnabled) {

                    if (viewModel.stationProgress.get() == viewModel.busyProgress) {

                        ToastUtil.show("正在加载中",0)

                        return
                    }

                }

                // Flips the county-warning flag that highlightCounties checks.
                DensityUtils.countyWarnEnabled = !DensityUtils.countyWarnEnabled

                if (DensityUtils.countyWarnEnabled){

                    binding.warnButton.setBackgroundResource(R.drawable.impending_warn_on)

                    binding.warnText.setTextColor(ResourcesCompat.getColor(resources, R.color.impending_text_on, null))

                    if (viewModel.stationProgress.get() == viewModel.busyProgress) {

                        ToastUtil.show("正在求数据",0)

                        return

                    }

                    viewModel.stationProgress.set(viewModel.busyProgress)

                    val repo = viewModel.repository as MainRepository

                    val url =
                        "http://203.0.113.10:10003/Weather/SWP?projectname=HenanMeteor-android&calltype=4&iquery=ALMT.GetDataByCollectionCode|5|String;henan_almt"

                    repo.getCollectionCurrWarnList(url).observeOn(AndroidSchedulers.mainThread()).subscribe(ResultConsumer(3,viewModel), ResultConsumer(4,viewModel))

                } else {


                    // The warn panel fades to alpha 0 over 200 ms, then ImpendingRunnable(this, 1)
                    // runs; every county polygon is hidden at once.
                    binding.warnLayout.animate().alpha(0f).setDuration(200).withEndAction(ImpendingRunnable(this,1)).start()

                    binding.warnButton.setBackgroundResource(R.drawable.impending_warn_off)

                    binding.warnText.setTextColor(ResourcesCompat.getColor(resources, R.color.impending_text_off, null))

                    viewModel.loadingThunder.set(false)

                    countyMap.forEach {(_,value) ->

                        value.forEach { polygon ->

                            if (polygon.isVisible)polygon.isVisible = false

                        }

                    }

                }

            }

            // Lightning has no busy guard. Switching on calls loadThunder; switching off removes
            // markers and cancels the timer.
            R.id.thunder_button -> {

                DensityUtils.thunderEnabled = !DensityUtils.thunderEnabled

                if (DensityUtils.thunderEnabled) {
                    binding.thunderButton.setBackgroundResource(R.drawable.impending_thunder_on)
                    binding.thunderText.setTextColor(ResourcesCompat.getColor(resources, R.color.impending_text_on, null))
                    viewModel.loadThunder()
                } else {
                    clearMarkers(thunderMarkerList)
                    binding.thunderButton.setBackgroundResource(R.drawable.impending_thunder_off)
                    binding.thunderText.setTextColor(ResourcesCompat.getColor(resources, R.color.impending_text_off, null))
                    // thunderTimer may be null, so the safe call skips cancel in that case.
                    thunderTimer?.cancel()
                }

            }

            // Cloud playback starts from frame 0. Enabling cloud switches radar off and stops its
            // playback before the cloud list is requested.
            R.id.cloud_button -> {

                if (viewModel.loadingImages) {

                    ToastUtil.show("请等待图片加载完成",1)

                    return

                }


                DensityUtils.cloudEnabled = !DensityUtils.cloudEnabled

                if (DensityUtils.cloudEnabled){

                    AnalyticsHelper.onEvent(mActivity, "impending_cloud_btn")

                }

                if (DensityUtils.cloudEnabled) {

                    // Resets the frame index so cloud frames start from the first one.
                    selectedAreaIndex = 0

                    if (DensityUtils.radarEnabled){

                        binding.radarLegend.visibility = View.GONE

                        DensityUtils.radarEnabled = false

                        binding.radarButton.setBackgroundResource(R.drawable.impending_radar_off)

                        binding.radarText.setTextColor(ResourcesCompat.getColor(resources, R.color.impending_text_off, null))

                        stopAnimation()

                    }

                    binding.cloudButton.setBackgroundResource(R.drawable.impending_cloud_on)

                    binding.cloudText.setTextColor(ResourcesCompat.getColor(resources, R.color.impending_text_on, null))

                    // A busy windProgress means a cloud request is already running, so none is
                    // started.
                    if (viewModel.windProgress.get() == viewModel.busyProgress) return

                    viewModel.windProgress.set(viewModel.busyProgress)

                    val disposable = (viewModel.repository as MainRepository).getPastCloud("http://203.0.113.10:10003/Weather/SAT?projectname=HenanMeteor-android&calltype=4&iquery=SAT.GetDataListByTypeCode|2|String;fy4a_hdf_s_ir1_p2_tom|Int32;10|Int32;-1|Int32;-1")
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(ResultHandler(viewModel,0), ResultHandler(viewModel,1))

                    // Stored as timerDisposable so loadRadarFrames can dispose it, and also added
                    // to the view model's disposables.
                    viewModel.timerDisposable = disposable

                    viewModel.addDisposable(disposable)

                } else {

                    binding.cloudButton.setBackgroundResource(R.drawable.impending_cloud_off)

                    binding.cloudText.setTextColor(ResourcesCompat.getColor(resources, R.color.impending_text_off, null))

                    setLegendVisible(false)

                    stopAnimation()
                }

            }

            R.id.share_button -> {

                AnalyticsHelper.onEvent(mActivity, "impending_share")

                shareAnimation()

            }

        }

    }

    /**
     * Inflates the binding here if the base class has not, then marks the fragment through
     * markInflated.
     */
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        // Inflated without a parent and not attached.
        if (binding==null) binding=DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.impending_fragment, null,false) as ImpendingFragmentBinding

        markInflated()

    }

    /**
     * Cancels the lightning timer.
     */
    override fun onDestroy() {

        super.onDestroy()

        thunderTimer?.cancel()

    }

    /**
     * The MapView gets its destroy call, then every layer flag in DensityUtils is reset to false.
     */
    override fun onDestroyView() {

        super.onDestroyView()

        if (binding!=null) binding.mapView.onDestroy()

        // Those flags are shared, so a new instance starts with all layers off until initData
        // switches danger and radar on.
        DensityUtils.thunderEnabled = false

        DensityUtils.countyWarnEnabled = false

        DensityUtils.dangerEnabled = false

        DensityUtils.radarEnabled = false

        DensityUtils.rainEnabled = false

        DensityUtils.cloudEnabled = false

        DensityUtils.layerOneChecked = false

        DensityUtils.layerTwoChecked = false

        DensityUtils.layerThreeChecked = false

        DensityUtils.layerOneActive = false

        DensityUtils.layerTwoActive = false

        DensityUtils.layerThreeActive = false

    }

    /**
     * Forwards the pause to the MapView, then pauses playback.
     */
    override fun onPause() {

        super.onPause()

        if (binding!=null) binding.mapView.onPause()

        pauseAnimation()

    }

    /**
     * Forwards the resume to the MapView. Animator.resume has effect only on an animator that was
     * paused, not one that was cancelled.
     */
    override fun onResume() {

        super.onResume()

        if (binding!=null) binding.mapView.onResume()

        if (animator != null) animator!!.resume()

    }

    override fun onSaveInstanceState(outState: Bundle) {

        super.onSaveInstanceState(outState)

        if (binding!=null) binding.mapView.onSaveInstanceState(outState)

    }



    /**
     * The options are built once with the icon, and later calls only change their position. The
     * old marker is removed before a new one is added, so at most one location marker exists.
     */
    fun moveLocateMarker(locatePosition: LatLng) {

        if (locateMarkerOptions == null) locateMarkerOptions = MarkerOptions()
            .icon(BitmapDescriptorFactory.fromResource(R.drawable.impending_locate_marker))
            .position(locatePosition)
        else locateMarkerOptions!!.position(locatePosition)
        // Removes the old marker before adding the new one.
        if (this::locateMarker.isInitialized) locateMarker.remove()
        locateMarker = aMap.addMarker(locateMarkerOptions)
    }


    /**
     * Each call adds a new ground overlay and stores it in speckleOverLay.
     */
    fun showSpeckleOverLay(bitmapDescriptor: BitmapDescriptor, latLngBounds: LatLngBounds) {

        // Options are rebuilt when missing or when their zIndex is not radarZIndex, so the speckle
        // layer always sits at radar height under the borders.
        if (speckleOverLayOptions == null || speckleOverLayOptions!!.zIndex != radarZIndex) {
            speckleOverLayOptions = GroundOverlayOptions()
                .transparency(0.2f)
                .zIndex(radarZIndex)
        }
        // The shared options get the image and bounds before addGroundOverlay, so each call uses
        // the values passed in.
        speckleOverLay = aMap.addGroundOverlay(
            speckleOverLayOptions!!
                .image(bitmapDescriptor)
                .positionFromBounds(latLngBounds)
        )
    }

    /**
     * Adds a tile layer at the given zIndex with AMap's memory cache on. Tiles come from a
     * BorderTileProvider built with this fragment and the URL template.
     */
    fun addBorderTileLayer(url: String,zIndex:Float): TileOverlay {

        // imageCache is emptied before each new tile layer is built.
        imageCache.clear()

        val provider = BorderTileProvider(this@ImpendingFragment,url)

        val options = TileOverlayOptions()

        options.zIndex(zIndex)

        options.memoryCacheEnabled(true)

        options.tileProvider(provider)

        return aMap.addTileOverlay(options)

    }

    /**
     * The bounds are built from both corners, so their order does not matter.
     */
    fun moveCameraToBounds(southWest: LatLng, northEast: LatLng) {

        // The camera moves at once with 25 dp of padding, converted to pixels, around the bounds.
        val bounds =  LatLngBounds
            .Builder()
            .include(southWest)
            .include(northEast)
            .build()

        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, DensityUtils.dp2px(25f)))

    }


    /**
     * Builds, but does not start, a linear animator that steps through the frame indexes.
     */
    fun startAnimation(imageList: SparseArray<String>) {

        // The old animator is paused and all its listeners are removed, so no listener for the
        // previous frame list fires again.
        if (animator != null) {

            pauseAnimation()

            animator!!.removeAllListeners()

            animator!!.removeAllUpdateListeners()

        }

        // Each frame step lasts 500 ms. For 10 frames the animator runs from 0 to 9 over 4,500 ms;
        // an empty list gives duration 0.
        val duration = if (imageList.size() == 0) 0L else (imageList.size() - 1) * 500L

        // An empty list gives ofInt(0, -1).
        animator = ValueAnimator.ofInt(0, imageList.size() - 1).setDuration(duration)

        // The update listener gets this same frame list and the state listener uses code 2.
        val listener = RadarFrameUpdateListener(this,imageList)

        animator!!.interpolator = LinearInterpolator()

        animator!!.addUpdateListener(listener)

        animator!!.addListener(AnimatorStateListener(2,this))

    }

    /**
     * 将可用时间加载到时间进度条上
     */
    open fun showTimeline(infoList: List<RadarEntity>): Int {

        // Fills the time bar with "HH:mm" labels and returns the selected type index, which is one
        // less than viewModel.selectedType.
        val timeList = ArrayList<String>()

        val currType = viewModel.selectedType -1

        for (i in 0 until infoList.size) {

            // Entries with a null PRODUCTTIME are skipped, so the time list can be shorter than
            // the entry list.
            val t = infoList[i].PRODUCTTIME

            t?.let {

                // For a time in the "yyyy-MM-dd HH:mm:ss" form, characters 11 to 15 are the hour
                // and minutes.
                val time = it.substring(11,16)

                timeList.add(time)

            }

        }

        // The time bar is made visible at once, unlike setLegendVisible, which animates it.
        binding.timeBar.setTimeList(currType,timeList)

        binding.timeBar.visibility = View.VISIBLE

        return currType

    }


    /**
     * Does nothing when no animator exists yet.
     */
    fun pauseAnimation(){

        val localAnimator = animator

        if (localAnimator != null){

            // A started animator is cancelled. An unstarted one instead gets playStopped set,
            // playback disallowed and its pending callback removed.
            if (localAnimator.isStarted) localAnimator.cancel()

            else {

                playStopped = true

                canPlayRadar = false

                cancelCallback()

            }

        }

    }




}
