/*
 * Drives the main weather screen: it requests push tags at construction, then on demand fetches a
 * rain report, live rain, wind and visibility rankings, and hourly and 10-day point forecasts.
 * Each request builds a query URL, calls a MainRepository method, switches the stream to the
 * Android main thread and subscribes an observer constructed with this view model. Only the rain
 * report subscription is kept in disposable, so a new report request cancels the previous one,
 * while rank and forecast requests are not tracked. The companion helpers turn a Baidu location
 * into LocationInfo with a looked-up city code, reduce a warning response to the latest active
 * warning, and filter rank entries by city or county according to user level.
 */
package cn.com.cynovo.henanmeteor.viewmodel.main

import observer.PushTagsObserver
import observer.RainRankObserver
import strings.StringMatch
import city.CityCodeUtils
import screen.ScreenUtils
import toast.ToastUtil
import rain.RainPeriod
import area.AreaCodeMap
import report.ReportObserver
import observer.ForecastObserver
import android.app.Application
import android.content.Context
import android.location.LocationManager
import android.os.Handler
import android.os.Looper
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import cn.com.cynovo.common_base.base.BaseViewModel
import cn.com.cynovo.common_base.bean.BaseResponse
import cn.com.cynovo.common_base.bean.LocationInfo
import cn.com.cynovo.common_base.bean.StationInfo
import cn.com.cynovo.common_base.bus.event.SingleLiveEvent
import cn.com.cynovo.henanmeteor.MyApp
import cn.com.cynovo.henanmeteor.bean.main.LiveRankComparable
import cn.com.cynovo.henanmeteor.bean.main.NotifyInfoData
import cn.com.cynovo.henanmeteor.bean.main.Warn
import cn.com.cynovo.henanmeteor.data.MainRepository
import com.baidu.location.BDLocation
import com.tencent.bugly.crashreport.BuglyLog
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import util.AppUtils

class MainFragmentVM : BaseViewModel<MainRepository> {
    val pushTag = "推送"
    val addressText = ObservableField<String>("")
    val loading = ObservableField<Boolean>(false)
    val locating = ObservableField<Boolean>(false)
    var selectedCode: String? = null
    val warnLiveData = MutableLiveData<Any>()
    val alarmLiveData = MutableLiveData<Any>()
    var stationInfo: StationInfo? = null
    val stationLiveData = MutableLiveData<Any>()
    val rainLiveData = MutableLiveData<Any>()
    val temperatureLiveData = MutableLiveData<Any>()
    val humidityLiveData = MutableLiveData<Any>()
    val windLiveData = MutableLiveData<Any>()
    var locationInfo: LocationInfo? = null
    var lastLocation: LocationInfo? = null
    val messageEvent = SingleLiveEvent<Any>()
    val reportText = MutableLiveData<String>()
    var provinceFlag = true
    var cityFlag = true
    val warnData = MutableLiveData<MutableList<*>>()
    val rankData = MutableLiveData<MutableList<*>>()
    val stationData = MutableLiveData<MutableList<*>>()
    var rankList: ArrayList<String>? = null
    val clickEvent = SingleLiveEvent<Any>()
    var firstLoad = true
    var disposable: Disposable? = null
    var currentTime: String = ""
    var todayStart: String = ""
    var startTime: String = ""
    var endTime: String = ""
    /**
     * Three minutes in milliseconds (180000), subtracted from the current time when rank time
     * windows are formed.
     */
    val refreshInterval = 3 * 60 * 1000
    var lastWarnTime: String = ""
    var lastRankTime: String = ""
    var lastCity: String = ""
    val rankLiveData = MutableLiveData<Any>()

    val mainHandler = Handler(Looper.getMainLooper())

    val updateEvent = SingleLiveEvent<Any>()
    val updateLiveData = MutableLiveData<Any>()

    /** true once the push tags are loaded (rankList holds them). */
    val refreshEvent = SingleLiveEvent<Boolean>()
    /** The alarm notices of the user, shown by tv_alarm. */
    val lastWarn = MutableLiveData<NotifyInfoData>()
    /** The impending (短临) report lines. */
    val weatherLiveData = MutableLiveData<Any>()

    /**
     * Runs inside both secondary constructors after the super call; loadPushTags uses model?., so
     * without a repository the tag request is skipped without error.
     */
    init {
        loadPushTags()
    }

    constructor(application: Application) : super(application)

    constructor(application: Application, model: MainRepository) : super(
        application,
        model
    )

    fun onLocationFailed() {
        val locationManager =
            app.getSystemService(Context.LOCATION_SERVICE)
                    as LocationManager
        // Passing true lists only enabled providers, so the toast below tells whether failure
        // happened with GPS on or asks the user to switch location on.
        val providers = locationManager.getProviders(true)
        if (providers.contains(LocationManager.GPS_PROVIDER)) {
            ToastUtil.show("定位失败", 1)
            BuglyLog.i("定位", "定位失败,GPS已打开")
        } else {
            ToastUtil.show("定位失败,请开启定位功能", 1)
            BuglyLog.i("定位", "定位失败,GPS未打开")
        }
        addressText.set("定位失败，点击可选择地址")
        loading.set(false)
    }

    fun loadRainReport(startTime: String, endTime: String, adCode: String) {
        // Cancels a report request still in flight, so only the request for the latest adCode
        // stays subscribed.
        disposable?.dispose()
        selectedCode = adCode
        // An empty code shows the placeholder text without a network call; selectedCode is still
        // updated to the empty value.
        if (adCode.isEmpty()) {
            reportText.value = "暂无内容"
            return
        }

        // Parameters follow the method name as Type;value pairs joined by "|", ending with two
        // empty String parameters; for adCode "A1" the query contains "|String;A1|String;onehour".
        val url =
            "http://203.0.113.10:10003/Weather/ZDZ?projectname=HenanMeteor-android&calltype=4&iquery=ZDZ.GetHenanAppRainClearMoreElementWeatherTextData" +
                    "|2|String;" +
                    adCode +
                    "|String;" +
                    "onehour" +
                    "|String;" +
                    "henan_all" +
                    "|DateTime;" +
                    startTime +
                    "|DateTime;" +
                    endTime +
                    "|String;" +
                    "|String;"

        val observer = ReportObserver(this)
        // model!! throws if no repository was supplied.
        model!!.getLiveReport(url)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
        // The observer is itself the Disposable, kept so the next call can cancel it.
        disposable = observer
    }

    /**
     * The three live rank lists (rain, wind, visibility) of an area; "" is the whole province.
     */
    fun loadRankOrWarnInfo(areaName: String) {
        loadRainRank(areaName)
        // Keeps the first 14 characters and appends "00:00", which for a "yyyy-MM-dd HH:mm:ss"
        // string rounds down to the hour: at 10:02 the lagged time 09:59 gives end 09:00:00 and
        // start 08:00:00, at 10:05 they become 10:00:00 and 09:00:00.
        val end = AppUtils.formatTime(System.currentTimeMillis() - refreshInterval).substring(0, 14) + "00:00"
        // The station detail opened from the home page shows the data of this hour.
        lastRankTime = end
        lastCity = end
        val code = CityCodeUtils.getCityCode(1)
        val start = AppUtils.formatTime(System.currentTimeMillis() - refreshInterval - 60 * 60 * 1000L).substring(0, 14) + "00:00"
        // The last RainRankObserver argument tags the list: 0 for rain in loadRainRank, 1 for
        // wind, 2 for visibility; here list type 0 is passed whatever areaName is.
        model!!.getLiveWindRank(topNUrl("ZDZ.GetTopNWindExMaxByCollectionCodeAndTimeRange", code, start, end))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(RainRankObserver(this, 0, RainPeriod.WIND, areaName, 1))
        model!!.getLiveVisRank(topNUrl("ZDZ.GetTopNVisibilityMinByCollectionCodeAndTimeRange", code, start, end))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(RainRankObserver(this, 0, RainPeriod.VIS, areaName, 2))
    }

    /**
     * Builds the fixed six-parameter query shared by the wind and visibility ranks: onehour, the
     * code, the start and end times, Int32 -1, an empty String and Int32 1.
     */
    private fun topNUrl(method: String, code: String, start: String, end: String) =
        "http://203.0.113.10:10003/Weather/ZDZ?projectname=HenanMeteor-android&calltype=4&iquery=$method" +
                "|6|String;onehour|String;$code|DateTime;$start|DateTime;$end|Int32;-1|String;|Int32;1"

    /** The next 24 hours at the place, for the hour chart (temperatureLiveData). */
    fun loadHourAward(locInfo: LocationInfo) {
        // Differs from loadWeekFcst only in the first buildPointQuery argument (1 here, 24 there),
        // the end time and the ForecastObserver index.
        val end = AppUtils.formatTime(System.currentTimeMillis() + 24 * 3600 * 1000L)
        model!!.getHourAnyPoint(
            ScreenUtils.buildPointQuery(1, AppUtils.now(), end, locInfo.longitude.toString(), locInfo.latitude.toString())
        ).observeOn(AndroidSchedulers.mainThread())
            .subscribe(ForecastObserver(this, 0))
    }

    /** The next 10 days at the place, for the 10-day chart (humidityLiveData). */
    fun loadWeekFcst(locInfo: LocationInfo) {
        val end = AppUtils.formatTime(System.currentTimeMillis() + 10 * 24 * 3600 * 1000L)
        model!!.getWeekAnyPoint(
            ScreenUtils.buildPointQuery(24, AppUtils.now(), end, locInfo.longitude.toString(), locInfo.latitude.toString())
        ).observeOn(AndroidSchedulers.mainThread())
            .subscribe(ForecastObserver(this, 1))
    }

    fun loadRainRank(areaName: String) {
        val periodVal = RainPeriod.RAIN_24

        // The local startTime shadows the field of the same name, which stays unchanged; at 10:02
        // it gives yesterday 09:00:00 against an end of 10:00:00, a 25-hour window, while at 10:05
        // both round to 10:00:00, a 24-hour window.
        val startTime = AppUtils.formatTime(System.currentTimeMillis() - 24 * 60 * 60 * 1000 - refreshInterval).substring(0, 14) + "00:00"

        // Holds the current hour, not the start of the day, and is the end of the rain rank window
        // without the three-minute lag.
        todayStart = AppUtils.now().substring(0, 14) + "00:00"

        currentTime = AppUtils.now()


        // A blank area means the whole province: rank type 5 with list type 1; any named area uses
        // -1 and 0.
        val yanshi = StringMatch.isBlank(areaName)
        val rankType = if (yanshi) 5 else -1
        val renderListType = if (yanshi) 1 else 0
        val rankUrl = ScreenUtils.rankUrl(rankType, CityCodeUtils.getCityCode(1), startTime, todayStart)
        model!!.getLiveRainRank(rankUrl)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                RainRankObserver(
                    this,
                    renderListType,
                    periodVal,
                    areaName,
                    0
                )
            )
    }

    fun loadPushTags() {
        val baseUrl = MyApp.host
        // Both flags simply mirror whether the user is at province level.
        if (MyApp.user.isProvinceLevel()) {
            provinceFlag = true
            cityFlag = true
        } else {
            provinceFlag = false
            cityFlag = false
        }
        // The calltype and iquery keys carry no value of their own; the query passes userId and
        // token as its two String parameters.
        val pushTagsUrl = "http://203.0.113.10:10003/Weather/SWP?projectname=HenanMeteor-android" +
                "&calltype=" +
                "&iquery=" +
                "INDEX.GetLabelByID|2|String;" +
                MyApp.user.userId + // 接受者用户Id
                "|String;" +
                MyApp.user.token //签名
        model?.getPushTags(pushTagsUrl)
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(PushTagsObserver(this))
    }

    companion object {
        @JvmStatic
        fun filterWarns(baseResponse: BaseResponse<*>): ArrayList<Warn> {
            // Keeps at most one warning, the one with the greatest ISSUETIME; a tie replaces it
            // only when the later row has the station id compared below, so issue times 5, 7, 7
            // with that station yield the third row.
            var lastIssueTime = 0L
            val warnList = ArrayList<Warn>()
            (baseResponse.rows as List<Warn>).forEach { cuurentWarn ->

                var locationInfo =
                    MyApp.locationLiveData.value as LocationInfo?
                if (locationInfo == null || locationInfo.city == null) return@forEach

                val calFinishTime =
                    AppUtils.toMillis(cuurentWarn.getISSUETIME2()) + cuurentWarn.getSIGNALVALIDHOUR() * 60 * 60 * 1000

                // Rows without a signal, or whose issue time plus valid hours is already past, are
                // dropped before comparison.
                if ("无预警信号" == cuurentWarn.getSIGNALTYPE() || calFinishTime <= System.currentTimeMillis()) return@forEach

                if (cuurentWarn.getISSUETIME()?.isNotEmpty() == true) {
                    // toLong throws NumberFormatException for a non-numeric ISSUETIME; an
                    // ISSUETIME of 0 only passes via the station tie rule, since lastIssueTime
                    // starts at 0.
                    if (
                        (cuurentWarn.getISSUETIME().toLong() > lastIssueTime) ||
                        ((cuurentWarn.getISSUETIME().toLong() == lastIssueTime) && ("570831" == cuurentWarn.getSTATIONID()))
                    ) {
                        if (warnList.isEmpty()) {
                            warnList.add(cuurentWarn)
                        } else {
                            warnList[0] = cuurentWarn
                        }

                        lastIssueTime = cuurentWarn.getISSUETIME().toLong()
                    }
                }
            }
            return warnList
        }

        @JvmStatic
        fun toLocationInfo(myLocation: BDLocation): LocationInfo {
            val myCity: String? = myLocation.city
            var myCityCode = ""
            if (myCity != null) {
                // Inside the province the district name is looked up instead of the city name; a
                // null city leaves the code empty.
                myCityCode = if (StringMatch.contains(myCity, "河南")) {
                    findCityCode(myLocation.district)
                } else {
                    findCityCode(myCity)
                }
            }
            val city =
                myLocation.city
            val district = myLocation.district
            val locationInfo = LocationInfo()
            locationInfo.province = myLocation.province
            // Throws NullPointerException when the location has no city, so callers must pass a
            // location with one.
            locationInfo.city = city!!
            locationInfo.district = district
            locationInfo.street = myLocation.street
            locationInfo.address = myLocation.addrStr
            locationInfo.adCode = myLocation.adCode
            locationInfo.longitude = myLocation.longitude
            locationInfo.latitude = myLocation.latitude
            locationInfo.cityAdCode = myCityCode
            return locationInfo
        }

        @JvmStatic
        fun findCityCode(city: String?): String {
            if (city == null || city.isEmpty()) return ""
            // Returns the first entry whose key occurs in the name, so with overlapping keys the
            // map's iteration order decides the code.
            AreaCodeMap.codeMap(MyApp.context).entries.forEach { entry ->
                if (StringMatch.contains(city, entry.key as CharSequence)) {
                    return entry.value as String
                }
            }
            return ""
        }

        @JvmStatic
        fun filterRank(
            mainFragmentVM: MainFragmentVM,
            cuurentCity: String,
            rankList: ArrayList<LiveRankComparable>,
            rankComparable: LiveRankComparable,
        ) {
            // A blank city keeps every entry; otherwise county-level users match on county and all
            // others on city, appending to rankList in place.
            if (StringMatch.isBlank(cuurentCity)) {
                rankList.add(rankComparable)
            } else {
                if (MyApp.user.isCountyLevel()) {
                    if (StringMatch.contains(cuurentCity, rankComparable.getCOUNTY())) {
                        rankList.add(rankComparable)
                    }
                } else {
                    if (StringMatch.contains(cuurentCity, rankComparable.getCITY())) {
                        rankList.add(rankComparable)
                    }
                }
            }
        }
    }
}
