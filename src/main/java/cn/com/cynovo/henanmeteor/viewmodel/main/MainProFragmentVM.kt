/*
 * View model behind the main screen that fires HTTP queries through the repository or the API
 * service and hands each result to a consumer object, which receives this view model and a request
 * code. Observable fields and LiveData carry location, warning, live-report and rain-rank state to
 * the UI. The companion object holds static helpers for filtering rank rows, choosing the latest
 * still-valid warning, mapping city names to area codes, building a LocationInfo from a location
 * fix and refreshing home-screen widgets. Constructing the view model sends the push-tag request
 * at once.
 */
package cn.com.cynovo.henanmeteor.viewmodel.main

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
import cn.com.cynovo.henanmeteor.bean.main.Warn
import cn.com.cynovo.henanmeteor.data.MainRepository
import com.tencent.bugly.crashreport.BuglyLog
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import java.util.ArrayList
import util.AppUtils
import util.EventLogger
import toast.ToastUtil
import screen.ScreenUtils
import widget.WidgetRegistry
import callback.ResultConsumer
import callback.RainRankConsumer
import subscriber.LiveReportConsumer
import enums.RainType

class MainProFragmentVM : BaseViewModel<MainRepository> {
    lateinit var currentLocation: LocationInfo
    private var lastLocation: LocationInfo? = null
    private var lastAreaCode: String? = null
    private val pushTag = "推送"
    /**
     * Both province flags are overwritten from the user's level in loadPushTags, so these initial
     * values only hold until construction finishes.
     */
    private var provinceLevel = true
    private var provinceLevelRank = true
    val locationTip = ObservableField<String>("")
    val loading = ObservableField(false)
    /**
     * Seeded from the value of loading at construction time; it does not follow later changes to
     * loading.
     */
    val locating = ObservableField(loading.get())
    val impendingWarns = MutableLiveData<Any>()
    val liveReport = MutableLiveData<Any>()
    val rainRank = MutableLiveData<Any>()
    val rankLiveData = MutableLiveData<Any>()
    val pushResult = MutableLiveData<Any>()
    val rainDetail = MutableLiveData<Any>()
    val floodResult = MutableLiveData<Any>()
    val toastEvent = SingleLiveEvent<Any>()
    val emptyMessage = MutableLiveData<Any>()
    val stationData = MutableLiveData<Any>()
    val rankHistory = MutableLiveData<Any>()
    val warnData = MutableLiveData<Any>()
    val navigateEvent = SingleLiveEvent<Any>()
    var autoRefresh = true
    private var currentDateTime = ""
    /**
     * Written by loadRainRank as the current time cut to the whole hour, which is the end of the
     * rank window.
     */
    private var rankEndTime = ""
    var rankMidTime: String = ""
    private var rankStartTime = ""
    // Extra 3 minutes subtracted from the start of the 24-hour rank window
    private val refreshIntervalMs = 180000
    private var adCode = ""
    private var cityName = ""
    private var provinceName = ""
    val locationLiveData = MutableLiveData<Any>()
    /**
     * Handler bound to the main looper, so anything posted through it runs on the UI thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    val dialogEvent = SingleLiveEvent<Any>()
    val rainRankLiveData = MutableLiveData<Any>()


    constructor(application: Application) : super(application) {
        // Runs on every construction, so each new instance issues its own push-tag request.
        loadPushTags()
    }

    constructor(application: Application, repository: MainRepository) : super(
        application,
        repository
    ) {
        loadPushTags()
    }

    private var rankList: ArrayList<Any>? = null
    /**
     * Holds the pending live-report subscription so loadLiveReport can cancel it before starting
     * another.
     */
    private var disposable: Disposable? = null
    private var stationInfo: StationInfo? = null
    /**
     * Sets provinceLevel and provinceLevelRank together from the user's level, then requests push
     * tags with the user's id and token. The result goes to ResultConsumer with code 10, with no
     * observeOn, so it arrives on whatever thread the request emits on.
     */
    private fun loadPushTags() {
        if (MyApp.user.isProvinceLevel()) {
            provinceLevelRank = true
            provinceLevel = provinceLevelRank
        } else {
            provinceLevelRank = false
            provinceLevel = provinceLevelRank
        }

        api.ApiService.create().getPushTags(
            "http://203.0.113.10:10003/Weather/SWP" +
                "?projectname=HenanMeteor-android&calltype=&iquery=INDEX.GetLabelByID|2|String;${MyApp.user.getUserId()}|String;${MyApp.user.getToken()}"
        )
            .subscribe(
                ResultConsumer(
                    this,
                    10
                )
            )
    }

    /**
     * 定位失败
     */
    fun onLocationFailed() {
        // getProviders(true) lists only enabled providers, so this branch tells apart a failed fix
        // with GPS on from one with GPS off.
        val locationManager =
            app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val providers = locationManager.getProviders(true)
        if (providers.contains(LocationManager.GPS_PROVIDER)) {
            ToastUtil.show("定位失败", 1)
            BuglyLog.i("定位", "定位失败,GPS已打开")
        } else {
            ToastUtil.show("定位失败,请开启定位功能", 1)
            BuglyLog.i("定位", "定位失败,GPS未打开")
        }
        locationTip.set("定位失败，点击可选择地址")
        // Clears loading in both branches so the UI stops showing progress after a failure.
        loading.set(false)
    }


    fun loadImpendingReport() {
        repository.getImpendingReport(
            "http://203.0.113.10:10003/Weather/SWP" +
                "?projectname=HenanMeteor-android&calltype=4&iquery=Text.GetDataListByTypeCodes|1|Int32;-1|Boolean;true|String;T_HN_LJYB|Int32;1|Int32;-1|Int32;-1"
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ResultConsumer(this, 5))
    }

    fun loadLiveReport(startTime: String, endTime: String, adCode: String) {
        // Cancels any earlier live-report request first, so a late reply from an older area cannot
        // overwrite the newer one; this also happens when the area code is empty.
        disposable?.dispose()

        // This parameter shadows the adCode field; an empty code posts the empty-content message
        // and makes no request.
        if (adCode.isEmpty()) {
            emptyMessage.setValue("暂无内容")
            return
        }

        var url =
            "http://203.0.113.10:10003/Weather/ZDZ?" + "projectname=HenanMeteor-android&calltype=4&iquery=ZDZ.GetHenanAppRainClearMoreElementWeatherTextData|2|String;" +
                adCode +
                "|String;onehour|String;henan_all|DateTime;" +
                startTime +
                "|DateTime;" +
                endTime +
                "|String;|String;"

        disposable = repository.getLiveReport(url)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                LiveReportConsumer(this)
            )
    }

    /**
     * 降水排名查询
     */
    fun loadRainRank(areaName: String) {
        // Uses a city code from CityCodeUtils for key 1; the window is the last 24 hours.
        val collectionCode = city.CityCodeUtils.getCityCode(1)
        val rainHours = RainType.RAIN_24
        // The window start goes back 24 hours plus refreshIntervalMs. At 10:02 this gives 09:59 on
        // the previous day, which cuts to 09:00 instead of 10:00.
        val recentStartMillis = System.currentTimeMillis() - 86400000 - refreshIntervalMs
        // If AppUtils formats as yyyy-MM-dd HH:mm:ss, the first 14 characters end at the hour and
        // its colon, so 10:37:15 becomes 10:00:00.
        val rankStart = AppUtils.formatTime(recentStartMillis).substring(0, 14) + "00:00"
        rankEndTime = AppUtils.now().substring(0, 14) + "00:00"
        currentDateTime = AppUtils.now()
        // A blank area name means a statewide rank, which passes 5 to rankUrl and rank type 1; a
        // named area passes -1 and type 0.
        val isStateWide = areaName.isBlank()
        val countySize = if (isStateWide) 5 else -1
        val rankType = if (isStateWide) 1 else 0
        val url = ScreenUtils.rankUrl(
            countySize,
            collectionCode,
            rankStart,
            rankEndTime
        )
        repository.getLiveRainRank(url)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                RainRankConsumer(
                    this,
                    rankType,
                    rainHours,
                    areaName,
                    0
                )
            )
    }

    companion object {

        @JvmStatic
        fun filterRankByArea(
            vm: MainProFragmentVM,
            selectedRegion: String,
            rankList: ArrayList<Any>,
            data: LiveRankComparable
        ) {
            // With a blank region every row is kept. Otherwise the row is kept only if the region
            // text contains the row's county name (county-level users) or city name (other users).
            // For example, a region "Zhengzhou Jinshui" keeps a row whose county is "Jinshui".
            val isStateWide = selectedRegion.isBlank()
            if (isStateWide) {
                rankList.add(data)
            } else {
                if (MyApp.user.isCountyLevel()) {
                    val countyName = data.getCOUNTY() as CharSequence
                    val isCountyMatch = selectedRegion.contains(countyName)
                    if (isCountyMatch) {
                        rankList.add(data)
                    }
                } else {
                    val cityName = data.getCITY() as CharSequence
                    val isCityMatch = selectedRegion.contains(cityName)
                    if (isCityMatch) {
                        rankList.add(data)
                    }
                }
            }
        }

        @JvmStatic
        fun notifyAllWidgets(vm: MainProFragmentVM) {
            // Each registered widget gets the application context, not an activity, to redraw
            // with.
            val context = vm.app
            EventLogger.log(
                3,
                "桌面微件",
                "notifyUpdateAllWidget" + WidgetRegistry.widgets
            )
            for (widget in WidgetRegistry.widgets) {
                widget.update(context)
            }
        }

        @JvmStatic
        fun filterValidWarns(response: BaseResponse<Warn>): ArrayList<Any> {
            val validWarns = ArrayList<Any>()
            var lastIssueTime: Long = 0

            for (warn in response.getRows()) {
                val loc = MyApp.location.value as LocationInfo?
                if (loc == null || loc.getCity() == null) continue

                val issueTranferTime = AppUtils.toMillis(warn.getISSUETIME2())
                // Validity ends SIGNALVALIDHOUR hours after ISSUETIME2; for example, 6 hours adds
                // 21,600,000 ms. Rows of the no-signal type and rows already expired are skipped.
                val validityTime = issueTranferTime + (warn.getSIGNALVALIDHOUR() * 3600 * 1000)
                if ("无预警信号" == warn.getSIGNALTYPE() || validityTime <= System.currentTimeMillis()) continue
                if (warn.getISSUETIME().isNullOrEmpty()) continue

                // Skips a row that is not newer than the last kept one, unless its time is equal
                // and it comes from station 570831. Issue times 100, 90 and 120 keep 100, skip 90,
                // then keep 120.
                if (warn.getISSUETIME()!!.toLong() <= lastIssueTime && !(warn.getISSUETIME()!!.toLong() == lastIssueTime && "570831" == warn.getSTATIONID())) continue

                if (validWarns.isEmpty()) {
                    validWarns.add(warn)
                } else {
                    // Replaces the single slot, so the list never grows past one element.
                    validWarns[0] = warn
                }

                lastIssueTime = warn.getISSUETIME()!!.toLong()
            }
            return validWarns
        }

        @JvmStatic
        fun findAdCodeByCity(cityName: String?): String {
            // Null or empty input yields an empty code, as does a name that contains no key.
            if (cityName.isNullOrEmpty()) return ""

            var adCode = ""
            // The first key found inside the city name wins, so when several keys match, the
            // result depends on the map's iteration order.
            for ((key, value) in MyApp.cityCodes.toMap()) {
                if (cityName.contains(key)) {
                    adCode = value
                    break
                }
            }
            return adCode
        }

        @JvmStatic
        fun toLocationInfo(loc: com.baidu.location.BDLocation): LocationInfo {
            // When the city text contains the province name "河南", the district is looked up
            // instead. A null city leaves the city-level code empty.
            val adCode = loc.getCity()?.let {
                findAdCodeByCity(if (it.contains("河南")) loc.getDistrict() else it)
            } ?: ""

            return LocationInfo().apply {
                setProvince(loc.getProvince())
                setCity(loc.getCity())
                setDistrict(loc.getDistrict())
                setStreet(loc.getStreet())
                setAddress(loc.getAddrStr())
                // Two codes are stored: the fix's own area code, and the one found through
                // findAdCodeByCity.
                setAdCode(loc.getAdCode())
                setLongitude(loc.getLongitude())
                setLatitude(loc.getLatitude())
                setCityAdCode(adCode)
            }
        }

    }
}
