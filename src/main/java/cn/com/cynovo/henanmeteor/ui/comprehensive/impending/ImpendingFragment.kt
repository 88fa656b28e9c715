/*
 * Runs a weather map screen built on an AMap view, with layers for radar echo, infrared cloud
 * imagery, warnings, hazard points, lightning and a speckle image, plus a frame player and a share
 * action. initView creates the map, places the location marker, adds the boundary tile layer and
 * switches hazards and radar on. initViewObservable sends every view-model result to an
 * ImpendingObserver tagged with an integer code. onClick toggles layers by flipping the shared
 * LayerFlags switches, restyling buttons and starting repository requests that the view model's
 * progress fields guard. Playback is a ValueAnimator coordinated with a Handler-posted
 * StopRunnable, and onDestroyView turns every LayerFlags switch off.
 */
package cn.com.cynovo.henanmeteor.ui.comprehensive.impending

import android.animation.ValueAnimator
import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.Toast

import androidx.constraintlayout.core.state.b_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import androidx.lifecycle.ViewModelProvider
import androidx.room.j_2

import bus.RxBus
import click.TipsClickListener
import cluster.StationOverlay

import cn.com.cynovo.common_base.base.BaseViewModel
import cn.com.cynovo.common_base.base.LazyFragment
import cn.com.cynovo.common_base.bean.LocationInfo
import cn.com.cynovo.henanmeteor.R
import cn.com.cynovo.henanmeteor.ViewModelFactory
import cn.com.cynovo.henanmeteor.adapter.WarnAdapter
import cn.com.cynovo.henanmeteor.bean.LiveThunder
import cn.com.cynovo.henanmeteor.bean.impending.CountyInfo
import cn.com.cynovo.henanmeteor.bean.impending.RadarEntity
import cn.com.cynovo.henanmeteor.bean.main.LiveRankRainRank
import cn.com.cynovo.henanmeteor.bean.map.StationItem
import cn.com.cynovo.henanmeteor.databinding.ImpendingDialogLayerBinding
import cn.com.cynovo.henanmeteor.databinding.ImpendingFragmentBinding
import cn.com.cynovo.henanmeteor.helper.AnimatorEndListener
import cn.com.cynovo.henanmeteor.helper.FrameUpdateListener
import cn.com.cynovo.henanmeteor.viewmodel.GifShareVM
import cn.com.cynovo.henanmeteor.viewmodel.comprehensive.impending.ImpendingFragmentVM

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

import impending.CountyTileProvider
import impending.DialogCancelListener
import impending.ImpendingObserver
import impending.LayerCheckListener
import impending.LocationConsumer
import impending.MapLoadedListener
import impending.MapTouchListener
import impending.PlayClickListener
import impending.ProgressChangeListener
import impending.RefreshTimer
import impending.ScreenShotListener
import impending.StopRunnable

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable as RxObservable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.Subject

import java.text.SimpleDateFormat
import java.util.Date

import json.JsonHelper
import layer.LayerFlags
import listener.IndexedClickListener
import listener.MarqueeLayoutListener
import loading.LoadingDialog
import util.AppUtils
import picker.CityDialog
import select.AreaSelectListener
import stat.OpenLog
import strings.StringUtil
import subscriber.CloudConsumer
import subscriber.ErrorConsumer
import subscriber.RadarSubscriber
import time.TimeUtil
import toast.ToastUtil

open class ImpendingFragment: LazyFragment<ImpendingFragmentBinding, ImpendingFragmentVM>(),
	View.OnClickListener {
	
	/**
	 * Taken from the MapView in initView. Every method that touches the map assumes initView has
	 * already run.
	 */
	lateinit var aMap: AMap
	
	val layerStyle = 2
	
	/**
	 * Built on the first updateLocationMarker call, then only moved, so a single options object
	 * serves every later location update.
	 */
	lateinit var locationMarkerOptions: MarkerOptions
	
	/**
	 * Stays null until startAnimation builds it. It is rebuilt for every new frame set, and the
	 * old animator has its listeners stripped first.
	 */
	var playAnimator: ValueAnimator? = null
	
	var locationMarker: Marker? = null
	
	/**
	 * cityTileUrl, administrativeTileUrl and terrainTileUrl are templates with three %d
	 * placeholders, and cloudTileUrl uses a {zxy} placeholder. Of these, only cityTileUrl is added
	 * here, through addTileLayer in initView.
	 */
	val cityTileUrl =
		"http://203.0.113.10:10003/Files/MapFile/HW/henan_line/lanhui/bianjie/Mercator/%d/%d/%d.png"
	val cloudTileUrl = "http://203.0.113.20:10003/Files/MapFile/HW/quanguo&blue_gray&name/Mercator/{zxy}.jpg"
	val administrativeTileUrl =
		"http://203.0.113.10:10003/Files/MapFile/TIANDITU/XINGZHENG/Mercator/%d/%d/%d.png"
	val terrainTileUrl = "http://203.0.113.10:10003/Files/MapFile/TIANDITU/DIXING/Mercator/%d/%d/%d.png"
	
	/**
	 * Created on the first showRadarImage call, reused for every later frame, and hidden rather
	 * than removed by resetPlayback.
	 */
	var radarOverlay: GroundOverlay? = null
	var shareVM: GifShareVM? = null
	
	var locationInfo: LocationInfo? = null
	
	val tempMarkers = arrayListOf<Marker>()
	
	/**
	 * Set by shareAnimation when frames are missing and a load has to finish before the share can
	 * go ahead.
	 */
	var animationPending = false
	
	/**
	 * Filled from the locations string array in initView. defaultIndex selects the label shown
	 * first, and areaIndex preselects the picker row.
	 */
	lateinit var areas: Array<String>
	
	/**
	 * The image overlays sit at z 2 and the boundary tiles at z 3, so the boundary lines are drawn
	 * above the radar and speckle images.
	 */
	val overlayZIndex = 2f
	val tileZIndex = 3f
	var countyTileOverlay: TileOverlay? = null
	var boundaryTileOverlay: TileOverlay? = null
	
	/**
	 * Filled by addHazardMarker and emptied by removeMarkers when the hazard layer is switched
	 * off.
	 */
	val hazardMarkers = arrayListOf<Marker>()
	
	var imageLoading: Boolean = true
	
	var timeText = ""
	
	/**
	 * The options object and the three icons are created once, on the first drawThunders call that
	 * gets non-null data, and then reused for every marker.
	 */
	var thunderOptions: MarkerOptions? = null
	val thunderMarkers = arrayListOf<Marker>()
	var thunderIcon: BitmapDescriptor? = null
	var weakThunderIcon: BitmapDescriptor? = null
	var cloudThunderIcon: BitmapDescriptor? = null
	
	var stationOverlay: StationOverlay? = null
	var speckleOverlay: GroundOverlay? = null
	var speckleOptions: GroundOverlayOptions? = null
	val stationMarkers = arrayListOf<Marker>()
	
	/**
	 * Emptied each time addTileLayer builds a new tile overlay.
	 */
	val tileCache = HashMap<String, Any>()
	
	/**
	 * Polygon lists keyed by a township name. updateCountyPolygons matches that key against county
	 * data, and switching warnings off hides every polygon.
	 */
	val countyPolygons = HashMap<String, List<Polygon>>()
	
	/**
	 * resetPlayback puts currentIndex back to 0 and playing to false. pauseAnimation sets
	 * canResume to false and pendingRestart to true when the animator has not started.
	 */
	var currentIndex = 0
	var playIndex = 0
	var playing = false
	var canResume = true
	var pendingRestart = true
	
	var warnAdapter : WarnAdapter? = null
	
	var handler: Handler? = null
	var stopRunnable: StopRunnable? = null
	
	var areaIndex = 0
	
	var layerDialogBinding: ImpendingDialogLayerBinding? = null
	
	/**
	 * Cancelled both when the lightning layer is switched off and in onDestroy.
	 */
	var countDownTimer: RefreshTimer? = null
	
	var progressDialog: LoadingDialog? = null
	
	/**
	 * Only set when no LocationInfo sticky event existed at initView time. It is disposed in
	 * onDestroyView.
	 */
	private var locationDisposable: Disposable? = null
	
	/**
	 * 圈选矩形预设范围 Rectangle of circled range
	 */
	val defaultSouthWest = LatLng(33.0, 110.5)
	val defaultNorthEast = LatLng(36.0, 116.5)
	
	override fun initContentView(inflater: LayoutInflater): Int = 2131492961
	
	final override fun initVariableId(): Int = 3
	
	/**
	 * Gets the view model through the shared ViewModelFactory, scoped to this fragment.
	 */
	final override fun initViewModel(): BaseViewModel {
		val factory = ViewModelFactory.getInstance(mApp)
		return ViewModelProvider(this, factory).get(ImpendingFragmentVM::class.java)
	}
	
	final override fun useEventBus(): Boolean = false
	
	/**
	 * Order matters: the MapView's onCreate must run before binding.mvMap.map is read, and the
	 * camera, marker and tile overlay all need aMap to be set.
	 */
	override fun initView(bundle: Bundle?) {
		AppUtils.j1(mActivity)
		AppUtils.h1(mActivity)
		areas = resources.getStringArray(R.array.locations)
		binding.tvArea.text = areas[defaultIndex]
		shareVM = ViewModelProvider(this).get(GifShareVM::class.java)
		binding.mvMap.onCreate(bundle)
		binding.btnThunder.setOnClickListener(this)
		binding.btnWarn.setOnClickListener(this)
		binding.btnHazard.setOnClickListener(this)
		binding.btnRadar.setOnClickListener(this)
		binding.btnCloud.setOnClickListener(this)
		binding.btnSpeckle.setOnClickListener(this)
		binding.btnLayer.setOnClickListener(this)
		binding.btnShare.setOnClickListener(this)
		binding.btnLocate.setOnClickListener(this)
		binding.btnRangeChoice.setOnClickListener(this)
		binding.btnTips.setOnClickListener(TipsClickListener(7, this))
		binding.playBar.setOnPlayClickListener(PlayClickListener(this))
		binding.playBar.setOnProgressChangeListener(ProgressChangeListener(this))
		
		aMap = binding.mvMap.map
		val uiSettings = aMap.uiSettings
		uiSettings.setLogoBottomMargin(-50)
		uiSettings.isZoomControlsEnabled = false
		uiSettings.isRotateGesturesEnabled = false
		
		// Touch events go to a MapTouchListener created with code 0.
		aMap.setOnMapTouchListener(MapTouchListener(this, 0))
		
		aMap.setOnMapLoadedListener(MapLoadedListener())
		
		// Frames the preset rectangle; the locate button uses the same bounds.
		moveCameraToBounds(defaultSouthWest, defaultNorthEast)

		//默认呈现位置
		val bus = RxBus.getDefault()
		// Reads the last posted LocationInfo sticky event while holding the map's own monitor. If
		// none was posted yet, the code subscribes to the bus and waits for the next LocationInfo.
		val synchronizedCache = bus.stickyEvents as Map<*, *>
		val locationInfo = synchronized(synchronizedCache) {
			LocationInfo::class.java.cast(synchronizedCache[LocationInfo::class.java])
		}
		
		if (locationInfo != null) {
			this.locationInfo = locationInfo
			updateLocationMarker(LatLng(locationInfo.latitude, locationInfo.longitude))
		} else {
			locationDisposable = (RxBus.getDefault().bus as Subject<*>).ofType(LocationInfo::class.java)
				.subscribe(LocationConsumer(0, this))
		}
	
		// The city boundary tiles and the hazard layer are on by default, so their button styles
		// and the LayerFlags switch are set to match before the load starts.
		countyTileOverlay = addTileLayer(cityTileUrl, tileZIndex)
		binding.btnHazard.setBackgroundResource(2131230984)
		binding.tvHazard.setTextColor(ResourcesCompat.getColor(resources, 2131099786, null))
		LayerFlags.hazardOn = true
		viewModel.loadHazards()
		
		//初始状态雷达回波
		binding.btnRadar.setBackgroundResource(2131230995)
		binding.tvRadar.setTextColor(ResourcesCompat.getColor(resources, 2131099786, null))
		LayerFlags.radarOn = true
		binding.radarLegend.visibility = View.VISIBLE
		// The radar layer is also on by default, so the radar request starts as soon as the view
		// is built.
		refreshRadar()
		
	}
	
	override fun initViewObservable() {
		// Layout params of the bottom bar, the time label and the warning list. They are captured
		// once and mutated in the callback whenever the report title changes.
		val bottomMarginView = ((binding.layoutBottom.layoutParams)) as (ConstraintLayout.LayoutParams)
		val bottomMarginTextView = ((binding.layoutTime.layoutParams)) as (ConstraintLayout.LayoutParams)
		val bottomMarginLinearLayout = ((binding.rvWarn.layoutParams)) as (ConstraintLayout.LayoutParams)
		val baseMargin = 30f
		viewModel.radarTitle.addOnPropertyChangedCallback(object :
			Observable.OnPropertyChangedCallback() {
			
			override fun onPropertyChanged(p0: Observable?, p1: Int) {
				val report = viewModel.radarTitle.get()
				var content: String? = null
				// Characters 8 to 10 of a yyyy-MM-dd HH:mm:ss string are the two-digit day. The
				// marquee therefore shows only when the report's day of month matches today's day
				// number.
				val hasMarquee = TimeUtil.dayOfMonth(report?.aDDTIME) ==
					SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date()).substring(8, 10)
				
				if (hasMarquee) {
					binding.marqueeView.visibility = View.VISIBLE
					val marqueeView = binding.marqueeView
					if (report != null) {
						val reportContent = report.cONTENT
						if (reportContent != null) {
							// Spaces are removed from the report text. Empty or null content skips
							// the scrolling setup but still keeps the marquee visible.
							content = reportContent.replace(" ", "")
						}
					}
					val interval = marqueeView.interval
					val animDuration = marqueeView.animDuration
					// 等布局完成后再设置滚动文字
					if (!TextUtils.isEmpty(content)) {
						// The text is handed to the marquee only after the next global layout
						// pass, when its size is known.
						marqueeView.viewTreeObserver.addOnGlobalLayoutListener(
							MarqueeLayoutListener(marqueeView, content, interval, animDuration)
						)
					}
					// With the marquee shown, each margin is raised by the 30 base: 80, 75 and 80
					// instead of 50, 45 and 50. All of these pass through AppUtils.toMillis.
					bottomMarginView.bottomMargin = AppUtils.toMillis(baseMargin + 50)
					bottomMarginTextView.bottomMargin = AppUtils.toMillis(baseMargin + 45)
					bottomMarginLinearLayout.goneBottomMargin = AppUtils.toMillis(baseMargin + 50)
				} else {
					bottomMarginView.bottomMargin = AppUtils.toMillis(50f)
					bottomMarginTextView.bottomMargin = AppUtils.toMillis(45f)
					bottomMarginLinearLayout.goneBottomMargin = AppUtils.toMillis(50f)
					binding.marqueeView.visibility = View.GONE
				}
			}
		})
		// Each observer is the same ImpendingObserver class, told apart by the integer code. Codes
		// 0 to 11 each appear once across the view-model and share live data.
		viewModel.warningData.observe(this, ImpendingObserver(this, 0))
		viewModel.rainRank.data.observe(this, ImpendingObserver(this, 3))
		viewModel.speckleBitmap.observe(this, ImpendingObserver(this, 4))
		viewModel.thunderData.observe(this, ImpendingObserver(this, 5))
		viewModel.radarList.observe(this, ImpendingObserver(this, 6))
		viewModel.radarStatus.observe(this, ImpendingObserver(this, 7))
		shareVM!!.shareProgress.observe(this, ImpendingObserver(this, 8))
		shareVM!!.shareResult.observe(this, ImpendingObserver(this, 9))
		shareVM!!.shareError.observe(this, ImpendingObserver(this, 10))
		viewModel.loadError.observe(this, ImpendingObserver(this, 11))
		viewModel.stationData.observe(this, ImpendingObserver(this, 1))
		viewModel.cityData.observe(this, ImpendingObserver(this, 2))
	}
	
	final override fun onClick(v: View) {
		when (val id = v.id) {
			// The locate button resets the camera to the preset rectangle and redraws the marker
			// only when a location is already known.
			2131297363 -> {
				OpenLog.onEvent(mActivity ,"impending_locate")
				moveCameraToBounds(defaultSouthWest, defaultNorthEast)
				locationInfo?.let {
					updateLocationMarker(LatLng(it.latitude, it.longitude))
				}
					
			}
			
			2131296712 -> {
				OpenLog.onEvent(mActivity ,"impending_range_choice")
					// Builds the city picker each time with the current areaIndex preselected. The
					// choice comes back through an AreaSelectListener created with code 1.
					with(CityDialog(mActivity)) {
						wheelView().setStyle(2131886791)
						tvTitle.setText("城市选择")
						tvTitle.textSize = 17f
						tvTitle.setTextColor(this@ImpendingFragment.resources.getColor(2131099938, null))
						tvConfirm.setText("确认")
						tvConfirm.setTextColor(this@ImpendingFragment.resources.getColor(2131099937, null))
						tvCancel.setTextColor(this@ImpendingFragment.resources.getColor(2131099936, null))
						tvSubtitle.visibility = View.GONE
						setupViews()
						setSelectedIndex(areaIndex)
						setItems(listOf(*areas))
						onSelectListener = AreaSelectListener(this@ImpendingFragment, 1)
						showPicker()
					}
				}
			
			2131297343 -> { // 分享
				OpenLog.onEvent(mActivity ,"impending_share")
				shareAnimation()
			}
			
			else -> {
				// The rest of the buttons are on/off toggles that share these two text colours.
				val onColor = ResourcesCompat.getColor(resources, 2131099786, null)
				val offColor = ResourcesCompat.getColor(resources, 2131099787, null)
				when (id) {
					2131297325 -> { // 云图
						// Cloud and radar both refuse to toggle while images are still loading, so
						// frame lists are not cleared under an active load.
						if (viewModel.imagesLoading) {
							ToastUtil.show("请等待图片加载完成",
								Toast.LENGTH_LONG)
							return
						}
						LayerFlags.cloudOn = !LayerFlags.cloudOn
						if (LayerFlags.cloudOn) OpenLog.onEvent(mActivity ,"impending_cloud_btn")
						// Turning cloud on forces radar off and resets playback, because the two
						// layers share one overlay and one player.
						if (LayerFlags.cloudOn) {
							currentIndex = 0
							if (LayerFlags.radarOn) {
								binding.radarLegend.visibility = View.GONE
								LayerFlags.radarOn = false
								binding.btnRadar.setBackgroundResource(2131230994)
								binding.tvRadar.setTextColor(offColor)
								resetPlayback()
							}
							binding.btnCloud.setBackgroundResource(2131230990)
							binding.tvCloud.setTextColor(onColor)
							with(viewModel) {
								// If a cloud request is already in flight, the method returns
								// without starting a second one. The subscription is added to the
								// view model so it is tracked there.
								if (scaleY.get() == halfProgress) return
								scaleY.set(halfProgress)
								subscription = repository.getPastCloud("http://203.0.113.10:10003/Weather/SAT?projectname=&calltype=4&iquery=SAT.GetDataListByTypeCode|2|String;fy4a_hdf_s_ir1_p2_tom|Int32;10|Int32;-1|Int32;-1")
									.observeOn(AndroidSchedulers.mainThread())
									.subscribe(CloudConsumer(this, 0), ErrorConsumer(this, 0))
								add(subscription)
							}
						} else {
							binding.btnCloud.setBackgroundResource(2131230987)
							binding.tvCloud.setTextColor(offColor)
							// Turning cloud off hides the play bar and clears the frame state.
							setPlayBarVisible(false)
							resetPlayback()
						}
					}
					
					2131297333 -> {
						// Switching the hazard layer off is refused while its load is still in
						// progress. Switching on is always allowed.
						if (LayerFlags.hazardOn && viewModel.hazardProgress.get() == viewModel.halfProgress) {
							ToastUtil.show("正在加载中", Toast.LENGTH_SHORT)
							return
						} else {
							LayerFlags.hazardOn = !LayerFlags.hazardOn
							if (LayerFlags.hazardOn) {
								binding.btnHazard.setBackgroundResource(2131230984)
								binding.tvHazard.setTextColor(onColor)
								viewModel.loadHazards()
							} else {
								removeMarkers(hazardMarkers)
								viewModel.hazardVisible.set(false)
								binding.btnHazard.setBackgroundResource(2131230983)
								binding.tvHazard.setTextColor(offColor)
							}
						}
					}
					
					// Opens the layer dialog, with checkboxes and map-type borders initialised
					// from LayerFlags. Orange marks the active map type and grey the others.
					2131297345 -> {
						OpenLog.onEvent(mActivity ,"impending_layer_btn")
						binding.btnLayer.setBackgroundResource(2131230992)
						binding.tvLayer.setTextColor(onColor)
						val borderColorActivated = Color.parseColor("#fd944f")
						val borderColorDeactivated = Color.parseColor("#acacac")
						
						val dialogBinding = DataBindingUtil.inflate<ImpendingDialogLayerBinding>(LayoutInflater.from(
							mContext
						) ,
							2131492960 ,
							null ,
							false)
						// Kept in a field so the dialog's listeners can reach the checkboxes after
						// this method returns.
						layerDialogBinding = dialogBinding
						if (dialogBinding != null) {
							with(dialogBinding) {
								cbCounty.isChecked = LayerFlags.countyOn
								cbRegion.isChecked = LayerFlags.regionOn
								cbCity.isChecked = LayerFlags.cityOn
								
								ivNormalMap.borderColor =
									if (LayerFlags.normalMapOn) borderColorActivated else borderColorDeactivated
								
								ivSatelliteMap.borderColor =
									if (LayerFlags.satelliteMapOn) borderColorActivated else borderColorDeactivated
								
								ivTerrainMap.borderColor =
									if (LayerFlags.terrainMapOn) borderColorActivated else borderColorDeactivated
								
								val dialog = Dialog(mActivity, 2131886788)
								dialog.setContentView(root)
								dialog.setCanceledOnTouchOutside(true)
								// Cancelling the dialog calls DialogCancelListener with code 0.
								dialog.setOnCancelListener(DialogCancelListener(0, this@ImpendingFragment))
								dialog.show()
								
								// One IndexedClickListener (code 3) handles all three map-type
								// images. One LayerCheckListener handles all three checkboxes.
								val clickListener = IndexedClickListener(3, this@ImpendingFragment)
								ivNormalMap.setOnClickListener(clickListener)
								ivSatelliteMap.setOnClickListener(clickListener)
								ivTerrainMap.setOnClickListener(clickListener)
								
								val checkListener = LayerCheckListener(this@ImpendingFragment)
								cbCounty.setOnCheckedChangeListener(checkListener)
								cbRegion.setOnCheckedChangeListener(checkListener)
								cbCity.setOnCheckedChangeListener(checkListener)
							}
						}
					}
					
					2131297370 -> { //雷达回波
						if (viewModel.imagesLoading) {
							ToastUtil.show("请等待图片加载完成",
								Toast.LENGTH_LONG)
							return
						}
						// Mirrors the cloud branch: turning radar on forces cloud off, then calls
						// refreshRadar. Turning it off hides the legend and play bar and resets
						// playback.
						LayerFlags.radarOn = !LayerFlags.radarOn
						if (LayerFlags.radarOn) OpenLog.onEvent(mActivity ,"impending_radar_btn")
						if (LayerFlags.radarOn) {
							binding.radarLegend.visibility = View.VISIBLE
							if (LayerFlags.cloudOn) {
								LayerFlags.cloudOn = false
								binding.btnCloud.setBackgroundResource(2131230987)
								binding.tvCloud.setTextColor(offColor)
								resetPlayback()
							}
							binding.btnRadar.setBackgroundResource(2131230995)
							binding.tvRadar.setTextColor(onColor)
							refreshRadar()
						} else {
							binding.radarLegend.visibility = View.GONE
							binding.btnRadar.setBackgroundResource(2131230994)
							binding.tvRadar.setTextColor(offColor)
							setPlayBarVisible(false)
							resetPlayback()
						}
					}
					
					2131297371 -> { // 散点
						// Switching speckle off is refused while its request is loading.
						if (LayerFlags.speckleOn && viewModel.radarProgress.get() == viewModel.halfProgress) {
							ToastUtil.show("正在加载中",
								Toast.LENGTH_SHORT)
							return
						} else {
							LayerFlags.speckleOn = !LayerFlags.speckleOn
							if (LayerFlags.speckleOn) {
								binding.speckleTips.visibility = View.VISIBLE
								binding.btnSpeckle.setBackgroundResource(2131231004)
								binding.tvSpeckle.setTextColor(onColor)
								val lastQuery = viewModel.lastQuery
								//比较当前时间与上次请求时间所在的十分钟区间
								val currentMinute = Integer.parseInt(StringUtil.subString(TimeUtil.now(), 14, 16, "-1"))
								val lastMinute = Integer.parseInt(StringUtil.subString(lastQuery, 14, 16, "-1"))
								val sameHour = StringUtil.subString(TimeUtil.now(), 0, 14, "") == StringUtil.subString(lastQuery, 0, 14, "")
								if (sameHour && currentMinute / 10 == lastMinute / 10 && viewModel.speckleBitmap.value != null) {
									val descriptor = BitmapDescriptorFactory.fromBitmap(viewModel.speckleBitmap.value as Bitmap)
									showSpeckleOverlay(descriptor, viewModel.speckleBound)
									return
								}
								with(viewModel) {
									// Records the request time before the call, so the next toggle
									// compares against this request.
									if (radarProgress.get() == halfProgress) return
									radarProgress.set(halfProgress)
									this.lastQuery = TimeUtil.now()
									repository.getSpeckleInfo("http://203.0.113.10:10003/Files/Weather/ZDZ/Product/pythonPic/RS1H/I_PY_RS1H_APP.json")
										.observeOn(AndroidSchedulers.mainThread())
										.subscribe(RadarSubscriber(this, this, 0))
								}
							} else {
								binding.btnSpeckle.setBackgroundResource(2131231003)
								binding.tvSpeckle.setTextColor(offColor)
								// Turning speckle off removes the current overlay. A later toggle
								// adds a new one.
								speckleOverlay?.remove()
								if (!LayerFlags.speckleOn) binding.speckleTips.visibility = View.GONE
							}
						}
					}
						
					2131297385 -> { // 雷电
							// Turning lightning on asks the view model to load strikes. Turning it
							// off removes the markers and stops the refresh timer.
							LayerFlags.thunderOn = !LayerFlags.thunderOn
							if (LayerFlags.thunderOn) {
								binding.btnThunder.setBackgroundResource(2131231156)
								binding.tvThunder.setTextColor(onColor)
								viewModel.loadThunders()
							} else {
								removeMarkers(thunderMarkers)
								binding.btnThunder.setBackgroundResource(2131231155)
								binding.tvThunder.setTextColor(offColor)
								countDownTimer?.cancel()
							}
					}
					
					2131297393 -> {
							// Switching warnings off is refused while the warning request is
							// loading. The inner check stops a duplicate request when the layer is
							// switched on.
							if (LayerFlags.warnOn && viewModel.rainProgress.get() == viewModel.halfProgress) {
								ToastUtil.show("正在加载中",
									Toast.LENGTH_SHORT)
								return
							} else {
								LayerFlags.warnOn = !LayerFlags.warnOn
								if (LayerFlags.warnOn) {
									binding.btnWarn.setBackgroundResource(2131230997)
									binding.tvWarn.setTextColor(onColor)
									with(viewModel) {
										if (rainProgress.get() == halfProgress) {
											ToastUtil.showMessage("正在求数据",
												Toast.LENGTH_SHORT)
											return
										}
										rainProgress.set(halfProgress)
										repository.getCollectionStationCurrWarnList("http://203.0.113.10:10003/Weather/SWP?projectname=&calltype=4&iquery=ALMT.GetDataByCollectionCode|5|String;henan_almt")
											.observeOn(AndroidSchedulers.mainThread())
											.subscribe(RadarSubscriber(this, this, 3))
									}
								} else {
									// The list fades out over 200 ms and StopRunnable code 0 runs
									// at the end. Meanwhile every county polygon is hidden at
									// once.
									binding.rvWarn.animate()
										.alpha(0f)
										.setDuration(200)
										.withEndAction(StopRunnable(this, 0))
										.start()
									binding.btnWarn.setBackgroundResource(2131230996)
									binding.tvWarn.setTextColor(offColor)
									viewModel.warnVisible.set(false)
									for ((_, value) in countyPolygons.entries) {
										value.forEach {
											if (it.isVisible) {
												it.isVisible = false
											}
										}
									}
								}
							}
					}
					
					else -> {
					}
				}
			}
		}
	}
	
	/**
	 * Fits both corners in view with an edge padding of AppUtils.toMillis(25f).
	 */
	fun moveCameraToBounds(southWest: LatLng, northEast: LatLng) {
		val bounds = LatLngBounds.Builder()
			.include(southWest)
			.include(northEast)
			.build()
		aMap.moveCamera(
			CameraUpdateFactory.newLatLngBounds(
				bounds,
				AppUtils.toMillis(25f)
			)
		)
	}
	
	/**
	 * The previous marker is removed before the new one is added, so at most one location marker
	 * is tracked.
	 */
	fun updateLocationMarker(position: LatLng) {
		if (!::locationMarkerOptions.isInitialized) {
			locationMarkerOptions = MarkerOptions()
				.icon(BitmapDescriptorFactory.fromResource(2131230999))
				.position(position)
		} else {
			locationMarkerOptions.position(position)
		}
		locationMarker?.remove()
		locationMarker = aMap.addMarker(locationMarkerOptions)
	}
	
	/**
	 * Sharing needs at least one loaded frame and a visible radar overlay; otherwise a toast says
	 * there is nothing to share. For example, with 8 frames listed but only 5 loaded, it marks
	 * animationPending and loads the rest instead of sharing.
	 */
	fun shareAnimation(){
		val imageSet = viewModel.radarStatus.value
		if (imageSet != null && imageSet.size() > 0) {
			val overlay = radarOverlay
			if (overlay != null && overlay.isVisible) {
				val radarList = viewModel.radarList.value
				if (radarList != null && imageSet.size() < radarList.size) {
					animationPending = true
					loadMissingFrames(imageSet, radarList)
				} else {
					// When every frame is loaded, this branch tells the share view model how many
					// frames there are and opens a cancellable loading dialog. It then rewinds the
					// animator to frame 0 and starts from a map screenshot.
					with (shareVM!!) {
						frameCount = imageSet.size()
						operation = 3
						val loadingDialog = LoadingDialog(mActivity)
						progressDialog = loadingDialog
						val cancelListener = DialogCancelListener(1, this@ImpendingFragment)
						(loadingDialog.dialog as Dialog).setOnCancelListener(cancelListener)
						(loadingDialog.dialog as Dialog).show()
						// The animator is built if it does not exist yet and paused if it does.
						// Either way it is non-null before its play time is reset below.
						if (playAnimator == null){
							startAnimation(imageSet)
						}else{
							pauseAnimation()
						}
						binding.playBar.setPlayState(false)
						ensureHandler()
						playIndex = 0
						playAnimator!!.currentPlayTime = 0L
						aMap.getMapScreenShot(ScreenShotListener(this@ImpendingFragment, imageSet))
					}
				}
				return
			}
		}
		ToastUtil.show("界面中没有要分享的动画",
			Toast.LENGTH_LONG)
	}
	
	/**
	 * Requests observed radar frames and the forecast frames from now to one hour ahead (3,600,000
	 * ms). The two requests are zipped so a single RadarSubscriber (code 1) gets both.
	 */
	open fun refreshRadar() {
		with (viewModel) {
			// Returns at once while a radar request is in flight, and disposes any previous
			// view-model subscription before starting a new one.
			if (scaleX.get() == halfProgress) return
			scaleX.set(halfProgress)
			subscription?.dispose()
			val radarObservable = repository
				.getRadar(TimeUtil.radarUrl(1, radarCount, radarDataKey))
			val now = TimeUtil.now()
			val nextHour = TimeUtil.format(System.currentTimeMillis() + 3600000L)
			val urlYb = StringBuilder("http://203.0.113.10:10003/Weather/RAD.aspx?projectname=&calltype=4&iquery=RAD.GetDataListByTypeCodeAndTimes|2|String;")
			j_2.v(urlYb, radarYbDataKey, "|DateTime;", now, "|DateTime;")
			RxObservable.zip(
				radarObservable,
				repository.getRadar(urlYb.append(nextHour).append("|Int32;-1|Int32;-1").toString()),
				b_2(11)
			)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(RadarSubscriber(this, this, 1))
		}
	}
	
	/**
	 * Collects every list index that has no loaded bitmap and always adds currentIndex too. For
	 * example, with 6 entries, 0 to 2 loaded and currentIndex 1, it requests 1, 3, 4 and 5. When
	 * nothing is missing, it re-posts the current status so observers run again.
	 */
	fun loadMissingFrames(loaded: SparseArray<*>, radarList: List<RadarEntity>) {
		if (loaded.size() < radarList.size) {
			showLoading()
			val missing = SparseArray<String>()
			val size = radarList.size
			for (i in 0 until size) {
				if (loaded.get(i) == null) {
					missing.put(i, radarList[i].fILEPATH)
				}
			}
			missing.put(currentIndex, radarList[currentIndex].fILEPATH)
			viewModel.loadRadarImages(missing)
		} else {
			viewModel.radarStatus.postValue(viewModel.radarStatus.value)
		}
	}
	
	/**
	 * Requests only the bitmap for currentIndex. It does nothing without a radar list or with a
	 * negative index, and expects currentIndex to be within the list.
	 */
	fun loadCurrentFrame() {
		val radarList = viewModel.radarList.value ?: return
		if (currentIndex < 0) return
		val activeIds = SparseArray<String>()
		val index = currentIndex
		activeIds.put(index, radarList[index].fILEPATH)
		viewModel.loadRadarImages(activeIds)
	}
	
	/**
	 * Creates the Handler and StopRunnable (code 1) on first use. It also removes any pending post
	 * of that runnable, so each call cancels a scheduled stop.
	 */
	fun ensureHandler() {
		if (handler == null) {
			handler = Handler()
		}
		if (stopRunnable == null) {
			stopRunnable = StopRunnable(this, 1)
		}
		handler!!.removeCallbacks(stopRunnable!!)
	}
	
	/**
	 * Slides the play bar by its own height over 100 ms. The visibility checks stop repeated calls
	 * from sliding it twice, and hiding runs StopRunnable code 3 when the slide ends.
	 */
	fun setPlayBarVisible(visible: Boolean) {
		val height = binding.playBar.height.toFloat()
		val animator = binding.playBar.animate().setDuration(100)
		
		if (visible && binding.playBar.visibility != View.VISIBLE) {
			animator.translationYBy(-height)
			binding.playBar.visibility = View.VISIBLE
		} else if (!visible && binding.playBar.visibility == View.VISIBLE) {
			animator.translationYBy(height)
				.withEndAction(StopRunnable(this, 3))
		}
	}
	
	/**
	 * Does nothing while warnings are off, and an empty area name shows every polygon. Otherwise
	 * each township's polygons end up shown if some county entry matches both the township and the
	 * area name, and hidden if none does.
	 */
	fun updateCountyPolygons(areaName: String) {
		if (!LayerFlags.warnOn) return
		if (areaName.isEmpty()) {
			countyPolygons.forEach { (_, polygonList) ->
				polygonList.forEach { polygon ->
					if (!polygon.isVisible) polygon.isVisible = true
				}
			}
		} else {
			// Reads the county name list from a bundled JSON file on each call.
			val json = AppUtils.c1(mContext, "河南县名.json")
			val countyInfo = JsonHelper().fromJson(CountyInfo::class.java, json) as CountyInfo
			countyPolygons.forEach { (township, polygonList) ->
				for (info in countyInfo) {
					if (info.name.contains(township) && info.city.contains(areaName)) {
						polygonList.forEach { polygon ->
							if (!polygon.isVisible) polygon.isVisible = true
						}
						break
					}
					polygonList.forEach { polygon ->
						if (polygon.isVisible) polygon.isVisible = false
					}
				}
			}
		}
	}
	
	/**
	 * A started animator is cancelled. One that has not started is marked as unable to resume and
	 * flagged for a restart, and any scheduled stop is cleared.
	 */
	fun pauseAnimation() {
		playAnimator?.let {
			if (it.isStarted) it.cancel()
			else {
				canResume = false
				pendingRestart = true
				ensureHandler()
			}
		}
	}
	
	/**
	 * Maps frame indices 0 to n-1 over (n-1) × 500 ms at a linear rate, one frame every half
	 * second. For example, 10 frames run 0 to 9 over 4,500 ms, and a single frame gives a
	 * zero-length animation. The animator is not started here.
	 */
	fun startAnimation(frames: SparseArray<*>) {
		if (playAnimator != null) {
			pauseAnimation()
			playAnimator!!.removeAllListeners()
			playAnimator!!.removeAllUpdateListeners()
		}
		playAnimator = ValueAnimator.ofInt(0, frames.size() - 1)
			.setDuration(((frames.size() - 1) * 500).toLong())
		val updateListener = FrameUpdateListener(this, frames)
		playAnimator!!.interpolator = LinearInterpolator()
		playAnimator!!.addUpdateListener(updateListener)
		playAnimator!!.addListener(AnimatorEndListener(1, this))
	}
	
	/**
	 * Builds one time label per entry that has a product time and starts the bar at index
	 * radarCount - 1. Entries without a time are skipped, so there can be fewer labels than
	 * entries.
	 */
	open fun setupPlayBar(infoList: List<RadarEntity>): Int? {
		val timeLabels = ArrayList<String>()
		val size = infoList.size
		val index = viewModel.radarCount - 1
		for (i in 0 until size) {
			val productTime = infoList[i].pRODUCTTIME
			if (productTime != null) {
				// Characters 11 to 16 of a yyyy-MM-dd HH:mm:ss string are the HH:mm part.
				timeLabels.add(productTime.substring(11, 16))
			}
		}
		binding.playBar.setData(index, timeLabels)
		binding.playBar.visibility = View.VISIBLE
		return index
	}
	
	/**
	 * A null bitmap is ignored. The radar ground overlay is created once at 20% transparency over
	 * viewModel.radarBounds, then only its image changes; index must be valid in the radar list
	 * for the time label.
	 */
	fun showRadarImage(index: Int, bitmap: Bitmap?) {
		bitmap ?: return
		val descriptor = BitmapDescriptorFactory.fromBitmap(bitmap)
		
		if (radarOverlay == null) {
			val image = GroundOverlayOptions()
				.transparency(0.2f)
				.positionFromBounds(viewModel.radarBounds)
				.zIndex(overlayZIndex)
			radarOverlay = aMap.addGroundOverlay(image)
		}
		
		if (!radarOverlay!!.isVisible) {
			radarOverlay!!.isVisible = true
		}
		
		radarOverlay!!.setImage(descriptor)
		
		val radarList = viewModel.radarList.value
		radarList?.let { updateTimeLabel(it[index].pRODUCTTIME) }
	}
	
	/**
	 * Radar takes precedence over cloud for the type label, and the label is empty when neither is
	 * on.
	 */
	fun updateTimeLabel(time: String?) {
		val tag = when {
			LayerFlags.radarOn -> "雷达回波"
			LayerFlags.cloudOn -> "红外云图"
			else -> ""
		}
		binding.tvImageType.text = tag
		binding.tvImageTime.text = time
	}
	
	/**
	 * Existing lightning markers are always cleared first, so null data simply empties the layer.
	 */
	fun drawThunders(data: List<LiveThunder>?) {
		removeMarkers(thunderMarkers)
		if (data == null) return
		if (thunderOptions == null) {
			thunderOptions = MarkerOptions()
			thunderIcon = BitmapDescriptorFactory.fromResource(2131231052)
			weakThunderIcon = BitmapDescriptorFactory.fromResource(2131231049)
			cloudThunderIcon = BitmapDescriptorFactory.fromResource(2131231047)
		}
		data.forEach {
			thunderOptions!!.apply {
				position(LatLng(it.lATITUDE, it.lONGITUDE))
				// Cloud-to-cloud strikes (IC) get their own icon. Other strikes use the strong
				// icon when intensity is above 0, and the weak icon when it is 0 or below.
				if ("IC" == it.cGIC) {
					icon(cloudThunderIcon)
				} else {
					if (it.iNTENSION > 0.0) {
						icon(thunderIcon)
					} else {
						icon(weakThunderIcon)
					}
				}
				thunderMarkers.add(aMap.addMarker(this))
			}
		}
	}
	
	/**
	 * Stops playback, hides the radar image and empties the status and list collections in place.
	 * The next load therefore starts from frame 0 with no cached frames.
	 */
	fun resetPlayback() {
		playAnimator?.cancel() // 取消动画
		radarOverlay?.isVisible = false
		binding.tvImageType.visibility = View.INVISIBLE
		ensureHandler()
		viewModel.radarStatus.value?.clear()
		viewModel.radarList.value?.clear()
		playing = false
		imageLoading = true
		currentIndex = 0
		ensureHandler()
	}
	
	/**
	 * Empties tileCache and then adds a new overlay whose tiles come from a CountyTileProvider for
	 * the given URL. The overlay uses the given z-index and keeps tiles in memory.
	 */
	fun addTileLayer(tileUrl: String, zIndex: Float): TileOverlay {
		tileCache.clear()
		val tileProvider = CountyTileProvider(this, tileUrl)
		val options = TileOverlayOptions()
		options.zIndex(zIndex)
		options.memoryCacheEnabled(true)
		options.tileProvider(tileProvider)
		return aMap.addTileOverlay(options)
	}
	
	/**
	 * Types 1, 2 and 3 each get their own icon. Any other type adds no marker.
	 */
	fun addHazardMarker(lngLat: LatLng, type: Int) {
		val options = MarkerOptions().position(lngLat)
		when (type) {
			1 -> options.icon(BitmapDescriptorFactory.fromResource(2131231001)).also {
				hazardMarkers.add(aMap.addMarker(it))
			}
			2 -> options.icon(BitmapDescriptorFactory.fromResource(2131231002)).also {
				hazardMarkers.add(aMap.addMarker(it))
			}
			3 -> options.icon(BitmapDescriptorFactory.fromResource(2131231000)).also {
				hazardMarkers.add(aMap.addMarker(it))
			}
			else -> {
			}
		}
	}
	
	/**
	 * The options object is reused unless its z-index differs from overlayZIndex. Each call adds a
	 * new ground overlay and keeps only the latest one in speckleOverlay.
	 */
	fun showSpeckleOverlay(descriptor: BitmapDescriptor, bounds: LatLngBounds) {
		val zIndex = overlayZIndex
		if (speckleOptions == null || speckleOptions!!.getZIndex() != zIndex) {
			speckleOptions = GroundOverlayOptions()
				.transparency(0.2f)
				.zIndex(zIndex)
		}
		speckleOverlay = aMap.addGroundOverlay(
			speckleOptions!!
				.image(descriptor)
				.positionFromBounds(bounds)
		)
	}

	/**
	 * Converts each rank into a StationItem; a missing rainfall value is shown as "-". The
	 * StationOverlay built from them replaces the previous reference.
	 */
	fun showRainStations(rainList: List<LiveRankRainRank>) {
		val itemList = ArrayList<StationItem>()
		for (i in 0 until rainList.size) {
			val rank = rainList[i]
			itemList.add(
				StationItem(
					LatLng(rank.sTATIONLAT, rank.sTATIONLON),
					rank.sTATIONCODE,
					rank.rAIN_SUM_VALUE?.toString() ?: "-",
					rank.sTATIONNAME
				)
			)
		}
		stationOverlay = StationOverlay(
			aMap,
			itemList,
			AppUtils.toMillis(30f),
			mContext,
			LayerFlags.countyOn
		)
	}
	
	/**
	 * Inflates the binding here when the base class has not done so yet, then marks the fragment
	 * as lazily loaded.
	 */
	final override fun onCreate(bundle: Bundle?) {
		super.onCreate(bundle)
		if (binding == null) {
			binding = DataBindingUtil.inflate(
				LayoutInflater.from(context),
				2131492961,
				null,
				false
			)
		}
		markLazyLoaded()
	}
	
	final override fun onDestroy() {
		super.onDestroy()
		countDownTimer?.cancel()
		OpenLog.pageTag
	}
	
	final override fun onSaveInstanceState(outState: Bundle) {
		super.onSaveInstanceState(outState)
		binding?.mvMap?.onSaveInstanceState(outState)
	}
	final override fun onPause() {
		super.onPause()
		binding?.mvMap?.onPause()
		// Stops playback whenever the fragment leaves the foreground.
		pauseAnimation()
	}
	
	final override fun onResume() {
		super.onResume()
		binding?.mvMap?.onResume()
		playAnimator?.resume()
		OpenLog.pageTag
	}
	
	/**
	 * LayerFlags outlives this view, so every switch is turned off here. A recreated view then
	 * starts from the defaults that initView sets.
	 */
	final override fun onDestroyView() {
		super.onDestroyView()
		locationDisposable?.dispose()
		locationDisposable = null
		binding?.mvMap?.onDestroy()
		LayerFlags.thunderOn = false
		LayerFlags.warnOn = false
		LayerFlags.hazardOn = false
		LayerFlags.radarOn = false
		LayerFlags.speckleOn = false
		LayerFlags.cloudOn = false
		LayerFlags.countyOn = false
		LayerFlags.regionOn = false
		LayerFlags.cityOn = false
		LayerFlags.normalMapOn = false
		LayerFlags.satelliteMapOn = false
		LayerFlags.terrainMapOn = false
	}
	
	open fun markLazyLoaded() {
		isLazyLoaded = true
	}
	
	companion object {
		const val defaultIndex = 0
		
		@JvmStatic
		fun removeMarkers(list: ArrayList<Marker>) {
			list.forEach { it.remove() }
			list.clear()
		}
		
		@JvmStatic
		fun clearStationOverlay(fragment: ImpendingFragment) {
			removeMarkers(fragment.stationMarkers)
			val overlay = fragment.stationOverlay
			if (overlay != null) {
				overlay.isDestroyed = true
				overlay.signHandler.removeCallbacksAndMessages(null)
				overlay.calcHandler.removeCallbacksAndMessages(null)
				overlay.signThread.quit()
				overlay.calcThread.quit()
				overlay.bitmapCache.evictAll()
				synchronized(overlay) {
					if (!overlay.markers.isEmpty()) {
						for (marker in overlay.markers) {
							marker.remove()
						}
						overlay.markers.clear()
					}
				}
			}
		}
	}
	
}
