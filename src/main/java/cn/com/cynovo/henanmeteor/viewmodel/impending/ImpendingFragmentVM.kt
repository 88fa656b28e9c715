package cn.com.cynovo.henanmeteor.viewmodel.impending

import callback.ReportConsumer
import toast.ToastUtil
import android.app.Application
import android.graphics.Bitmap
import android.util.SparseArray
import androidx.databinding.ObservableField
import androidx.databinding.ObservableFloat
import androidx.lifecycle.MutableLiveData
import cn.com.cynovo.common_base.MapVM
import cn.com.cynovo.common_base.base.BaseViewModel
import cn.com.cynovo.henanmeteor.bean.LiveThunder
import cn.com.cynovo.henanmeteor.bean.impending.ImpendingReport
import cn.com.cynovo.henanmeteor.bean.impending.RadarEntity
import cn.com.cynovo.henanmeteor.bean.main.LiveRankRainRank
import cn.com.cynovo.henanmeteor.bean.main.Warn
import cn.com.cynovo.henanmeteor.data.MainRepository
import cn.com.cynovo.henanmeteor.helper.RequestConsumer
import cn.com.cynovo.henanmeteor.helper.ImagesLoadListener
import cn.com.cynovo.henanmeteor.helper.ImageRequestHolder
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import observer.RainRankObserver
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import handler.RainRankConsumer
import handler.ClusterListener

class ImpendingFragmentVM : BaseViewModel<MainRepository> {
    /** Bounds of the radar/cloud frames, from the first frame of a list. */
    var radarReg: LatLngBounds? = null
    var refreshDisposable: Disposable? = null
    var playDisposable: Disposable? = null
    var infoDisposable: Disposable? = null
    var timerDisposable: Disposable? = null
    var selectedCode: String? = null
    var selectedIndex = 0
    var imageHolder: ImageRequestHolder? = null
    var loadingImages = false
    var visibleBounds: LatLngBounds? = null
    var requestDisposable: Disposable? = null
    val selectedItem = ObservableField<Any>()
    val maxCount = 6
    /** Time of the last rain-scatter request; a new one is made only in another 10-minute slot. */
    var queryTime = ""
    /** The latest nowcast text (T_HN_LJYB), shown as the marquee when issued today. */
    val radarInfo = ObservableField<ImpendingReport>()
    val titleText = ObservableField<Any>()
    val timeText = ObservableField<Any>()
    /** Text of the point forecast (nearest station) while it loads or after it came. */
    val impendingText = ObservableField<String>()
    /** "3小时危险天气" summary under the danger button. */
    @JvmField val dangerInfo = ObservableField<String>()
    /** The danger panel and the county warning panel are shown while their layers hold data. */
    @JvmField val loadingRain = ObservableField(false)
    @JvmField val loadingThunder = ObservableField(false)
    val radarList = MutableLiveData<MutableList<RadarEntity>>()
    /** The frames whose images are loaded: frame index -> image url; the bitmaps are in radarImages. */
    val stationList = MutableLiveData<SparseArray<String>>()
    val dangerList = MutableLiveData<List<JsonObject>>()
    /** County warnings (ALMT henan_almt). */
    val statusData = MutableLiveData<List<Warn>>()
    /** The point forecast rows (nearest station and NWP rain). */
    val rankData = MutableLiveData<List<JsonObject>>()
    /** Alpha of each layer button: 1 idle, busyProgress while its request runs. */
    val imageProgress = ObservableFloat()
    val radarProgress = ObservableFloat(1.0f)
    val alarmProgress = ObservableFloat(1.0f)
    val dangerProgress = ObservableFloat(1.0f)
    val stationProgress = ObservableFloat(1.0f)
    val windProgress = ObservableFloat(1.0f)
    val thunderProgress = ObservableFloat(1.0f)
    val infoProgress = ObservableFloat(1.0f)
    // The names the binding reads for the same fields.
    @JvmField val seekBarAlpha = imageProgress
    @JvmField val rootAlpha = radarProgress
    @JvmField val lockAlpha = alarmProgress
    @JvmField val dangerProgressAlpha = dangerProgress
    @JvmField val fadeLayoutAlpha = stationProgress
    @JvmField val radarMenuAlpha = windProgress
    @JvmField val thunderLoadingAlpha = thunderProgress
    @JvmField val showFirstPanel = loadingRain
    @JvmField val showSecondPanel = loadingThunder
    var selectedTime = ""
    /**
     * Marks a request as in flight. The load methods compare progress fields against this value
     * with exact equality, so "busy" must be set to exactly this value. The progress fields start
     * at 1.0 when idle.
     */
    val busyProgress = 0.5f
    val filteredRank = MutableLiveData<List<LiveRankRainRank>>()
    val rankItems = arrayListOf<LiveRankRainRank>()
    val rankTitle = ObservableField<Any>()
    val glideTargets = arrayListOf<Target<*>>()
    val radarImages = SparseArray<Bitmap>()
    val rainDataKey = "ML_RADDATA_P"
    val rainDataKeyYb = "MLYB_RADDATA_P"
    /** Number of past frames; the time bar selects the last of them (now). */
    var selectedType = 0
    /** Hours of NWP rain asked for the point forecast. */
    val hourCount = 2
    val thunderList = MutableLiveData<List<LiveThunder>>()
    /** The rain scatter image and its bounds. */
    val lightningData = MutableLiveData<Bitmap>()
    var rainBounds: LatLngBounds? = null
    val markerMap = HashMap<Any, Any>()
    /**
     * Ordered blue, yellow, orange, red, so the index rises with the warning level.
     */
    val warningLevelColors = arrayOf("蓝色", "黄色", "橙色", "红色")
    /**
     * Only the two-argument constructor sets this. Reading it on an instance built from the
     * Application alone throws UninitializedPropertyAccessException.
     */
    lateinit var mapVM: MapVM

    constructor(application: Application, model: MainRepository) : super(application, model) {
        model.getImpendingReport("http://203.0.113.10:10003/Weather/SWP?projectname=HenanMeteor-android&calltype=4&iquery=Text.GetDataListByTypeCodes|1|Int32;-1|Boolean;true|String;T_HN_LJYB|Int32;1|Int32;-1|Int32;-1")
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ReportConsumer(this, 5), ReportConsumer(this, 6))
        mapVM = MapVM(application)
    }

    constructor(application: Application) : super(application)

    fun loadImages(items: SparseArray<String>) {
        if (loadingImages) {
            ToastUtil.show("请耐心等待图片加载完成", 1)
            return
        }
        imageProgress.set(busyProgress)
        // Only a batch of more than one image blocks later calls. A single image never sets the
        // guard.
        loadingImages = items.size() > 1
        // Created once and reused, so each request is added to the same holder that onDestroy
        // clears.
        if (imageHolder == null)
            imageHolder = ImageRequestHolder(0)

        val baseContext = app.baseContext
        val extraInfo = ImagesLoadListener(imageHolder!!, this, items, SparseArray<Bitmap>(), System.currentTimeMillis())
        for (i in 0 until items.size()) {
            val img = items.valueAt(i)
            imageHolder!!.images.add(
                Glide.with(baseContext).asBitmap().load(img)
                    .listener(extraInfo)
                    .submit()
            )
        }
    }

    /** A batch of frame images has come: they join the loaded frames, which are posted again. */
    fun onImagesLoaded(urls: SparseArray<String>, bitmaps: SparseArray<Bitmap>) {
        loadingImages = false
        imageProgress.set(1.0f)
        val loaded = stationList.value ?: SparseArray<String>()
        for (i in 0 until bitmaps.size()) {
            val index = bitmaps.keyAt(i)
            radarImages.put(index, bitmaps.valueAt(i))
            loaded.put(index, urls.get(index))
        }
        stationList.value = loaded
    }

    fun setRadarData(list: List<RadarEntity>) {
        for (entity in list) {
            // Appends the entity ID as a query string, so two entities with the same path still
            // get different URLs. This changes the entities in place.
            entity.setFILEPATH("${entity.getFILEPATH()}?${entity.getID()}")
        }
        if (list.isNotEmpty()) {
            // The map bounds come from the first entity only. A null corner coordinate throws
            // here.
            val entity = list[0]
            val northEast = LatLng(entity.getMAXLAT()!!, entity.getMAXLON()!!)
            val southWest = LatLng(entity.getMINLAT()!!, entity.getMINLON()!!)
            radarReg = LatLngBounds.Builder().include(northEast).include(southWest).build()
            // A new frame list starts with no loaded image.
            radarImages.clear()
            stationList.value = SparseArray()
            radarList.value = list.toMutableList()
        } else {
            ToastUtil.show("暂无数据", 1)
        }
        // The progress goes back to idle; with no data the radar list keeps its old value.
        radarProgress.set(1.0f)
        windProgress.set(1.0f)
    }

    /**
     * Answers delivered through result.ResultConsumer: 1 the rain scatter json, 2 its failure,
     * 3 the county warnings, 4 their failure.
     */
    fun onResult(n: Int, value: Any) {
        when (n) {
            1 -> {
                alarmProgress.set(1.0f)
                val json = if (value is JsonElement) value else Gson().toJsonTree(value)
                val scatter = RainScatter.parse(json)
                if (scatter == null) {
                    ToastUtil.show("暂无降水数据", 1)
                    return
                }
                rainBounds = scatter.bounds
                lightningData.value = scatter.draw()
            }
            3 -> statusData.value = RainRankObserver.rows(value).map { Gson().fromJson(it, Warn::class.java) }
            else -> {
                if (n == 2) alarmProgress.set(1.0f) else stationProgress.set(1.0f)
                ToastUtil.show("加载失败", 1)
            }
        }
    }

    fun filterRank(filterBy: Int) {
        if (rankItems.isEmpty()) {
            val dateTime = util.AppUtils.now()!!
            // minutes 00-09 query the hourly sum, later minutes the ten-minute sum
            val sumType = if (Integer.parseInt(dateTime.substring(14, 16)) < 10) "onehour" else "tenminute"
            model.getLiveRainRank("http://203.0.113.10:10003/Weather/ZDZ?projectname=HenanMeteor-android&calltype=5&iquery=ZDZ.GetRainSumByCollectionCodeAndMinutesAndQueryTime|6|String;$sumType|String;henan_all|Int32;10|DateTime;${util.AppUtils.now()}|String;|Int32;1")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RainRankConsumer(this, filterBy), RainRankConsumer(this, -1))
            // An empty cache always triggers a fetch first. filterBy goes to the consumer along
            // with the request.
            return
        }
        // Codes starting with "5" (national stations) form one group and all other codes
        // (regional stations) the other. Any other filterBy value leaves filteredRank unchanged.
        when (filterBy) {
            0 -> {
                // full dataset
                filteredRank.value = rankItems
            }
            1 -> {
                val list = rankItems.filter { item ->
                    item.getSTATIONCODE().startsWith("5")
                }
                filteredRank.value = list
            }
            2 -> {
                val list = rankItems.filter { item ->
                    !item.getSTATIONCODE().startsWith("5")
                }
                filteredRank.value = list
            }
        }
    }

    fun loadDangerWeather() {
        if (dangerProgress.get() == busyProgress) {
            ToastUtil.show("正在求数据", 0)
            return
        }
        dangerProgress.set(busyProgress)
        model.getDangerWeather("http://203.0.113.10:10003/Weather/SWP?projectname=HenanMeteor-android&calltype=4&iquery=WS.GetDataByCollectionCodeAndHoursAndQueryTime|2|String;henan_county|Int32;3|DateTime;${util.AppUtils.now()}")
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(RequestConsumer(3, this), RequestConsumer(4, this))
    }

    fun loadThunder() {
        if (thunderProgress.get() == busyProgress) {
            ToastUtil.show("正在求数据", 0)
            return
        }
        thunderProgress.set(busyProgress)
        val startTime = util.AppUtils.dayStart(util.AppUtils.now())
        // The request uses a fixed longitude/latitude box and a time range ending at the current
        // query time.
        model.getLiveThunderInfo("http://203.0.113.10:10003/Weather/ZDZ?projectname=HenanMeteor-android&calltype=4&iquery=Thunder.GetDataByTimeRangeAndLonLat|1|DateTime;$startTime|DateTime;${util.AppUtils.now()}|Double;110.2|Double;116.75|Double;31.25|Double;36.5")
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ClusterListener(this, 2), ClusterListener(this, 3))
    }

    override fun onCleared() {
        super.onCleared()
        // Makes sure a holder exists, so clear always runs without a null check.
        if (imageHolder == null) imageHolder = ImageRequestHolder(0)
        imageHolder!!.clear(app.baseContext)
        for (target in glideTargets)
            Glide.with(this.app.baseContext).clear(target)
    }
}
