package cn.com.cynovo.henanmeteor.viewmodel.impending

import callback.ReportConsumer
import toast.ToastUtil
import listener.ItemClickListener
import android.app.Application
import android.util.SparseArray
import androidx.databinding.ObservableField
import androidx.databinding.ObservableFloat
import androidx.lifecycle.MutableLiveData
import cn.com.cynovo.common_base.MapVM
import cn.com.cynovo.common_base.base.BaseViewModel
import cn.com.cynovo.henanmeteor.bean.impending.RadarEntity
import cn.com.cynovo.henanmeteor.bean.main.LiveRankRainRank
import cn.com.cynovo.henanmeteor.data.MainRepository
import cn.com.cynovo.henanmeteor.helper.RequestConsumer
import cn.com.cynovo.henanmeteor.helper.ImagesLoadListener
import cn.com.cynovo.henanmeteor.helper.ImageRequestHolder
import cn.com.cynovo.henanmeteor.viewmodel.main.MainFragmentVM
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import handler.RainRankConsumer
import handler.ClusterListener

class ImpendingFragmentVM : BaseViewModel<MainRepository> {
    var radarBounds: LatLngBounds? = null
    var refreshDisposable: Disposable? = null
    var playDisposable: Disposable? = null
    var selectedCode: String? = null
    var selectedIndex = 0
    var imageHolder: ImageRequestHolder? = null
    var loadingImages = false
    var visibleBounds: LatLngBounds? = null
    var requestDisposable: Disposable? = null
    val selectedItem = ObservableField<Any>()
    val maxCount = 6
    var queryTime = ""
    val reportInfo = MutableLiveData<Any>()
    val titleText = ObservableField<Any>()
    val timeText = ObservableField<Any>()
    val showLegend = ObservableField(false)
    val showPanel = ObservableField(false)
    val radarList = MutableLiveData<Any>()
    val stationList = MutableLiveData<Any>()
    val warningList = MutableLiveData<Any>()
    val dangerList = MutableLiveData<Any>()
    val sliderProgress = ObservableFloat()
    val imageProgress = ObservableFloat()
    val radarProgress = ObservableFloat(1.0f)
    val rainProgress = ObservableFloat(1.0f)
    val dangerProgress = ObservableFloat(1.0f)
    val warningProgress = ObservableFloat(1.0f)
    val forecastProgress = ObservableFloat(1.0f)
    val thunderProgress = ObservableFloat(1.0f)
    var selectedTime = ""
    /**
     * Marks a request as in flight. The load methods compare progress fields against this value
     * with exact equality, so "busy" must be set to exactly this value. The progress fields start
     * at 1.0 when idle.
     */
    val busyProgress = 0.5f
    val filteredRank = MutableLiveData<Any>()
    val rankItems = arrayListOf<LiveRankRainRank>()
    val rankTitle = ObservableField<Any>()
    val glideTargets = arrayListOf<Target<*>>()
    val radarImages = SparseArray<Any>()
    val radarTypeCode = "ML_RADDATA_P"
    val radarForecastTypeCode = "MLYB_RADDATA_P"
    val thunderData = MutableLiveData<Any>()
    val markerMap = HashMap<Any, Any>()
    /**
     * Ordered blue, yellow, orange, red, so the index rises with the warning level.
     */
    val warningLevelColors = arrayOf("蓝色", "黄色", "橙色", "红色")
    val alertData = MutableLiveData<Any>()
    /**
     * Only the two-argument constructor sets this. Reading it on an instance built from the
     * Application alone throws UninitializedPropertyAccessException.
     */
    lateinit var mapVM: MapVM

    init {
        // Observables created on construction and never stored
        ObservableField<Any>()
        ObservableField(true)
        MutableLiveData<Any>()
        MutableLiveData<Any>()
        MutableLiveData<Any>()
        ObservableField<Any>()
    }

    constructor(application: Application, model: MainRepository) : super(application, model) {
        val startTime = ObservableField<Any>()
        startTime.set(okio.x_2.i())
        val vm = MainFragmentVM(application, model)
        // The response goes to the temporary MainFragmentVM passed to ReportConsumer, not to this
        // instance.
        vm.model
            .getImpendingReport("http://203.0.113.10:10003/Weather/SWP?projectname=HenanMeteor-android&calltype=4&iquery=Text.GetDataListByTypeCodes|1|Int32;-1|Boolean;true|String;T_HN_LJYB|Int32;1|Int32;-1|Int32;-1")
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ReportConsumer(vm, 5))
        mapVM = MapVM(application)
    }

    constructor(application: Application) : super(application) {
        ObservableField<Any>()
    }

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

        val baseContext = application.baseContext
        val extraInfo =
            ImagesLoadListener(imageHolder!!, ItemClickListener(1, this), items, SparseArray<Any>(), System.currentTimeMillis())
        for (i in 0 until items.size()) {
            val img = items.valueAt(i)
            imageHolder!!.images.add(
                Glide.with(baseContext).asBitmap().load(img)
                    .listener(extraInfo)
                    .submit()
            )
        }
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
            radarBounds = LatLngBounds.Builder().include(northEast).include(southWest).build()
            radarList.value = list
        } else {
            ToastUtil.show("暂无数据", 1)
            // With no data, the radar list keeps its old value and the progress goes back to idle.
            radarProgress.set(1.0f)
        }
    }

    fun filterRank(filterBy: Int) {
        if (rankItems.isEmpty()) {
            val dateTime = okio.x_2.i()!!
            // minutes 00-09 query the hourly sum, later minutes the ten-minute sum
            val sumType = if (Integer.parseInt(dateTime.substring(14, 16)) < 10) "onehour" else "tenminute"
            model.getLiveRainRank("http://203.0.113.10:10003/Weather/ZDZ?projectname=HenanMeteor-android&calltype=5&iquery=ZDZ.GetRainSumByCollectionCodeAndMinutesAndQueryTime|6|String;$sumType|String;henan_all|Int32;10|DateTime;${okio.x_2.i()}|String;|Int32;1")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RainRankConsumer(this, filterBy))
            // An empty cache always triggers a fetch first. filterBy goes to the consumer along
            // with the request.
            return
        }
        // Codes starting with "5" form one group and all other codes form the other. Any other
        // filterBy value leaves filteredRank unchanged.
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
        model.getDangerWeather("http://203.0.113.10:10003/Weather/SWP?projectname=HenanMeteor-android&calltype=4&iquery=WS.GetDataByCollectionCodeAndHoursAndQueryTime|2|String;henan_county|Int32;3|DateTime;${okio.x_2.i()}")
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(RequestConsumer(3, this))
    }

    fun loadLiveThunder() {
        if (thunderProgress.get() == busyProgress) {
            ToastUtil.show("正在求数据", 0)
            return
        }
        thunderProgress.set(busyProgress)
        val startTime = okio.x_2.k(okio.x_2.i())
        // The request uses a fixed longitude/latitude box and a time range ending at the current
        // query time.
        model.getLiveThunderInfo("http://203.0.113.10:10003/Weather/ZDZ?projectname=HenanMeteor-android&calltype=4&iquery=Thunder.GetDataByTimeRangeAndLonLat|1|DateTime;$startTime|DateTime;${okio.x_2.i()}|Double;110.2|Double;116.75|Double;31.25|Double;36.5")
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ClusterListener(this, 2))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Makes sure a holder exists, so clear always runs without a null check.
        if (imageHolder == null) imageHolder = ImageRequestHolder(0)
        imageHolder!!.clear(application.baseContext)
        for (target in glideTargets)
            Glide.with(this.application.baseContext).clear(target)
    }
}
