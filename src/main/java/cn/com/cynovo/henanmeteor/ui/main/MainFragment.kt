/*
 * Builds and drives the home screen: it reads the signed-in user from MyApp.userInfo, turns their
 * module list into ModuleFlags and uses those flags to decide which cards, pagers and tabs appear.
 * initData has to restore the saved user before it derives the title and flags, and it registers
 * the pull-to-refresh listener before the permission check, because requestLocation calls that
 * listener. A location arrives either from the location client (onLocationReported) or from the
 * picker result, and both paths end in loadWeatherData. loadWeatherData starts view-model and
 * repository requests, and their LiveData results come back through the handlers attached in
 * initViewObservable. Sub-screens are added over this hidden fragment in the same container with
 * request codes 100, 102, 111 and 112, and their results return through onActivityResult.
 */
package cn.com.cynovo.henanmeteor.ui.main

import A.LocationStore

import A0.ModuleFlags
import A0.ResponseConsumer
import A0.ZipCombiner

import analytics.AnalyticsHelper
import D.DeviceInfo

import city.CityCodeUtils

import screen.ScreenUtils

import tools.ActivityTracker
import util.EventLogger
import toast.ToastUtil

import L1.GuideBuilder
import L1.GuideConfig
import L1.GuideOverlay

import O.ClickAction

import S2.ApiService

import permission.PermissionFactory

import permission.PermissionRequester

import android.app.Activity
import android.app.NotificationManager
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ScrollView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2

import cn.com.cynovo.common_base.ContainerActivity
import cn.com.cynovo.common_base.base.BaseFragment
import cn.com.cynovo.common_base.bean.LocationInfo
import cn.com.cynovo.henanmeteor.MyApp
import cn.com.cynovo.henanmeteor.R
import cn.com.cynovo.henanmeteor.ViewModelFactory
import cn.com.cynovo.henanmeteor.adapter.main.FunctionPageAdapter
import cn.com.cynovo.henanmeteor.adapter.main.MainRankRainAdapter
import cn.com.cynovo.henanmeteor.adapter.main.MainRankVisAdapter
import cn.com.cynovo.henanmeteor.adapter.main.MainRankWindAdapter
import cn.com.cynovo.henanmeteor.bean.UserInfo
import cn.com.cynovo.henanmeteor.bean.main.FunctionItem
import cn.com.cynovo.henanmeteor.bean.main.LiveRankComparable
import cn.com.cynovo.henanmeteor.bean.main.LocationPrev
import cn.com.cynovo.henanmeteor.bean.main.NotifyInfoData
import cn.com.cynovo.henanmeteor.bean.main.NotifyInfoDataX
import cn.com.cynovo.henanmeteor.data.MainRepository
import cn.com.cynovo.henanmeteor.databinding.MainFragmentBinding
import cn.com.cynovo.henanmeteor.helper.PageStatistics
import cn.com.cynovo.henanmeteor.helper.PushCallback
import cn.com.cynovo.common_base.NotGisWebFragment as CommonWebFragment
import cn.com.cynovo.henanmeteor.ui.LawFragment
import cn.com.cynovo.henanmeteor.ui.PushSettingFragment
import cn.com.cynovo.henanmeteor.ui.ShortCutActivity
import cn.com.cynovo.henanmeteor.ui.weatherupload.WeatherUploadActivity
import cn.com.cynovo.henanmeteor.viewmodel.main.MainFragmentVM

import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.baidu.mapapi.CoordType
import com.baidu.mapapi.SDKInitializer
import com.tencent.bugly.crashreport.BuglyLog
import com.tencent.bugly.crashreport.CrashReport
import com.umeng.analytics.MobclickAgent
import com.umeng.message.PushAgent
import com.umeng.message.tag.TagManager

import f0.PermissionSubscriber

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable

import java.util.ArrayList
import java.util.HashMap
import java.util.Locale

import n0.AlarmHandler
import n0.EventObserver
import n0.FunctionCallback
import n0.GuideDismissCallback
import n0.LiveDataHandler
import n0.LocationHandler
import n0.RankHandler
import n0.ReportHandler
import n0.ResumeListener
import n0.StationHandler
import n0.TabHandler
import n0.TabListener
import n0.WarnHandler

import util.AppUtils

import json.JsonParser

import area.AreaCodeMap

import density.DensityUtils

import c0.LiveDataObserver

/**
 * 首页fragment
 */
class MainFragment : BaseFragment<MainFragmentBinding, MainFragmentVM>() {

    /**
     * Created together with locListener inside requestLocation, so onDestroy checks isInitialized
     * before it stops or unregisters anything.
     */
    private lateinit var mLocationClient: LocationClient
    private lateinit var locListener: LocationHandler
    /**
     * The subscriber, helper and observable are each created once and then reused on every later
     * permission check, so repeated checks never build a second request chain.
     */
    private var permissionSubscriber: PermissionSubscriber? = null
    private var permissionHelper: PermissionRequester? = null
    private var permissionObservable: Observable<*>? = null
    /**
     * Set the first time the permission branch runs, so the block it guards executes at most once
     * per fragment instance.
     */
    private var permissionAsked: Boolean = false
    lateinit var rainRankAdapter: MainRankRainAdapter
    lateinit var windRankAdapter: MainRankWindAdapter
    lateinit var visRankAdapter: MainRankVisAdapter
    /**
     * Area code sent with every rain-report request. It starts from the user's level code at
     * construction, is reset in setupOtherFunction and is changed again by the scope toggle
     * button.
     */
    private var userAdCode: String = MyApp.userInfo.userLevelAdCode
    private var unusedCount = 0
    private var pendingCount = 0
    /**
     * Becomes true only after a location is taken from the picker result.
     */
    private var locationChosen = false
    /**
     * Set by clearRankLists each time the warning, rank and station lists are emptied.
     */
    private var listsCleared = false
    private var guideTip: GuideOverlay? = null
    private var refreshListener: FunctionCallback? = null
    private val reservedCount = 5
    /**
     * Bundle key under which onSaveInstanceState stores the whole user object and
     * loadSavedInstanceState reads it back.
     */
    private val moduleListKey = "userModuleList"
    private var firstLaunch = true
    /**
     * True when the fragment was rebuilt from a saved state. It only gates the extra diagnostic
     * logs in onStop and onDestroy.
     */
    private var recycled = false

    /**
     * Each step depends on the one before it: restoring the user decides the title and flags, the
     * flags decide the cards, and the refresh listener has to exist before
     * checkLocationPermission, because requestLocation calls it.
     */
    override fun initData(savedInstanceState: Bundle?) {

        ActivityTracker.track(mActivity)

        // 回收后重新启动恢复数据
        loadSavedInstanceState(savedInstanceState)

        // 根据用户角色设置标题
        handleLocationCode()

        // 处理模块权限字段
        resolveModuleFlags()

        // 实时功能
        setupLiveFunction()

        // 预报功能
        setupFcstFunction()

        // 其他功能
        setupOtherFunction()

        // 下拉刷新
        addSrlListener()

        // 权限请求
        checkLocationPermission()

        // This label is the text the switch buttons show while the wide scope is active. It has to
        // be set here, before any click, because onClick reads it and it is a lateinit field.
        switchToLocalStr = if (MyApp.userInfo.isCountyLevel()) "切换至本区县" else "切换至本市"
        binding.tvSwitch1level.text =
            if (viewModel.cityFlag) switchToLocalStr else "切换至全省"
        binding.tvSwitch2level.text =
            if (viewModel.provinceFlag) switchToLocalStr else "切换至全省"

        PageStatistics.onPageStart("首页")
    }

    /**
     * Title pattern: a PRO user whose areaName is X gets "天象-X专业版". For province-level users, or
     * when the area code map is empty, the name part is blank, so the result is "天象-专业版". Roles
     * that match no branch get the bare "天象".
     */
    private fun handleLocationCode() {
        val codes = AreaCodeMap.getMap(MyApp.userCommon)
        val areaName =
            if (MyApp.userInfo.isProvinceLevel() || codes.isEmpty()) "" else MyApp.userInfo.areaName
        when (MyApp.userInfo.getUserRole()) {
            UserInfo.UserRole.PRO -> binding.tvTitle.text = "天象-${areaName}专业版"
            UserInfo.UserRole.DECISION -> binding.tvTitle.text = "天象-${areaName}决策版"
            UserInfo.UserRole.RESP -> binding.tvTitle.text = "天象-${areaName}防灾减灾"
            UserInfo.UserRole.GOVERNMENT -> binding.tvTitle.text = "天象-${areaName}政务版"
            else -> binding.tvTitle.text = "天象"
        }
    }

    /**
     * Runs only when the system restores the fragment. It writes the saved user back through
     * ApiService.saveUserInfo. If that leaves the user without an id or with an empty menu, it
     * reports the state and finishes the activity instead of showing a half-empty home screen.
     */
    private fun loadSavedInstanceState(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            val savedParam = savedInstanceState.get(moduleListKey)
            if (savedParam != null) {
                EventLogger.log(3, "后台回收过", savedParam.toString())
                recycled = true
                BuglyLog.w("首页被回收重新打开后收到的保存信息:", MyApp.userInfo.toString())
                savedParam.apply {
                    // The cast assumes the value under moduleListKey is the UserInfo written by
                    // onSaveInstanceState; any other type there would throw here.
                    ApiService.saveUserInfo(savedParam as UserInfo)
                    val userMenu = MyApp.userInfo.userMenu
                    if (MyApp.userInfo.userId.isEmpty() || userMenu == null || userMenu.isEmpty()) {
                        CrashReport.postCatchedException(Throwable("首页被回收重新打开数据:" + MyApp.userInfo))
                        mActivity.finish()
                    }
                }
            }
        }
    }

    /**
     * The same FunctionCallback instance is stored in refreshListener, so requestLocation can
     * trigger exactly the refresh that a pull gesture would trigger.
     */
    private fun addSrlListener() {
        refreshListener = FunctionCallback(this, 0)
        binding.srl.setOnRefreshListener(refreshListener)
        binding.srl.setColorSchemeColors(
            resources.getColor(
                R.color.colorPrimary,
                null
            )
        )
    }

    private lateinit var switchToLocalStr: String

    /**
     * Each flag follows the signed-in user's menu: on when its module is in allModuleList, else
     * off, so no flag of an earlier user on this device stays set.
     */
    private fun resolveModuleFlags() {
        val codes = MyApp.userInfo.getAllModuleList().keys
        ModuleFlags.syfwcl = "SYFWCL" in codes
        ModuleFlags.mkpz = "MKPZ" in codes        // 模块配置
        ModuleFlags.pfzl = "PFZL" in codes
        ModuleFlags.sksb = "SKSB" in codes
        ModuleFlags.sydl = "SYDL" in codes
        ModuleFlags.sypm = "SYPM" in codes
        ModuleFlags.sysr = "SYSR" in codes
        ModuleFlags.sysx = "SYXS" in codes
        ModuleFlags.tsgn = "TSGN" in codes
        ModuleFlags.tssz = "TSSZ" in codes        // 推送设置
        ModuleFlags.yhtj = "YHTJ" in codes        // 用户推荐
        ModuleFlags.zqsb = "ZQSB" in codes
    }

    /**
     * The live card stays visible when the chosen list is empty but the module-config flag is on,
     * so the user can still reach the setting entry. The codes are saved so the result of request
     * 111 can rebuild the list in the same order.
     */
    private fun setupLiveFunction() {
        val liveList =
            ModuleFlags.selectModules(1, MyApp.userInfo.getChoseModuleList())
        if (liveList.isNotEmpty() || ModuleFlags.mkpz) {
            binding.cardLivelist.visibility = View.VISIBLE
            saveFunctionCodes(1, liveList)
            // The adapter gets its own copy of the list, so later changes through submitList do
            // not touch the list returned by selectModules.
            val adapter = FunctionPageAdapter(ArrayList(liveList), FunctionCallback(this, 3))
            binding.vpLive.adapter = adapter
            binding.vpLive.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                }
            })

            val indicator = binding.indicatorLive
            val normalColor = Color.parseColor("#F2F2F2")
            val selectedColor = Color.parseColor("#aaaaaa")
            // A 5 dp gap converted to pixels, so it looks the same at every screen density.
            val mIndicatorRadius = DensityUtils.dp2px(5f).toFloat()
            indicator.apply {
                setSliderColor(normalColor, selectedColor)
                setSliderGap(mIndicatorRadius)
                setSlideMode(3)
                setIndicatorStyle(4)
            }.setupWithViewPager(binding.vpLive)
        } else {
            binding.cardLivelist.visibility = View.GONE
        }
    }

    private fun setupFcstFunction() {
        val fcstList =
            ModuleFlags.selectModules(2, MyApp.userInfo.getChoseModuleList())
        if (fcstList.isNotEmpty() || ModuleFlags.mkpz) {
            binding.cardFcstlist.visibility = View.VISIBLE
            saveFunctionCodes(2, fcstList)
            val adapter = FunctionPageAdapter(ArrayList(fcstList), FunctionCallback(this, 4))
            binding.vpFcst.adapter = adapter
            // While the forecast pager is being dragged or is settling, pull-to-refresh is turned
            // off. A horizontal swipe therefore cannot also start a vertical refresh, and refresh
            // is turned back on once the pager is idle.
            binding.vpFcst.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                    binding.srl.isEnabled = state == ViewPager2.SCROLL_STATE_IDLE
                }
            })

            val indicator = binding.indicatorFcst
            val normalColor = Color.parseColor("#F2F2F2")
            val selectedColor = Color.parseColor("#aaaaaa")
            val mIndicatorRadius = DensityUtils.dp2px(5f).toFloat()
            indicator.apply {
                setSliderColor(normalColor, selectedColor)
                setSliderGap(mIndicatorRadius)
                setSlideMode(3)
                setIndicatorStyle(4)
            }.setupWithViewPager(binding.vpFcst)
        } else {
            binding.cardFcstlist.visibility = View.GONE
        }
    }

    /**
     * Applies the remaining flags: it enables or disables push, shows or hides single entries and
     * cards, and sets up each rank tab layout only once. On API 25 and above it also replaces the
     * dynamic launcher shortcuts.
     */
    private fun setupOtherFunction() {
        // 推送消息设置
        val pushAgent = PushAgent.getInstance(mContext)
        val manager = mContext.getSystemService("notification") as NotificationManager
        // Push delivery follows the flag every time this runs, so removing the module from a
        // user's menu also turns push off on this device.
        if (ModuleFlags.tsgn) {
            pushAgent.enable(PushCallback(manager, 0))
        } else {
            pushAgent.disable(PushCallback(manager, 1))
        }
        binding.cardFcstMoreModule.visibility = if (ModuleFlags.mkpz) View.VISIBLE else View.GONE
        binding.cardLiveMoreModule.visibility = if (ModuleFlags.mkpz) View.VISIBLE else View.GONE

        // 用户推荐
        binding.tvUserRecom.visibility = if (ModuleFlags.yhtj) View.VISIBLE else View.GONE

        // 增加政请上报
        binding.tvGovreq.visibility = if (ModuleFlags.zqsb) View.VISIBLE else View.GONE

        // 推送设置
        binding.tvSetting.visibility = if (ModuleFlags.tssz) View.VISIBLE else View.GONE

        // 实况排行
        if (ModuleFlags.sksb) {
            binding.cardRain.visibility = View.VISIBLE
            // The guard keeps the tab listener from being added twice if this method runs again,
            // since addOnTabSelectedListener stacks listeners.
            if (!fcstTabsInitialized) {
                // Province-level users start from the fixed code 410000. The wide-scope branch of
                // buttonSwitch1level sends the same value.
                userAdCode =
                    if (MyApp.userInfo.isProvinceLevel()) "410000" else MyApp.userInfo.userLevelAdCode

                binding.tvSwitch1level.visibility = View.VISIBLE
                binding.lineV.visibility = View.VISIBLE
                binding.rankTab.showLoading()
                binding.rankTabLayout.addOnTabSelectedListener(TabListener(this))
                fcstTabsInitialized = true
            }
        } else {
            binding.cardRain.visibility = View.GONE
        }

        // 实况排行
        if (ModuleFlags.sypm) {
            binding.cardRank.visibility = View.VISIBLE
            if (!liveTabsInitialized) {
                binding.tvSwitch2level.visibility = View.VISIBLE
                binding.lineV2.visibility = View.VISIBLE
                binding.rankLiveTab.showLoading()
                binding.rankLiveTabLayout.addOnTabSelectedListener(TabHandler(this))
                liveTabsInitialized = true
            }
        } else {
            binding.cardRank.visibility = View.GONE
        }

        if (ModuleFlags.sysx) {
            binding.cardTemp.visibility = View.VISIBLE
        } else {
            binding.cardTemp.visibility = View.GONE
        }

        if (ModuleFlags.sysr) {
            binding.cardHum.visibility = View.VISIBLE
        } else {
            binding.cardHum.visibility = View.GONE
        }

        if (ModuleFlags.pfzl) {
            binding.cardPres.visibility = View.VISIBLE
        } else {
            binding.cardPres.visibility = View.GONE
        }

        // 动态快捷方式
        if (Build.VERSION.SDK_INT >= 25) {
            val shortcut1 = Intent(Intent.ACTION_MAIN, null, mContext, ShortCutActivity::class.java)
            shortcut1.putExtra("shortcut_name", 3)
            shortcut1.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
            val shortcutRadar = ShortcutInfoCompat.Builder(mContext, "radar_lite")
                .setShortLabel("气象雷达")
                .setIcon(IconCompat.createWithResource(mContext, R.drawable.live_shortcut_radar_lite))
                .setIntent(shortcut1)
                .build()
            val listAdd = ArrayList<ShortcutInfoCompat>()
            listAdd.add(shortcutRadar)

            val listRemoveId = ArrayList<String>().apply {
                add("warn_info")
                add("fcst_rain")
                add("live_rain_lite")
            }

            ShortcutManagerCompat.addDynamicShortcuts(mContext, listAdd)
            ShortcutManagerCompat.removeDynamicShortcuts(mContext, listRemoveId)
        }
    }

    /**
     * Any functionType other than 1 is stored under the forecast key. Only the codes are saved, in
     * list order; an empty list stores an empty code list.
     */
    fun saveFunctionCodes(functionType: Int, list: ArrayList<FunctionItem>) {
        val codes = ArrayList<String>()
        list.forEach {
            codes.add(it.code)
        }
        val key = if (functionType == 1) {
            "savedLiveFunctionItems"
        } else {
            "savedFcstFunctionItems"
        }

        AppUtils.putList(mContext, key, codes)
    }

    private var fcstTabsInitialized = false
    private var liveTabsInitialized = false

    /**
     * Flow: if the lifecycle has not reached CREATED, it skips the check and locates at once. If
     * fine location is already granted (checkSelfPermission returns 0, PERMISSION_GRANTED), or the
     * last recorded request was at most 172800000 ms (48 hours) ago, it also locates at once.
     * Otherwise it subscribes the cached subscriber to the permission request.
     */
    private fun checkLocationPermission() {
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
            requestLocation()
            return
        }

        if (permissionHelper == null) {
            permissionHelper = PermissionRequester()
            // The factory is given the child fragment manager, so any permission host fragment
            // lives under this fragment.
            permissionHelper?.factory = PermissionFactory(permissionHelper!!, childFragmentManager)
        }

        // A default of 0 makes the elapsed time huge when no request was ever recorded, so a first
        // run always takes the request path unless permission is already granted.
        val last = AppUtils.getLong(mContext, "app_permission_request_datetime", 0L)
        if (mContext.checkSelfPermission("android.permission.ACCESS_FINE_LOCATION") == 0
            || System.currentTimeMillis() - last <= 172800000L
        ) {
            requestLocation()
        } else {
            if (!permissionAsked) {
                permissionAsked = true
                if ("huawang".lowercase(Locale.ROOT) == "huawei") {
                    requestLocation()
                    Handler(Looper.getMainLooper()).postDelayed({ checkLocationPermission() }, 1000L)
                    return
                }
            }

            // The subscriber is kept for reuse: every fallthrough call subscribes the same
            // instance to the same cached observable instead of creating new ones.
            if (permissionSubscriber == null) {
                permissionSubscriber = PermissionSubscriber(this, permissionHelper!!)
            }
            if (permissionObservable == null) {
                permissionObservable = permissionHelper!!.requestPermissions(
                    "android.permission.ACCESS_FINE_LOCATION",
                    "android.permission.ACCESS_COARSE_LOCATION"
                )
            }

            permissionObservable!!.subscribe(permissionSubscriber!!)
        }
    }

    override fun getVariableId(): Int {
        binding.setVariable(
            2,
            this
        )
        return 3
    }


    /**
     * Because the provider is scoped to this fragment, every call returns the same MainFragmentVM
     * instance for as long as the fragment is alive.
     */
    override fun createViewModel(): MainFragmentVM {
        val factory: ViewModelFactory = ViewModelFactory.getInstance(
            application
        )
        return ViewModelProvider(this, factory).get(
            MainFragmentVM::class.java
        )
    }

    private var backStackListener: ResumeListener? = null

    /**
     * A fresh back-stack listener is added on every resume and removed on pause, so at most one is
     * registered, and only while the fragment is resumed.
     */
    override fun onResume() {
        super.onResume()
        backStackListener = ResumeListener(this, 1)
        parentFragmentManager.addOnBackStackChangedListener(backStackListener!!)
    }

    override fun onPause() {
        super.onPause()
        backStackListener?.let { parentFragmentManager.removeOnBackStackChangedListener(it) }
        backStackListener = null
    }

    /**
     * The map SDK privacy consent, its initialization, the GCJ02 coordinate type and the
     * location-client consent are all set here. This happens before the view-based setup that
     * later builds the LocationClient in requestLocation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lazyLoad = false
        SDKInitializer.setAgreePrivacy(mContext, true)
        SDKInitializer.initialize(mContext)
        SDKInitializer.setCoordType(CoordType.GCJ02)
        LocationClient.setAgreePrivacy(true)
    }

    override fun getLayoutId(inflater: LayoutInflater): Int {
        return R.layout.main_fragment        // 加载布局文件
    }

    /**
     * All observers use this fragment as lifecycle owner, so they receive values only while it is
     * at least started and are removed when it is destroyed.
     */
    override fun initViewObservable() {

        // 地址首次加载成功后显示引导提示
        viewModel.addressText.addOnPropertyChangedCallback(object :
            androidx.databinding.Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(observable: androidx.databinding.Observable?, i: Int) {
                // The guide is shown at most once per install: the preference flag is written
                // before the overlay is shown, and an address containing the load-failure text
                // never triggers it.
                if (viewModel.addressText.get() != null) {
                    val adds = viewModel.addressText.get()!!
                    if (!adds.contains("加载失败") && !AppUtils.getBoolean(
                            mContext,
                            "guide_main_location",
                            false
                        )
                    ) {
                        AppUtils.putBoolean(mContext, "guide_main_location", true)
                        val confG: GuideConfig = GuideBuilder(
                            binding.tvLocation,
                            "点击定位信息可以切换地址"
                        ).apply {
                            styleRes = R.color.colorGuideBg
                            alpha = 0.9f
                            cornerRadius = 40
                            outsideTouchable = true
                            textColor = Color.BLACK
                            showOnce = true
                        }

                        guideTip = GuideOverlay.show(mActivity, confG, GuideDismissCallback(this@MainFragment, 2))
                    }
                }
            }
        })

        viewModel.refreshEvent.observe(this, EventObserver(this, 0))

        viewModel.lastWarn.observe(this, LiveDataObserver(LiveDataHandler(this, 2), 18))

        viewModel.weatherLiveData.observe(this, LiveDataObserver(LiveDataHandler(this, 3), 18))

        viewModel.warnLiveData.observe(this, LiveDataObserver(LiveDataHandler(this, 4), 18))

        viewModel.alarmLiveData.observe(this, LiveDataObserver(AlarmHandler(this), 18))

        viewModel.stationLiveData.observe(this, LiveDataObserver(LiveDataHandler(this, 5), 18))

        viewModel.rainLiveData.observe(this, LiveDataObserver(LiveDataHandler(this, 6), 18))

        viewModel.windLiveData.observe(this, LiveDataObserver(LiveDataHandler(this, 7), 18))

        viewModel.temperatureLiveData.observe(this, LiveDataObserver(LiveDataHandler(this, 0), 18))

        viewModel.humidityLiveData.observe(this, LiveDataObserver(LiveDataHandler(this, 1), 18))

        viewModel.reportText.observe(this, LiveDataObserver(ReportHandler(this), 18))

        viewModel.warnData.observe(this, LiveDataObserver(WarnHandler(this), 18))

        viewModel.rankData.observe(this, LiveDataObserver(RankHandler(this), 18))

        viewModel.stationData.observe(this, LiveDataObserver(StationHandler(this), 18))

        viewModel.clickEvent.observe(this, EventObserver(this, 1))
    }

    /**
     * The lists are emptied in place without setting a new value, so observers are not notified.
     * The next value posted by a reload is what redraws the views.
     */
    fun clearRankLists() {
        viewModel.warnData.value?.clear()
        viewModel.rankData.value?.clear()
        viewModel.stationData.value?.clear()
        listsCleared = true
    }

    /**
     * Each request code belongs to one screen opened from here: 100 is the location picker, 111
     * and 112 are the live and forecast module selectors, and 102 is push settings. The selector
     * and push results only count when the result is RESULT_OK.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 100) {
            if (data != null) {
                // If there is no location bundle, the method returns without touching the refresh
                // indicator or any state.
                val bundle = data.getBundleExtra("location") ?: return
                binding.srl.isRefreshing = true

                val selectedLocationInfo: LocationPrev? =
                    bundle.get("selectedLocationInfo") as LocationPrev?
                viewModel.locating.set(bundle.getBoolean("isCurrLoc", false))

                // A coordinate of exactly 0.0 on either axis is rejected together with a missing
                // selection. The refresh spinner started above is stopped before returning.
                if (selectedLocationInfo == null
                    || selectedLocationInfo.longitude == 0.0
                    || selectedLocationInfo.latitude == 0.0
                ) {
                    ToastUtil.show(
                        "位置信息有误", 0
                    )
                    binding.srl.isRefreshing = false
                    return
                }

                // City code lookup: when city is null the code is empty. When the city string
                // contains "河南" the lookup uses the district. Otherwise it uses the city itself.
                val cityCode = if (selectedLocationInfo.city == null) {
                    ""
                } else if (selectedLocationInfo.city!!.contains("河南")) {
                    MainFragmentVM.findCityCode(selectedLocationInfo.district)
                } else {
                    MainFragmentVM.findCityCode(selectedLocationInfo.city!!)
                }

                val locInfo = LocationInfo().apply {
                    province = selectedLocationInfo.province ?: "河南"
                    city = selectedLocationInfo.city ?: ""
                    address = selectedLocationInfo.address
                    longitude = selectedLocationInfo.longitude
                    latitude = selectedLocationInfo.latitude
                    district = selectedLocationInfo.district
                    street = selectedLocationInfo.poiName
                    this.cityAdCode = cityCode
                    adCode = selectedLocationInfo.adCode ?: ""
                }
                viewModel.lastLocation = locInfo
                LocationStore.getInstance().updateLocation(locInfo)

                // Duplicate parts are dropped from the label. With city A, district A and street S
                // the label is the concatenation of A and S. With A, A and A it is just A. With
                // three different parts all three are joined.
                viewModel.addressText.set(
                    if (locInfo.city == locInfo.district && locInfo.district == locInfo.street) {
                        locInfo.city
                    } else if (locInfo.city == locInfo.district || locInfo.district == locInfo.street) {
                        CityCodeUtils.concat(locInfo.city, locInfo.street)
                    } else {
                        CityCodeUtils.concat(locInfo.city, locInfo.district, locInfo.street)
                    }
                )

                MyApp.currLocationLiveData.value = locInfo
                viewModel.lastLocation = locInfo

                // Lists are cleared before the reload, so rows from the old location are not shown
                // next to results for the new one. The pick is also stored as JSON under
                // "location_info_chose".
                clearRankLists()
                locationChosen = true
                loadWeatherData(locInfo)
                loadNotifyInfo()
                val prefsString = JsonParser().toJson(selectedLocationInfo)
                AppUtils.putString(mContext, "location_info_chose", prefsString)
            }

        } else if (requestCode == 111 && resultCode == Activity.RESULT_OK) {
            // The list is rebuilt in the order of the saved codes. Each code is looked up in the
            // user's full live module list, and codes with no match are silently dropped.
            val selectedCodes = ArrayList<String>()
            val selectedFunctions = ArrayList<FunctionItem>()
            selectedCodes.addAll(AppUtils.getList(mContext, "savedLiveFunctionItems"))
            EventLogger.log(3, "已选模块", MyApp.userInfo.getChoseModuleList().toString())
            selectedCodes.forEach { code ->
                ModuleFlags.selectModules(
                    1,
                    MyApp.userInfo.getAllModuleList()
                ).find { it.code == code }?.also {
                    selectedFunctions.add(it)
                }
            }

            // The card is hidden only when nothing matched and the module-config flag is off,
            // which is the same visibility rule setupLiveFunction uses.
            if (selectedFunctions.isEmpty() && !ModuleFlags.mkpz) {
                binding.cardLivelist.visibility = View.GONE
                return
            }

            binding.cardLivelist.visibility = View.VISIBLE
            val adapter = FunctionPageAdapter(selectedFunctions, FunctionCallback(this, 1))
            binding.vpLive.adapter = adapter
            binding.indicatorLive.notifyDataChanged()
        } else if (requestCode == 112 && resultCode == Activity.RESULT_OK) {
            // Same rebuild as the live branch, but for forecast modules, using the forecast key
            // and type 2.
            val selectedCodes = ArrayList<String>()
            val selectedFunctions = ArrayList<FunctionItem>()
            selectedCodes.addAll(AppUtils.getList(mContext, "savedFcstFunctionItems"))
            EventLogger.log(3, "已选模块", MyApp.userInfo.getChoseModuleList().toString())
            selectedCodes.forEach { code ->
                ModuleFlags.selectModules(
                    2,
                    MyApp.userInfo.getAllModuleList()
                ).find { it.code == code }?.also {
                    selectedFunctions.add(it)
                }
            }

            if (selectedFunctions.isEmpty() && !ModuleFlags.mkpz) {
                binding.cardFcstlist.visibility = View.GONE
                return
            }

            binding.cardFcstlist.visibility = View.VISIBLE
            val adapter = FunctionPageAdapter(selectedFunctions, FunctionCallback(this, 2))
            binding.vpFcst.adapter = adapter
            binding.indicatorFcst.notifyDataChanged()
        } else if (requestCode == 102 && resultCode == Activity.RESULT_OK) {
            // Tags returned by the push settings screen replace the cached list. A missing extra
            // gives an empty list, not null.
            val newTags = data?.getStringArrayListExtra("newTagsParam")
            viewModel.rankList = if (newTags == null) ArrayList() else newTags
        }
    }

    override fun onClick(v: View) {
        when (v.id) {

            R.id.tv_alarm -> {
                EventLogger.log(viewModel.lastWarn.value)
                showWarnDialog(viewModel.lastWarn.value)
            }

            R.id.tv_module_live_setting -> {
                // The selector is added on top of this hidden fragment and is given request code
                // 111, so its result arrives in onActivityResult and rebuilds the live pager.
                val fragment = FunctionSelectFragment::class.java.newInstance() as Fragment
                val bundle = Bundle()
                bundle.putString("type_param", "type_live")
                fragment.arguments = bundle
                fragment.setTargetFragment(this, 111)
                parentFragmentManager.beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    .addToBackStack("liveSetting")
                    .add(this.containerId, fragment, "fcstSetting").hide(this).commit()

                PageStatistics.onPageStart("应用配置")
                val label = "main_module_setting"
                val params: HashMap<String, String> = HashMap()
                params["moduleType"] = "live"
                MobclickAgent.onEvent(mContext, label, params)
            }

            R.id.tv_module_fcst_setting -> {
                val fragment = FunctionSelectFragment::class.java.newInstance() as Fragment
                val bundle = Bundle()
                bundle.putString("type_param", "type_fcst")
                fragment.arguments = bundle
                fragment.setTargetFragment(this, 112)
                parentFragmentManager.beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    .addToBackStack("liveSetting")
                    .add(this.containerId, fragment, "fcstSetting").hide(this).commit()
                PageStatistics.onPageStart("应用配置")
                val params: HashMap<String, String> = HashMap()
                val label = "main_module_setting"
                params["moduleType"] = "fcst"
                MobclickAgent.onEvent(mContext, label, params)
            }

            R.id.tv_mine -> {
                val toFragment = UserFragment()
                parentFragmentManager.beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    .addToBackStack(null)
                    .add(this.containerId, toFragment, null).hide(this)
                    .commit()
            }

            R.id.tv_sn -> {
                AnalyticsHelper.onEvent(mActivity, "push_setting")
                // Cached push tags are used only when refreshEvent is true and rankList is
                // non-null. Otherwise the tags are fetched from the push agent behind a loading
                // indicator, which is dismissed in the callback before the settings screen opens.
                if (viewModel.refreshEvent.value == true) {
                    val tags = viewModel.rankList
                    if (tags != null) {
                        openPushSettings(this, tags)
                        return
                    }
                }
                showLoading()
                PushAgent.getInstance(mContext).tagManager
                    .getTags { _, tags -> dismissLoading(); openPushSettings(this, ArrayList(tags)) }
            }


            R.id.tv_warn -> {
                val warnInfo: LawFragment =
                    LawFragment()
                parentFragmentManager.beginTransaction()
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    .addToBackStack("law")
                    .add(this.containerId, warnInfo, "law")
                    .hide(this).commit()
            }

            R.id.tv_station -> {
                // The station detail cannot open until stationInfo has loaded; until then the
                // click only shows a loading toast.
                if (viewModel.stationInfo != null) {
                    val rank = LiveRankComparable().also {
                        it.STATIONNAME = viewModel.stationInfo!!.STATIONNAME
                        it.STATIONCODE = viewModel.stationInfo!!.STATIONCODE
                        it.STATIONLON = viewModel.stationInfo!!.STATIONLON
                        it.STATIONLAT = viewModel.stationInfo!!.STATIONLAT
                    }
                    openStationDetail(rank, viewModel.lastCity, "RAIN")
                } else {
                    ToastUtil.show("正在加载中...", 0)
                }

            }

            // Toggles between the wide scope and the user's own scope. With the wide scope the
            // code becomes 410000. Otherwise province-level users need a located city code, and
            // the click returns with a toast while there is no location. Other users fall back to
            // their own level code.
            R.id.buttonSwitch1level -> { // 切换至全省
                viewModel.cityFlag = !viewModel.cityFlag
                if (viewModel.cityFlag) {
                    binding.tvSwitch1level.text = switchToLocalStr
                    userAdCode = "410000"
                } else {
                    binding.tvSwitch1level.text = "切换至全省"
                    userAdCode = if (MyApp.userInfo.isProvinceLevel()) {
                        val loc = viewModel.lastLocation
                        if (loc == null) {
                            ToastUtil.show("请等待定位成功或手动选择城市", 1)
                            return
                        } else {
                            if (loc.cityAdCode.isEmpty()) "" else loc.cityAdCode
                        }
                    } else {
                        MyApp.userInfo.userLevelAdCode
                    }
                }

                binding.rankTab.showLoading()
                // Window example: a click at 10:00:00 gives now = 09:57:00, so the report covers
                // 08:57 to 09:57. The three-minute offset is applied before the one-hour window is
                // measured.
                val now = System.currentTimeMillis() - 3 * 60 * 1000L
                val start = AppUtils.formatTime(now - 60 * 60 * 1000L)
                val end = AppUtils.formatTime(now)
                viewModel.loadRainReport(start, end, userAdCode)
            }

            R.id.buttonSwitch2level -> { // 切换排名范围
                // The flag only selects the label here. getLocationLabel reads it, so the request
                // below uses an empty label for the wide scope and a city or area name otherwise.
                viewModel.provinceFlag = !viewModel.provinceFlag
                if (viewModel.provinceFlag) {
                    binding.tvSwitch2level.text = switchToLocalStr
                } else {
                    binding.tvSwitch2level.text = "切换至全省"
                    val loc = viewModel.lastLocation
                    if (loc == null) {
                        ToastUtil.show("请等待定位成功或手动选择城市", 1)
                        return
                    }
                    loc.city
                }
                clearRankLists()
                binding.rankLiveTab.showLoading()
                // When no location has loaded yet, an empty label is sent.
                viewModel.loadRankOrWarnInfo(viewModel.lastLocation?.let { getLocationLabel(it) } ?: "")
            }

            R.id.tv_location -> { // 切换地址
                openLocationPicker()
            }

            // 跳转至上报界面
            R.id.tv_weather_report -> {
                val reportIntent = Intent(mContext, WeatherUploadActivity::class.java)
                startActivity(reportIntent)
                PageStatistics.onPageStart("天气反馈")
            }

            // 跳转至用户推荐界面
            R.id.tv_user_recom -> {
                // The recommendation page opens in a web fragment without its own title bar, added
                // over this hidden fragment.
                val fragment = CommonWebFragment()
                val bundle = Bundle().also {
                    it.putString("url", "http://203.0.113.10:50001/app/userrecom.html")
                    it.putBoolean("titleBar", false)
                }
                fragment.arguments = bundle
                parentFragmentManager.beginTransaction().addToBackStack("用户推荐")
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    .add(containerId, fragment, "用户推荐")
                    .hide(this).commit()
            }

            else -> {
            }
        }
    }

    /**
     * Fans out all data requests for a location. Station, hourly and weekly point queries are
     * built only when the city is known. The module-flagged loads below run even when the city is
     * null, because the null check only wraps the first block.
     */
    fun loadWeatherData(locInfo: LocationInfo) {
        BuglyLog.i("定位相关信息", locInfo.toString())
        if (locInfo.city == null) {
            BuglyLog.e("地址信息错误", "locInfo.city = null")
        } else {
            viewModel.loading.set(true)
            val repo: MainRepository = viewModel.repository as MainRepository
            val stationInfo = repo.stationInfo(
                ScreenUtils.buildStationQuery(
                    locInfo.longitude, locInfo.latitude,
                    if (locInfo.isInProv()) "henan_county" else "china_county"
                )
            )

            val startDate = AppUtils.now()
            // The hourly query covers now plus 24 hours. The daily query, at a 24-hour step,
            // reaches 10 days ahead.
            val endDate = AppUtils.formatTime(System.currentTimeMillis() + 24 * 3600 * 1000L)
            val endDate7day = AppUtils.formatTime(System.currentTimeMillis() + 10 * 24 * 3600 * 1000L)

            repo.getHourAnyPoint(
                ScreenUtils.buildPointQuery(1, startDate, endDate, locInfo.longitude.toString(), locInfo.latitude.toString())
            )

            repo.getWeekAnyPoint(
                ScreenUtils.buildPointQuery(24, startDate, endDate7day, locInfo.longitude.toString(), locInfo.latitude.toString())
            )

            val listObservable = ArrayList<Observable<*>>()
            listObservable.add(stationInfo)
            // Only the station request is in the merged list. Its result is delivered on the main
            // thread, and errors are delayed until the value has been delivered.
            Observable.mergeDelayError(listObservable).observeOn(AndroidSchedulers.mainThread(), true)
                .subscribe(ResponseConsumer(viewModel, 7))
        }

        if (ModuleFlags.syfwcl) {
            val repo = viewModel.repository as MainRepository
            val req1 = repo.getMaterialInfo(ScreenUtils.buildMaterialQuery("W_hnappzyqxxx", 1, 1))
            val req2 = repo.getMaterialInfo(ScreenUtils.buildMaterialQuery("W_hnappzytxbg", 5, 1))
            val req3 = repo.getMaterialInfo(ScreenUtils.buildMaterialQuery("W_hnappzyyjbg", 1, 1))
            val req4 = repo.getMaterialInfo(ScreenUtils.buildMaterialQuery("W_hnappqxxxkb", 1, 1))
            // zip waits for all four material requests and emits one combined value. If any of
            // them fails, the whole combined result fails.
            Observable.zip(
                req1,
                req2,
                req3,
                req4,
                ZipCombiner.combiner
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ResponseConsumer(viewModel, 8))
        }

        if (ModuleFlags.sydl) {
            val repo = viewModel.repository as MainRepository
            val impending = repo.getImpendingReport(
                "http://203.0.113.10:10003/Weather/SWP?"
                + "projectname=HenanMeteor-android&"
                + "calltype=4&"
                + "iquery=Text.GetDataListByTypeCodes|1|Int32;-1|Boolean;true|String;"
                + "T_HN_LJYB"
                + "|Int32;1|Int32;-1|Int32;-1"
            )
            impending.observeOn(AndroidSchedulers.mainThread())
                .subscribe(ResponseConsumer(viewModel, 5))
        }

        // The rain rank reuses the current userAdCode, so a scope chosen with the toggle button
        // survives a location change.
        if (ModuleFlags.sksb) {
            binding.rankTab.showLoading()
            loadRainReport()
        }

        if (ModuleFlags.sypm) {
            binding.rankLiveTab.showLoading()
            viewModel.loadRankOrWarnInfo(getLocationLabel(locInfo))
        }

        if (ModuleFlags.sysx) {
            viewModel.loadHourAward(locInfo)
        }

        if (ModuleFlags.sysr) {
            viewModel.loadWeekFcst(locInfo)
        }
    }

    /**
     * The window ends three minutes before the current time and starts one hour before that end;
     * for example, at 14:30:00 it runs from 13:27 to 14:27.
     */
    private fun loadRainReport() {
        val now = System.currentTimeMillis() - 3 * 60 * 1000L
        val end = AppUtils.formatTime(
            now - 0
        )
        val start = AppUtils.formatTime(
            now - 1 * 60 * 60 * 1000
        )
        viewModel.loadRainReport(start, end, userAdCode)
    }

    /**
     * An empty label means the wide scope. Otherwise province-level users are ranked by the
     * located city, and all other users by their own areaName, whatever the location is.
     */
    fun getLocationLabel(locInfo: LocationInfo): String {
        return if (MyApp.userInfo.isProvinceLevel()) {
            if (viewModel.provinceFlag) {
                ""
            } else {
                locInfo.city
            }
        } else {
            if (viewModel.provinceFlag) {
                ""
            } else {
                MyApp.userInfo.areaName
            }
        }
    }

    /**
     * Request code 100 sends the picker's result to the first branch of onActivityResult.
     */
    private fun openLocationPicker() {
        val fragment = LocationsFragment()
        fragment.setTargetFragment(this, 100)
        parentFragmentManager.beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            .addToBackStack("location")
            .add(this.containerId, fragment, "location")
            .hide(this).commit()

        PageStatistics.onPageStart("地址选择")
        val label = "main_click_station_title"
        AnalyticsHelper.onEvent(mContext, label)
    }

    /**
     * The time argument is passed through unchanged under "time". The bundle travels inside the
     * intent's "bundle" extra, and ContainerActivity resolves "/live/station" to pick the screen.
     */
    fun openStationDetail(rank: LiveRankComparable, time: String, element: String) {
        val bundle = Bundle().also {
            it.putString("stationName", rank.STATIONNAME)
            it.putString("stationCode", rank.STATIONCODE)
            it.putString("time", time)
            it.putDouble("longitude", rank.STATIONLON)
            it.putDouble("latitude", rank.STATIONLAT)
            it.putString("weatherElementStr", element)
        }
        val i = Intent(this.context, ContainerActivity::class.java).apply {
            this.putExtra(
                "fragment_path",
                "/live/station"
            )
            this.putExtra("bundle", bundle)
        }
        startActivity(i)
    }

    override fun onDestroy() {
        super.onDestroy()
        // requestLocation assigns locListener before mLocationClient, so once the client is
        // initialized the listener is set as well.
        if (::mLocationClient.isInitialized) {
            mLocationClient.stop()
            mLocationClient.unRegisterLocationListener(locListener)
        }
        if (recycled)
            BuglyLog.i("后台回收过", "app被后台回收后重新打开后,".plus("onDestroy"))
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        EventLogger.log(2, "onHiddenChanged", hidden)
    }

    override fun onStop() {
        super.onStop()
        if (recycled)
            BuglyLog.i("后台回收过", "app被后台回收后重新打开后,".plus("onStop"))
    }

    /**
     * Saves the whole user object under moduleListKey. If the process is recycled,
     * loadSavedInstanceState restores it from there.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable(moduleListKey, MyApp.userInfo)
        EventLogger.log(2, "savedInstanceParam", MyApp.userInfo)
    }

    override fun consumeBackPressed(): Boolean {
        return false
    }

    /**
     * Each warning is written on its own line with an eight-space indent. With no data, a single
     * notice is shown and the scroll area shrinks to 100 dp. The dialog does not close on an
     * outside touch; it is closed from its button.
     */
    private fun showWarnDialog(info: NotifyInfoData?) {
        val sbContent = StringBuilder()
        var hasWarn = false
        if (info == null || info.datas == null || info.datas.isEmpty()) {
            hasWarn = false
            sbContent.append("        没有新的预警通知")
        } else {
            hasWarn = true
            for (warnInfo: NotifyInfoDataX in info.datas) {
                sbContent.append("        ").append(warnInfo.content).append("\n")
            }
        }

        val mDialog: AlertDialog.Builder =
            AlertDialog.Builder(mActivity)
        val view: View =
            LayoutInflater.from(mActivity)
                .inflate(R.layout.common_alarm_dialog, null)
        mDialog.setView(view)
        val dialog = mDialog.create()
        dialog.setCanceledOnTouchOutside(false)
        val scrollView: ScrollView = view.findViewById(R.id.scroll_view)
        val textViewTitle: TextView = view.findViewById(R.id.tv_title)
        val textViewContent: TextView = view.findViewById(R.id.tv_content)
        val buttonOk: Button = view.findViewById(R.id.btn_ok)
        if (!hasWarn) {
            scrollView.layoutParams.height = DensityUtils.dp2px(100f)
        }
        textViewTitle.text = "预警信号"
        textViewContent.text = sbContent
        buttonOk.setOnClickListener(ClickAction(4, dialog, this))
        dialog.show()

        val label = "main_warn_notify"
        val params: HashMap<String, String> = HashMap()
        params["hasWarn"] = hasWarn.toString()
        MobclickAgent.onEvent(mContext, label, params)
    }

    /**
     * With the push-settings module on, alert info is requested for the user's phone number and
     * handed to the view model. Without it, the current push tags are read into rankList, which
     * the push-settings click can reuse later.
     */
    fun loadNotifyInfo() {
        viewModel.also {
            if (ModuleFlags.tssz) {
                val repo = it.repository as MainRepository
                val url = "http://203.0.113.10:10003/Weather/SWP?" +
                        "projectname=HenanMeteor-android&" +
                        "calltype=&" +
                        "iquery=AppAlmt.GetAlmtInfoByUser|1|String;" + MyApp.userInfo.phone
                repo.notifyInfo(url)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ResponseConsumer(it, 0))
            } else {
                val tagManager: TagManager = PushAgent.getInstance(it.app).tagManager
                tagManager.getTags { _, tags -> it.rankList = ArrayList(tags) }
            }
        }
    }

    /**
     * A new client is built on every call and runs in continuous mode with address lookup. It then
     * triggers the pull-to-refresh listener directly, so addSrlListener must already have run, or
     * the non-null assertion throws.
     */
    fun requestLocation() {
        // 定位相关
        val option = LocationClientOption()
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy)           // 高精准定位模式
        option.isOnceLocation = false        // 连续定位
        option.setIsNeedAddress(true)
        locListener = LocationHandler(this)
        mLocationClient = LocationClient(mContext)
        mLocationClient.setLocOption(option)
        mLocationClient.registerLocationListener(locListener)

        viewModel.loading.set(true)
        mLocationClient.start()
        refreshListener!!.onRefresh()
        viewModel.loading.set(true)
        firstLaunch = false
    }

    companion object {
        const val SENTINEL = 0

        /**
         * Called for each fix from the location client. It first sends device and version info to
         * analytics when a version name is known. It then publishes the location to MyApp, the
         * view model, the LiveData and LocationStore, and reloads all data. Unlike the picker
         * result, it always joins city, district and street.
         */
        @JvmStatic
        fun onLocationReported(fragment: MainFragment, info: LocationInfo) {
            val version = MyApp.versionName
            if (version != null) {
                val map = HashMap<String, Any>()
                val deviceInfo = DeviceInfo(
                    version,
                    MyApp.userInfo.userId,
                    info.address ?: "",
                    Build.MANUFACTURER, Build.MODEL, Build.VERSION.RELEASE
                )
                map["oldVersionInfo"] = deviceInfo
                map["oldVersionInfoStr"] = deviceInfo.toString()
                val label = "old_version_info"
                MobclickAgent.onEventObject(fragment.mContext, label, map)
            }

            MyApp.lastLocation = info
            fragment.viewModel.locationInfo = info
            // Assigning value on a LiveData has to happen on the main thread, so this method must
            // be called there.
            MyApp.currLocationLiveData.value = info
            fragment.viewModel.lastLocation = info
            LocationStore.getInstance().updateLocation(info)
            fragment.viewModel.locating.set(true)
            fragment.viewModel.addressText.set(CityCodeUtils.concat(info.city, info.district, info.street))
            fragment.loadWeatherData(info)
        }

        @JvmStatic
        fun openPushSettings(fragment: MainFragment, tags: ArrayList<String>?) {
            EventLogger.log("当前的pushTags$tags")
            val bundle = Bundle().apply {
                putStringArrayList("tag_data", tags)
            }
            val result = PushSettingFragment().apply {
                arguments = bundle
                setTargetFragment(fragment, 102)
            }
            fragment.parentFragmentManager
                .beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .addToBackStack("function")
                .add(fragment.containerId, result, "function")
                .hide(fragment).commit()
            PageStatistics.onPageStart("预警定制")
        }

        /**
         * The live pager must already hold a FunctionPageAdapter, which setupLiveFunction or the
         * 111 result sets. If it does not, the cast throws. A null list leaves the pager unchanged
         * and only shows the load-failure text.
         */
        @JvmStatic
        fun applyLiveItems(fragment: MainFragment, items: ArrayList<FunctionItem>?) {
            if (items == null) {
                fragment.binding.tvListUpdateLive.text = "加载失败"
            } else {
                (fragment.binding.vpLive.adapter as FunctionPageAdapter).submitList(items)
                fragment.binding.tvListUpdateLive.text =
                    CityCodeUtils.concat(AppUtils.nowHourMinute(), "更新")
            }
        }

        /**
         * Same rule as applyLiveItems, but for the forecast pager, which takes new items through
         * updateList instead of submitList.
         */
        @JvmStatic
        fun applyFcstItems(fragment: MainFragment, items: ArrayList<FunctionItem>?) {
            if (items == null) {
                fragment.binding.tvListUpdateFcst.text = "加载失败"
            } else {
                (fragment.binding.vpFcst.adapter as FunctionPageAdapter).updateList(items)
                fragment.binding.tvListUpdateFcst.text =
                    CityCodeUtils.concat(AppUtils.nowHourMinute(), "更新")
            }
        }
    }
}
