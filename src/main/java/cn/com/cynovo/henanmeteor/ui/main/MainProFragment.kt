/*
 * Serves as the main home screen. It builds the title and the live and forecast module rows from
 * the user's module permissions, registers dynamic launcher shortcuts, then starts the
 * location-permission and location flow. Each location fix goes through refreshWeatherData, which
 * fires the weather requests for every enabled module, and view-model LiveData feeds the results
 * back through the observers set in initViewObservable. Child screens are added over this fragment
 * in the parent FragmentManager and hidden behind it on the back stack; the ones started with
 * setTargetFragment report back through onActivityResult using request codes 100, 111, 112 and
 * 102. The global ModuleFlags switches must be set in initData before checkLocationPermission
 * leads to refreshWeatherData, which reads them.
 */
package cn.com.cynovo.henanmeteor.ui.main

import analytics.AnalyticsHelper
import analytics.OldVersionInfo
import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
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
import cn.com.cynovo.common_base.base.BaseViewModel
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
import cn.com.cynovo.henanmeteor.databinding.MainProFragmentBinding
import cn.com.cynovo.henanmeteor.helper.EventTracker
import cn.com.cynovo.henanmeteor.helper.NotificationToggleCallback
import cn.com.cynovo.common_base.NotGisWebFragment as CommonWebFragment
import cn.com.cynovo.henanmeteor.ui.LawFragment
import cn.com.cynovo.henanmeteor.ui.PushSettingFragment
import cn.com.cynovo.henanmeteor.ui.ShortCutActivity
import cn.com.cynovo.henanmeteor.ui.weatherupload.WeatherUploadActivity
import cn.com.cynovo.henanmeteor.viewmodel.main.MainProFragmentVM
import collection.CollectionUtil
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.baidu.mapapi.CoordType
import com.baidu.mapapi.SDKInitializer
import com.tencent.bugly.crashreport.BuglyLog
import com.tencent.bugly.crashreport.CrashReport
import com.umeng.analytics.MobclickAgent
import com.umeng.message.PushAgent
import util.EventLogger
import toast.ToastUtil
import ext.dp2px
import guide.GuideBuilder
import guide.GuideConfig
import guide.GuidePopup
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function4
import json.JsonSerializer
import locationstore.LocationStore
import mainpage.BackStackListener
import mainpage.GuideCallback
import mainpage.LiveDataObserver
import mainpage.LocationListener
import mainpage.RefreshListener
import mainpage.TabSelectedListener
import module.ModuleFlags
import module.ResultConsumer
import util.AppUtils
import permission.PermissionObserver
import screen.ScreenUtils
import rxpermission.PermissionRequester
import user.UserStore

class MainProFragment : BaseFragment<MainProFragmentBinding, MainProFragmentVM>() {
    /**
     * Set to true by clearModuleLists once the view model's station, history and warning lists
     * have been emptied.
     */
    var dataCleared = false
    /**
     * Raised after the user picks a location by hand in the picker (request code 100), just before
     * the weather data is reloaded for it.
     */
    var locationChanged = false
    var rainRankAdapter: MainRankRainAdapter? = null
    var windRankAdapter: MainRankWindAdapter? = null
    var visRankAdapter: MainRankVisAdapter? = null
    var tabPosition = 0
    /**
     * Created once, lazily, in startLocation; onDestroy checks isInitialized before stopping it,
     * because the client may never have been built.
     */
    lateinit var mLocationClient: LocationClient
    /**
     * Assigned together with mLocationClient in startLocation and unregistered from it in
     * onDestroy.
     */
    lateinit var locListener: LocationListener
    /**
     * Holds the one-time hint popup shown next to the location label the first time a valid
     * location tip appears.
     */
    var guidePopup: GuidePopup? = null
    /**
     * Assigned in initData before checkLocationPermission runs, because startLocation dereferences
     * it with !! and would throw if it were still null.
     */
    var refreshListener: RefreshListener? = null
    /**
     * Set when initData finds user info saved in the instance state. It only adds extra crash-log
     * lines in onStop and onDestroy.
     */
    var restoredFromBackground = false
    /**
     * Label that offers to leave the province-wide view: the county wording for county-level
     * users, otherwise the city wording.
     */
    lateinit var switchToLocalStr: String
    /**
     * Created once and reused for every later permission request.
     */
    var permissionObserver: PermissionObserver? = null
    var permissionRequester: PermissionRequester? = null
    /**
     * Cached, so that repeated checks subscribe to the same request stream instead of building a
     * new one.
     */
    var permissionObservable: Observable<Boolean>? = null
    /**
     * Makes the one-time branch in checkLocationPermission run at most once per fragment instance.
     */
    var permissionRequested = false
    /**
     * Stops the live-rank tab listener from being added a second time if initData runs again.
     */
    var liveTabInitialized = false
    var retryCount = 0
    /**
     * Same one-time guard for the rain-rank tab listener.
     */
    var fcstTabInitialized = false
    val maxModuleCount: Int = 5
    /**
     * Bundle key under which onSaveInstanceState stores MyApp.userInfo and under which initData
     * reads it back after the process was recreated.
     */
    val userModuleKey: String = "userModuleList"
    /**
     * Cleared by startLocation once the first refresh has been triggered.
     */
    var needsRefresh = true
    /**
     * Area code passed to loadLiveReport. initData replaces it with "410000" for province-level
     * users, and the live-range switch flips it between that value and a local code.
     */
    var adCode: String = MyApp.userInfo.userLevelAdCode
    /**
     * Registered in onResume and removed in onPause, so back-stack changes are only handled while
     * this fragment is resumed.
     */
    private var backStackListener: BackStackListener? = null

    companion object {
        @JvmStatic
        fun onLocationReceived(fragment: MainProFragment, location: LocationInfo) {
            val versionKey = MyApp.sessionKey
            if (versionKey != null) {
                val userId = MyApp.userInfo.userId
                val address = location.address ?: ""
                val params = HashMap<String, Any>()
                val oldVersionInfo = OldVersionInfo(
                    versionKey,
                    userId,
                    address,
                    Build.MANUFACTURER,
                    Build.MODEL,
                    Build.VERSION.RELEASE
                )
                params["oldVersionInfo"] = oldVersionInfo
                params["oldVersionInfoStr"] = oldVersionInfo.toString()
                MobclickAgent.onEventObject(fragment.mContext, "old_version_info", params)
            }
            MyApp.currentLocation = location
            fragment.viewModel.location = location
            // LiveData.setValue asserts that it runs on the main thread, so this method must be
            // called on the main thread.
            MyApp.locationLiveData.value = location
            fragment.viewModel.lastLocation = location
            LocationStore.get().save(location)
            // Marks the location as device-derived; the manual picker path in onActivityResult
            // sets this from its isCurrLoc flag instead.
            fragment.viewModel.locating.set(true)
            fragment.viewModel.locationTip.set(location.city + location.district + location.street)
            fragment.refreshWeatherData(location)
        }

        @JvmStatic
        fun openPushSettings(requestFragment: MainProFragment, tags: ArrayList<String>) {
            EventLogger.log("当前的pushTags$tags")
            val bundle = Bundle().apply {
                putStringArrayList("tag_data", tags)
            }
            val fragment = PushSettingFragment().apply {
                arguments = bundle
                setTargetFragment(requestFragment, 102)
            }
            // The settings page is added into the same container and this fragment is hidden
            // rather than replaced. The "function" back-stack entry means Back removes the page
            // and shows this fragment again with its state intact.
            requestFragment.parentFragmentManager
                .beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .addToBackStack("function")
                .add(requestFragment.containerId, fragment, "function")
                .hide(requestFragment)
                .commit()
            EventTracker.track("预警定制")
        }
    }

    override fun shouldInitLazy(): Boolean {
        return false
    }

    /**
     * Builds the warning dialog text as one indented line per entry in datas. A null object or an
     * empty list yields the single no-new-warnings line instead, and isEmpty records which case
     * was taken for layout sizing and the analytics flag.
     */
    fun showWarnDialog(warnInfo: NotifyInfoData?) {
        var isEmpty = true
        val message = StringBuilder()
        if (warnInfo == null || warnInfo.datas.isNullOrEmpty()) {
            message.append("    没有新的预警通知")
        } else {
            // The !! cannot fail here because the branch above already excluded null and empty
            // lists.
            for (data in warnInfo.datas!!) {
                message.append("    ").append(data.content).append("\n")
            }
            isEmpty = false
        }
        val dialog = AlertDialog.Builder(
            mActivity
        )
        @SuppressLint("InflateParams") val dialogLayout = LayoutInflater.from(
            mActivity
        ).inflate(R.layout.main_dialog_notify, null)
        dialog.setView(dialogLayout)
        val alertDialog = dialog.create()
        // Outside taps do not close the dialog; only the close button wired below dismisses it.
        alertDialog.setCanceledOnTouchOutside(false)
        val contentScrollView = dialogLayout.findViewById<ScrollView>(R.id.main_dialog_notify_scv)
        val warnTitleText = dialogLayout.findViewById<TextView>(R.id.notify_title_content_tv)
        val warnMessageText = dialogLayout.findViewById<TextView>(R.id.main_dialog_notify_tv)
        val closeButton = dialogLayout.findViewById<Button>(R.id.main_dialog_notify_btn_back)
        if (isEmpty) {
            val layoutParams = contentScrollView.layoutParams
            // Only the placeholder case shrinks the scroll area to 100dp. With real warnings the
            // scroll view keeps the height set in the layout, so long lists scroll.
            layoutParams.height = dp2px(100f)
        }
        warnTitleText.text = "预警信号"
        warnMessageText.text = message
        closeButton.setOnClickListener { alertDialog.dismiss() }
        alertDialog.show()
        // hasWarn is "true" when at least one warning line was shown, e.g. two entries give "true"
        // and a null notifyInfo gives "false".
        MobclickAgent.onEvent(mContext, "main_warn_notify", hashMapOf("hasWarn" to (!isEmpty).toString()))
    }

    /**
     * A null list means the load failed, so only the time label changes to the failure text.
     * Otherwise the chart gets the data and the label shows the current hour and minute followed
     * by the "updated" suffix.
     */
    fun showRainRank(rainRank: MutableList<*>?) {
        if (rainRank == null) {
            binding.tvRainRankTime.text = "加载失败"
        } else {
            binding.rankChartRain.setRankData(rainRank as ArrayList<Any>)
            binding.tvRainRankTime.text = "${AppUtils.nowHourMinute()}更新"
        }
    }

    /**
     * Same contract as showRainRank, applied to the wind chart and its time label.
     */
    fun showWindRank(windRank: MutableList<*>?) {
        if (windRank == null) {
            binding.tvWindRankTime.text = "加载失败"
        } else {
            binding.rankChartWind.setChartData(windRank as ArrayList<Any>)
            binding.tvWindRankTime.text = "${AppUtils.nowHourMinute()}更新"
        }
    }

    /**
     * Runs the start-up sequence: restore the user after process death, set the title, turn module
     * keys into ModuleFlags, build both module rows, then set push, section visibility and
     * shortcuts. Last it wires pull-to-refresh and starts the permission and location check, which
     * relies on the flags and refreshListener already being set.
     */
    override fun initData(savedInstanceState: Bundle?) {
        tools.ActivityTracker.track(mActivity)
        //取出保存的信息
        savedInstanceState?.let {
            val savedUserInfo = it[userModuleKey]
            savedUserInfo?.let { userInfo ->
                EventLogger.log(Log.DEBUG, "后台回收过", userInfo.toString())
                restoredFromBackground = true
                BuglyLog.w("首页被回收重新打开后收到的保存信息:", MyApp.userInfo.toString())
                // The saved user is written back through UserStore before anything below reads
                // MyApp.userInfo.
                UserStore.save(userInfo as UserInfo)
                val userMenu = MyApp.userInfo.userMenu
                // If the restored user still has no id or no menu, the home screen cannot be
                // built, so the exception is reported and the hosting activity is finished.
                if (MyApp.userInfo.userId.isEmpty() || userMenu.isNullOrEmpty()) {
                    CrashReport.postCatchedException(Throwable("首页被回收重新打开数据:" + MyApp.userInfo))
                    mActivity.finish()
                }
            }
        }

        // The area name appears in the title only for users below province level, and only when
        // the area config map is non-empty. For example, a PRO user with areaName "X" gets
        // "天象-X专业版", while a province-level PRO user gets "天象-专业版".
        val mapMenu = CollectionUtil.toMap(MyApp.areaConfig)
        val areaName =
            if (!MyApp.userInfo.isProvinceLevel() && !mapMenu.isEmpty())
                MyApp.userInfo.areaName
            else
                ""

        when (MyApp.userInfo.userRole) {
            UserInfo.UserRole.PRO -> binding.tvTitle.text = "天象-${areaName}专业版"
            UserInfo.UserRole.DECISION -> binding.tvTitle.text = "天象-${areaName}决策版"
            UserInfo.UserRole.RESP -> binding.tvTitle.text = "天象-${areaName}防灾减灾"
            UserInfo.UserRole.GOVERNMENT -> binding.tvTitle.text = "天象-${areaName}政务版"
            else -> binding.tvTitle.text = "天象"
        }
        //所有用户权限
        val allModules = MyApp.userInfo.allModuleList
        // Every recognised key turns its ModuleFlags switch on and unknown keys are ignored. Flags
        // are never turned off here, so a switch set earlier in the process stays on.
        for ((key, _) in allModules) {
            when (key) {
                "SYDL" -> ModuleFlags.sydlEnabled = true
                "SYFWCL" -> ModuleFlags.syfwclEnabled = true
                "SYPM" -> ModuleFlags.sypmEnabled = true
                "SYXS" -> ModuleFlags.syxsEnabled = true
                "SYSR" -> ModuleFlags.sysrEnabled = true
                "MKPZ" -> ModuleFlags.mkpzEnabled = true
                "TSGN" -> ModuleFlags.tsgnEnabled = true
                "TSSZ" -> ModuleFlags.tsszEnabled = true
                "ZQSB" -> ModuleFlags.zqsbEnabled = true
                "YHTJ" -> ModuleFlags.yhtjEnabled = true
                "PFZL" -> ModuleFlags.pfzlEnabled = true
                "SKSB" -> ModuleFlags.sksbEnabled = true
            }
        }
        //天象页面第一排实况datas
        val choseLiveList =
            ModuleFlags.select(1, MyApp.userInfo.choseModuleList)
        // The row is hidden only when nothing is selected and MKPZ is off. With MKPZ on, the row
        // stays visible even with an empty list.
        if (choseLiveList.isEmpty() && !ModuleFlags.mkpzEnabled) {
            binding.layoutLiveFunction.visibility = View.GONE
        } else {
            binding.layoutLiveFunction.visibility = View.VISIBLE
            // Persists the codes under the live key, which onActivityResult case 111 reads back
            // after the module-selection screen closes.
            saveSelectedModules(1, choseLiveList)
            val adapter = FunctionPageAdapter(ArrayList(choseLiveList), RefreshListener(this, 4))
            binding.vpLive.adapter = adapter
            binding.vpLive.registerOnPageChangeCallback(object :
                ViewPager2.OnPageChangeCallback() {
                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                }
            })
            // Both indicators get the same colours, a 5dp gap and the same mode and style values,
            // so the two rows look alike.
            binding.indicatorLive.setSliderColor(Color.parseColor("#F2F2F2"), Color.parseColor("#aaaaaa"))
            binding.indicatorLive.setSliderGap(dp2px(5f).toFloat())
            binding.indicatorLive.setSlideMode(3)
            binding.indicatorLive.setIndicatorStyle(4)
            // Runs after the adapter is set so the indicator can take its page count from the
            // pager.
            binding.indicatorLive.setupWithViewPager(binding.vpLive)
        }
        //天象页面第二排预报datas
        val choseFcstList =
            ModuleFlags.select(2, MyApp.userInfo.choseModuleList)
        if (choseFcstList.isEmpty() && !ModuleFlags.mkpzEnabled) {
            binding.layoutFcstFunction.visibility = View.GONE
        } else {
            binding.layoutFcstFunction.visibility = View.VISIBLE
            // Persists the forecast row's codes under the forecast key that case 112 reads back.
            saveSelectedModules(2, choseFcstList)
            val adapter = FunctionPageAdapter(ArrayList(choseFcstList), RefreshListener(this, 5))
            binding.vpFcst.adapter = adapter
            binding.vpFcst.registerOnPageChangeCallback(object :
                ViewPager2.OnPageChangeCallback() {
                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                    // 翻页时禁用下拉刷新
                    binding.refreshLayout.isEnabled = (state == 0)
                }
            })
            binding.indicatorFcst.setSliderColor(Color.parseColor("#F2F2F2"), Color.parseColor("#aaaaaa"))
            binding.indicatorFcst.setSliderGap(dp2px(5f).toFloat())
            binding.indicatorFcst.setSlideMode(3)
            binding.indicatorFcst.setIndicatorStyle(4)
            binding.indicatorFcst.setupWithViewPager(binding.vpFcst)
        }

        val pushAgent = PushAgent.getInstance(mContext)
        val notificationManager =
            mContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // TSGN decides whether push delivery is switched on or off. Each call gets a callback
        // built with the notification manager and a distinct integer.
        if (ModuleFlags.tsgnEnabled) {
            pushAgent.enable(NotificationToggleCallback(notificationManager, 0))
        } else {
            pushAgent.disable(NotificationToggleCallback(notificationManager, 1))
        }

        binding.layoutPushSetting.visibility =
            if (ModuleFlags.tsszEnabled) View.VISIBLE else View.GONE
        binding.layoutDisasterReport.visibility =
            if (ModuleFlags.zqsbEnabled) View.VISIBLE else View.GONE
        binding.layoutUserRecom.visibility =
            if (ModuleFlags.yhtjEnabled) View.VISIBLE else View.GONE
        if (ModuleFlags.mkpzEnabled) {
            binding.layoutModuleSetting.visibility = View.VISIBLE
            binding.btnModuleSetting.visibility = View.VISIBLE
        } else {
            binding.layoutModuleSetting.visibility = View.GONE
            binding.btnModuleSetting.visibility = View.GONE
        }
        // Live ranking: province-level users start with "410000" as the area code, others with
        // their own level code. The tab listener is added only on the first pass.
        if (ModuleFlags.sksbEnabled) {
            binding.layoutLiveRank.visibility = View.VISIBLE
            if (!liveTabInitialized) {
                adCode =
                    if (MyApp.userInfo.isProvinceLevel())
                        "410000"
                    else
                        MyApp.userInfo.userLevelAdCode
                binding.tvSwitchLiveRange.visibility = View.VISIBLE
                binding.ivSwitchLiveRange.visibility = View.VISIBLE
                binding.stateLiveRank.showLoading()
                binding.tabLiveRank.addOnTabSelectedListener(TabSelectedListener(this, 0))
                liveTabInitialized = true
            }
        } else {
            binding.layoutLiveRank.visibility = View.GONE
        }
        // Rain ranking follows the same pattern, guarded by fcstTabInitialized.
        if (ModuleFlags.sypmEnabled) {
            binding.layoutRainRank.visibility = View.VISIBLE
            if (!fcstTabInitialized) {
                binding.tvSwitchRainRange.visibility = View.VISIBLE
                binding.ivSwitchRainRange.visibility = View.VISIBLE
                binding.stateRainRank.showLoading()
                binding.tabRainRank.addOnTabSelectedListener(TabSelectedListener(this, 1))
                fcstTabInitialized = true
            }
        } else {
            binding.layoutRainRank.visibility = View.GONE
        }
        binding.layoutHourForecast.visibility = if (ModuleFlags.syxsEnabled) View.VISIBLE else View.GONE
        binding.layoutWeekForecast.visibility = if (ModuleFlags.sysrEnabled) View.VISIBLE else View.GONE
        binding.layoutLaw.visibility = if (ModuleFlags.pfzlEnabled) View.VISIBLE else View.GONE
        // Dynamic shortcuts need API 25 (N_MR1). Every shortcut launches ShortCutActivity, and the
        // integer in "shortcut_name" (1 warning, 2 live rain, 4 rain forecast, 3 radar) tells it
        // which screen was picked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            //快捷方式信息
            //预警信号
            val warnIntent = Intent(
                Intent.ACTION_MAIN, null, mContext,
                ShortCutActivity::class.java
            )
            warnIntent.putExtra("shortcut_name", 1)
            warnIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
            val warnInfo = ShortcutInfoCompat.Builder(mContext, "warn_info")
                .setShortLabel("预警信号")
                .setIcon(IconCompat.createWithResource(mContext, 2131231135))
                .setIntent(warnIntent)
                .build()
            //降雨情况
            val rainIntent = Intent(
                Intent.ACTION_MAIN, null, mContext,
                ShortCutActivity::class.java
            )
            rainIntent.putExtra("shortcut_name", 2)
            rainIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
            val rainInfo = ShortcutInfoCompat.Builder(mContext, "live_rain_lite")
                .setShortLabel("实况雨量")
                .setIcon(IconCompat.createWithResource(mContext, 2131231123))
                .setIntent(rainIntent)
                .build()

            //降雨预报
            val rainForeCastIntent = Intent(
                Intent.ACTION_MAIN, null, mContext,
                ShortCutActivity::class.java
            )
            rainForeCastIntent.putExtra("shortcut_name", 4)
            rainForeCastIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
            val rainForecastInfo = ShortcutInfoCompat.Builder(mContext, "fcst_rain")
                .setShortLabel("降水预报")
                .setIcon(IconCompat.createWithResource(mContext, 2131231123))
                .setIntent(rainForeCastIntent)
                .build()

            //气象雷达
            val radarIntent = Intent(
                Intent.ACTION_MAIN, null, mContext,
                ShortCutActivity::class.java
            )
            radarIntent.putExtra("shortcut_name", 3)
            radarIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
            val radarInfo = ShortcutInfoCompat.Builder(mContext, "radar_lite")
                .setShortLabel("气象雷达")
                .setIcon(IconCompat.createWithResource(mContext, 2131231122))
                .setIntent(radarIntent)
                .build()

            // Each shortcut is added when its MyApp switch is on, otherwise it is removed by its
            // id. The ids here must match the ids given to the builders above, or a disabled
            // shortcut would stay on the launcher.
            val shortCutList = arrayListOf<ShortcutInfoCompat>()
            if (MyApp.radarShortcut) shortCutList.add(radarInfo) else ShortcutManagerCompat.removeDynamicShortcuts(
                mContext,
                listOf("radar_lite")
            )
            if (MyApp.liveRainShortcut) shortCutList.add(rainInfo) else ShortcutManagerCompat.removeDynamicShortcuts(
                mContext,
                listOf("live_rain_lite")
            )
            if (MyApp.fcstRainShortcut) shortCutList.add(rainForecastInfo) else ShortcutManagerCompat.removeDynamicShortcuts(
                mContext,
                listOf("fcst_rain")
            )
            if (MyApp.warnShortcut) shortCutList.add(warnInfo) else ShortcutManagerCompat.removeDynamicShortcuts(
                mContext,
                listOf("warn_info")
            )
            // push动态shortcuts
            ShortcutManagerCompat.addDynamicShortcuts(mContext, shortCutList)

        }
        // Must be assigned before checkLocationPermission below, since startLocation calls
        // refreshListener!!.onRefresh().
        refreshListener = RefreshListener(this, 2)
        binding.refreshLayout.setOnRefreshListener(refreshListener)
        binding.refreshLayout.setColorSchemeColors(
            resources.getColor(
                R.color.colorPrimary,
                null
            )
        )
        // May call startLocation straight away, which triggers the first refresh and loads data
        // using the module flags set above.
        checkLocationPermission()
        switchToLocalStr =
            if (MyApp.userInfo.isCountyLevel()) "切换至本区县" else "切换至本市"
        // When the live rank currently shows the whole province, the button offers to go back to
        // the local area; otherwise it offers the province-wide view. The rain label follows its
        // own switch the same way.
        binding.tvSwitchLiveRange.text =
            if (viewModel.switchToProvince) switchToLocalStr else "切换至全省"
        binding.tvSwitchRainRange.text =
            if (viewModel.switchRainToProvince) switchToLocalStr else "切换至全省"
        // 浏览事件 - 首页
        EventTracker.track("首页")
    }

    override fun initVariableId(): Int {
        binding.setVariable(2, this)
        return 3
    }

    override fun getLayoutId(inflater: LayoutInflater): Int {
        return R.layout.main_pro_fragment
    }

    /**
     * The view model is scoped to this fragment and built through the app-wide factory.
     */
    override fun createViewModel(): BaseViewModel {
        val factory = ViewModelFactory.getInstance(mApp)
        return ViewModelProvider(this, factory).get(MainProFragmentVM::class.java)
    }

    override fun initViewObservable() {
        // The callback fires on every change of locationTip. It returns early for a null tip, a
        // tip containing the load-failure text, or when the "guide_main_location" preference is
        // already true. The preference is written before the popup appears, so the hint is shown
        // at most once per installation.
        viewModel.locationTip.addOnPropertyChangedCallback(object :
            androidx.databinding.Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(observable: androidx.databinding.Observable?, i: Int) {
                if (viewModel.locationTip.get() == null ||
                    viewModel.locationTip.get()!!.contains("加载失败") ||
                    AppUtils.getBoolean(mContext, "guide_main_location", false)
                ) return
                AppUtils.putBoolean(mContext, "guide_main_location", true)
                val config: GuideConfig = GuideBuilder(binding.tvLocation, "点击定位信息可以切换地址")
                config.colorRes = 2131099704
                config.init()
                config.padding = 40
                config.outsideTouchable = true
                config.textColor = -16777216
                config.autoDismiss = true
                // The popup is kept in guidePopup; its callback gets this fragment and a fixed
                // integer.
                guidePopup = GuidePopup.show(
                    mActivity,
                    config,
                    GuideCallback(this@MainProFragment, 2)
                )
            }
        })
        // Every observer is tied to this fragment's lifecycle and built with this fragment and a
        // distinct integer. dialogEvent and navigateEvent use observeEvent, while the others use
        // plain observe.
        viewModel.dialogEvent.observeEvent(this, LiveDataObserver(this, 0))
        viewModel.notifyInfo.observe(this, LiveDataObserver(this, 6))
        viewModel.liveRainData.observe(this, LiveDataObserver(this, 7))
        viewModel.liveWarn.observe(this, LiveDataObserver(this, 8))
        viewModel.jc.observe(this, LiveDataObserver(this, 9))
        viewModel.rainRank.observe(this, LiveDataObserver(this, 10))
        viewModel.rankLiveData.observe(this, LiveDataObserver(this, 11))
        viewModel.floodResult.observe(this, LiveDataObserver(this, 12))
        viewModel.pushResult.observe(this, LiveDataObserver(this, 13))
        viewModel.rainDetail.observe(this, LiveDataObserver(this, 14))
        viewModel.emptyMessage.observe(this, LiveDataObserver(this, 1))
        viewModel.stationData.observe(this, LiveDataObserver(this, 2))
        viewModel.rankHistory.observe(this, LiveDataObserver(this, 3))
        viewModel.warnData.observe(this, LiveDataObserver(this, 4))
        viewModel.navigateEvent.observeEvent(this, LiveDataObserver(this, 5))
    }

    /**
     * Dispatches on the request codes given to setTargetFragment: 100 for the location picker, 111
     * and 112 for the live and forecast module selectors, and 102 for push settings.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            100 -> {
                // A missing intent or missing "location" bundle means the picker closed without a
                // choice, so nothing changes.
                if (data == null) return
                val location = data.getBundleExtra("location") ?: return
                // The refresh spinner starts before validation and is turned off again if the
                // chosen place is unusable.
                binding.refreshLayout.isRefreshing = true
                val selected = location["selectedLocationInfo"] as LocationPrev?
                viewModel.locating.set(location.getBoolean("isCurrLoc", false))
                // A longitude or latitude of exactly 0.0 counts as an invalid place, shows a toast
                // and aborts the update.
                if ((selected == null) || (0.0 == selected.longitude) || (0.0 == selected.latitude)) {
                    ToastUtil.show("位置信息有误", 0)
                    binding.refreshLayout.isRefreshing = false
                    return
                }
                // This local adCode shadows the fragment's field. When the city text contains
                // "河南", the district name is looked up; otherwise the city name is. A null city
                // yields "".
                val adCode = if (selected.city != null)
                    selected.city!!.run {
                        if (contains("河南")) MainProFragmentVM.getCityAdCode(selected.district)
                        else MainProFragmentVM.getCityAdCode(selected.city)
                    }
                else ""

                // Missing fields get defaults: province "河南", city "". The street comes from the
                // picked POI name. Inside apply, cityAdCode receives the lookup above, while
                // this.adCode is the LocationInfo property taken from the picked place.
                val locationInfo = LocationInfo().apply {
                    province = selected.province ?: "河南"
                    city = selected.city ?: ""
                    address = selected.address
                    longitude = selected.longitude
                    latitude = selected.latitude
                    district = selected.district
                    street = selected.poiName
                    cityAdCode = adCode
                    this.adCode = selected.adCode ?: ""
                }
                viewModel.lastLocation = locationInfo
                LocationStore.get().save(locationInfo)

                // Builds the tip text. With city = district = street = "A" it is "A". With city
                // "A", district "B", street "C" it is "ABC". With city "A", district "A", street
                // "S" the else branch gives "AS".
                val name = when {
                    locationInfo.city == locationInfo.district && locationInfo.district == locationInfo.street ->
                        locationInfo.city
                    locationInfo.city != locationInfo.district && locationInfo.district != locationInfo.street ->
                        locationInfo.city + locationInfo.district + locationInfo.street
                    else ->
                        locationInfo.city + locationInfo.street
                }
                //修改界面提示
                viewModel.locationTip.set(name)
                //通知其他页面
                MyApp.locationLiveData.value = locationInfo
                viewModel.lastLocation = locationInfo
                // Empties the old station, history and warning lists before the reload so data for
                // the previous place is not mixed in.
                clearModuleLists()
                //通知各模块刷新数据
                locationChanged = true
                refreshWeatherData(locationInfo)
                //刷新通知预警
                loadNotifyInfo()
                // The raw picked place is kept as JSON under "location_info_chose".
                val locationJson = JsonSerializer().toJson(selected)
                AppUtils.putString(mContext, "location_info_chose", locationJson)
            }
            111 -> {
                if (Activity.RESULT_OK == resultCode) {
                    // Rebuilds the live row from the codes the selector saved, keeping their saved
                    // order. A code not found among the group-1 modules of allModuleList is
                    // dropped; a code saved twice appears twice.
                    val filterChose = ArrayList<FunctionItem>()
                    val liveChose =
                        AppUtils.getList(mContext, "savedLiveFunctionItems")
                    EventLogger.log(Log.DEBUG, "已选模块", MyApp.userInfo.choseModuleList.toString())
                    for (i in liveChose.indices) {
                        val functionItem = ModuleFlags.select(
                            1,
                            MyApp.userInfo.allModuleList
                        ) as ArrayList<FunctionItem>
                        for (code in functionItem) {
                            if (liveChose[i] == code.code) {
                                filterChose.add(code)
                                break
                            }
                        }
                    }
                    // With nothing selected and MKPZ off the row is hidden and the method returns
                    // before a new adapter is built.
                    if (filterChose.isEmpty() && !ModuleFlags.mkpzEnabled) {
                        binding.layoutLiveFunction.visibility = View.GONE
                        return
                    }
                    binding.layoutLiveFunction.visibility = View.VISIBLE
                    val adapter = FunctionPageAdapter(filterChose, RefreshListener(this, 0))
                    binding.vpLive.adapter = adapter
                    // The indicator is told about the new adapter so its page dots match the new
                    // page count.
                    binding.indicatorLive.notifyDataChanged()
                }
            }
            112 -> {
                if (Activity.RESULT_OK == resultCode) {
                    // Mirror of case 111 for the forecast row, using the forecast key and module
                    // group 2.
                    val filterChose = ArrayList<FunctionItem>()
                    val fcstChose =
                        AppUtils.getList(mContext, "savedFcstFunctionItems")
                    EventLogger.log(Log.DEBUG, "已选模块", MyApp.userInfo.choseModuleList.toString())
                    for (i in fcstChose.indices) {
                        val functionItem = ModuleFlags.select(
                            2,
                            MyApp.userInfo.allModuleList
                        ) as ArrayList<FunctionItem>
                        for (code in functionItem) {
                            if (fcstChose[i] == code.code) {
                                filterChose.add(code)
                                break
                            }
                        }
                    }
                    if (filterChose.isEmpty() && !ModuleFlags.mkpzEnabled) {
                        binding.layoutFcstFunction.visibility = View.GONE
                        return
                    }
                    binding.layoutFcstFunction.visibility = View.VISIBLE
                    val adapter = FunctionPageAdapter(filterChose, RefreshListener(this, 1))
                    binding.vpFcst.adapter = adapter
                    binding.indicatorFcst.notifyDataChanged()
                }
            }
            102 -> {
                if (Activity.RESULT_OK == resultCode) {
                    // A result without "newTagsParam" leaves an empty tag list, which the push
                    // button still treats as non-null cached tags.
                    viewModel.pushTag = data?.getStringArrayListExtra("newTagsParam")
                        ?: ArrayList()
                }
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Shows whatever warning info is current; a null value produces the no-warnings
            // placeholder dialog.
            R.id.main_title_layout_warn -> {
                EventLogger.log(viewModel.notifyInfo.value)
                showWarnDialog(viewModel.notifyInfo.value)
            }
            R.id.main_title_layout_uploadweatherinfo -> {
                startActivity(Intent(mContext, WeatherUploadActivity::class.java))
                EventTracker.track("天气反馈") // 点击-天气反馈
            }
            // The user page is pushed over this fragment with an unnamed back-stack entry, so Back
            // restores the home screen.
            R.id.main_title_layout_user -> {
                val surface = UserFragment()
                parentFragmentManager
                    .beginTransaction()
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    .addToBackStack(null)
                    .add(containerId, surface, null)
                    .hide(this@MainProFragment)
                    .commit()
            }
            R.id.main_title_layout_push -> {
                //统计
                AnalyticsHelper.onEvent(mActivity, "push_setting")
                // When dialogEvent is true and tags are cached, the settings open at once.
                // Otherwise the current tags are fetched from the push SDK first.
                if (viewModel.dialogEvent.value == true) {
                    val tags = viewModel.pushTag
                    if (tags != null) {
                        openPushSettings(this@MainProFragment, tags)
                        return
                    }
                }
                showLoading()
                // The tag callback switches to the UI thread before starting the fragment
                // transaction; a null result opens the page with an empty list.
                PushAgent.getInstance(mContext).tagManager.getTags { _, result ->
                    mActivity.runOnUiThread {
                        openPushSettings(this@MainProFragment, ArrayList(result ?: emptyList()))
                    }
                }
            }
            R.id.main_title_layout_cleartext -> {
                val tabTrendFragment: Fragment = LawFragment()
                parentFragmentManager
                    .beginTransaction()
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    .addToBackStack("law")
                    .add(containerId, tabTrendFragment, "law")
                    .hide(this@MainProFragment)
                    .commit()
            }
            R.id.main_title_tv_switch -> {
                // The province flag is flipped and the label updated first. adCode then becomes
                // "410000" for the province view. For the local view it is the last location's
                // cityAdCode for province-level users, or the user's own level code for others.
                viewModel.switchToProvince = !viewModel.switchToProvince
                adCode =
                    if (viewModel.switchToProvince) {
                        binding.tvSwitchLiveRange.text = switchToLocalStr
                        "410000"
                    } else {
                        binding.tvSwitchLiveRange.text = "切换至全省"
                        if (MyApp.userInfo.isProvinceLevel()) {
                            // Province-level users have no fixed local code, so without a located
                            // or picked place the switch cannot resolve one and shows a toast.
                            if (viewModel.lastLocation == null) {
                                ToastUtil.show("请等待定位成功或手动选择城市", 1)
                                return
                            }
                            if (viewModel.lastLocation!!.cityAdCode.isEmpty())
                                ""
                            else
                                viewModel.lastLocation!!.cityAdCode
                        } else {
                            MyApp.userInfo.userLevelAdCode
                        }
                    }
                binding.stateLiveRank.showLoading()
                // The window ends three minutes before now and starts one hour earlier. At 10:00
                // the request covers 08:57 to 09:57.
                val now = System.currentTimeMillis() - 3 * 60 * 1000
                viewModel.loadLiveReport(
                    AppUtils.formatTime(now - 60 * 60 * 1000),
                    AppUtils.formatTime(now),
                    adCode
                )
            }
            R.id.main_btn_refresh_location -> {
                openLocationPicker()
            }
            R.id.main_btn_chose_station -> {
                // Station details need the station loaded by the view model; until then only a
                // loading toast is shown.
                if (null != viewModel.stationInfo) {
                    val rankInfo = LiveRankComparable().apply {
                        stationname = viewModel.stationInfo!!.stationname
                        stationcode = viewModel.stationInfo!!.stationcode
                        stationlon = viewModel.stationInfo!!.stationlon
                        stationlat = viewModel.stationInfo!!.stationlat
                    }
                    openStationDetail(rankInfo, viewModel.adCode, "RAIN")
                } else {
                    ToastUtil.show("正在加载中...", 0)
                }
            }
            R.id.main_btn_edit_live_station -> {
                // Opens the module selector for the live row. Request code 111 returns the result
                // to the case that reloads the saved live codes.
                val settingFragment = FunctionSelectFragment::class.java.newInstance() as Fragment
                val bundle = Bundle().apply {
                    putString("type_param", "type_live")
                }
                settingFragment.apply {
                    arguments = bundle
                    setTargetFragment(this@MainProFragment, 111)
                }
                parentFragmentManager
                    .beginTransaction()
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    .addToBackStack("liveSetting")
                    .add(containerId, settingFragment, "fcstSetting")
                    .hide(this@MainProFragment)
                    .commit()
                EventTracker.track("应用配置")
                MobclickAgent.onEvent(
                    mContext,
                    "main_module_setting",
                    hashMapOf("moduleType" to "live")
                )
            }
            R.id.main_btn_edit_fcst_station -> {
                // Same selector for the forecast row; request code 112 routes its result to the
                // forecast case.
                val settingFragment = FunctionSelectFragment::class.java.newInstance() as Fragment
                val bundle = Bundle().apply {
                    putString("type_param", "type_fcst")
                }
                settingFragment.apply {
                    arguments = bundle
                    setTargetFragment(this@MainProFragment, 112)
                }
                parentFragmentManager
                    .beginTransaction()
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    .addToBackStack("liveSetting")
                    .add(containerId, settingFragment, "fcstSetting")
                    .hide(this@MainProFragment)
                    .commit()
                EventTracker.track("应用配置")
                MobclickAgent.onEvent(
                    mContext,
                    "main_module_setting",
                    hashMapOf("moduleType" to "fcst")
                )
            }
            R.id.main_tv_user_recom -> {
                // Opens the recommendation web page in the shared web fragment, with its own title
                // bar turned off.
                val commonFragment: Fragment = CommonWebFragment()
                val userrecomParameters = Bundle().apply {
                    putString("url", "http://203.0.113.10:50001/app/userrecom.html")
                    putBoolean("titleBar", false)
                }
                commonFragment.apply {
                    arguments = userrecomParameters
                }
                parentFragmentManager.beginTransaction()
                    .addToBackStack("用户推荐")
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    .add(containerId, commonFragment, "用户推荐")
                    .hide(this)
                    .commit()
            }
            R.id.main_switch_layout_fcstRainTip -> {
                // Flips the rain-rank scope. Both branches need a known location and show a toast
                // otherwise. The lists are cleared and the rank reloaded with getLocationLabel,
                // which gives "" for the province view.
                viewModel.switchRainToProvince = !viewModel.switchRainToProvince
                if (viewModel.switchRainToProvince) {
                    binding.tvSwitchRainRange.text = switchToLocalStr
                    if (viewModel.lastLocation == null) {
                        ToastUtil.show("请等待定位成功或手动选择城市", 1)
                        return
                    }
                } else {
                    binding.tvSwitchRainRange.text = "切换至全省"
                    val lastLocation = viewModel.lastLocation
                    if (lastLocation == null) {
                        ToastUtil.show("请等待定位成功或手动选择城市", 1)
                        return
                    }
                    lastLocation.city
                }

                clearModuleLists()
                binding.stateRainRank.showLoading()
                viewModel.loadRainRank(getLocationLabel(viewModel.lastLocation!!))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        skipInit = false

        //地图SDK初始化
        SDKInitializer.setAgreePrivacy(mContext, true)
        SDKInitializer.initialize(mContext)
        SDKInitializer.setCoordType(CoordType.GCJ02)
        //定位
        LocationClient.setAgreePrivacy(true)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The client exists only if startLocation ran, so it is stopped and its listener detached
        // only when it was initialised.
        if (::mLocationClient.isInitialized) {
            mLocationClient.stop()
            //移除定位监听回调接口
            mLocationClient.unRegisterLocationListener(locListener)
        }
        if (restoredFromBackground) {
            BuglyLog.i("后台回收过", "app被后台回收后重新打开后," + "onDestroy")
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        EventLogger.log(Log.VERBOSE, "onHiddenChanged", hidden)
    }

    /**
     * A fresh listener is registered on each resume and kept in backStackListener so onPause can
     * remove exactly that instance.
     */
    override fun onResume() {
        super.onResume()
        val listener = BackStackListener(this, 1)
        backStackListener = listener
        parentFragmentManager.addOnBackStackChangedListener(listener)
    }

    override fun onPause() {
        super.onPause()
        backStackListener?.let { parentFragmentManager.removeOnBackStackChangedListener(it) }
        backStackListener = null
    }

    /**
     * Saves the whole user object under userModuleKey so initData can restore it if the process is
     * killed while the app is in the background.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val info = MyApp.userInfo
        outState.putSerializable(userModuleKey, info)
        EventLogger.log(Log.VERBOSE, "savedInstanceParam", MyApp.userInfo)
    }

    override fun onStop() {
        super.onStop()
        if (restoredFromBackground) {
            BuglyLog.i("后台回收过", "app被后台回收后重新打开后," + "onStop")
        }
    }

    /**
     * The first call builds a continuous, high-accuracy client that also asks for addresses,
     * registers LocationListener and starts it. Every call, the first included, triggers a refresh
     * through refreshListener, shows loading and clears needsRefresh.
     */
    fun startLocation() {
        if (!::mLocationClient.isInitialized) {
            val option = LocationClientOption().apply {
                locationMode = LocationClientOption.LocationMode.Hight_Accuracy
                // With one-shot mode off the client keeps delivering fixes, and each one reaches
                // LocationListener.
                isOnceLocation = false
                setIsNeedAddress(true)
            }
            locListener = LocationListener(this)
            mLocationClient = LocationClient(mContext).apply {
                locOption = option
                registerLocationListener(locListener)
            }
            viewModel.loading.set(true)
            mLocationClient.start()
        }
        refreshListener!!.onRefresh()
        viewModel.loading.set(true)
        needsRefresh = false
    }

    /**
     * A null city only skips the station lookup block; the module-gated requests below still run
     * with the given coordinates.
     */
    fun refreshWeatherData(location: LocationInfo) {
        BuglyLog.i("定位相关信息", location.toString())
        if (location.city == null) {
            BuglyLog.e("地址信息错误", "locInfo.city = null")
        } else {
            viewModel.loading.set(true)
            // Places inside the province are matched against "henan_county" stations; all others
            // against "china_county".
            val stationType = if (location.isInProv()) "henan_county" else "china_county"
            val repo = viewModel.repository
            val stationObservable =
                repo.stationInfo(ScreenUtils.buildStationQuery(location.longitude, location.latitude, stationType))
            val now = AppUtils.now()
            val tomorrow = AppUtils.formatTime(System.currentTimeMillis() + 24 * 60 * 60 * 1000)
            // 240 × 60 × 60 × 1000 = 864,000,000 ms, ten days, which still fits in an Int before
            // being added to the Long clock.
            val next10 = AppUtils.formatTime(System.currentTimeMillis() + 240 * 60 * 60 * 1000)
            repo.getHourAnyPoint(
                ScreenUtils.buildPointQuery(
                    1,
                    now,
                    tomorrow,
                    location.longitude.toString(),
                    location.latitude.toString()
                )
            )
            repo.getWeekAnyPoint(
                ScreenUtils.buildPointQuery(
                    24,
                    now,
                    next10,
                    location.longitude.toString(),
                    location.latitude.toString()
                )
            )
            val observables = ArrayList<Observable<*>>()
            observables.add(stationObservable)
            // The merge holds a single source. Passing true to observeOn delays an error until the
            // items already received have been delivered to ResultConsumer(viewModel, 7).
            Observable.mergeDelayError(observables)
                .observeOn(AndroidSchedulers.mainThread(), true)
                .subscribe(ResultConsumer(viewModel, 7))
        }

        if (ModuleFlags.syfwclEnabled) {
            val repo = viewModel.repository
            // zip waits until all four material queries have each emitted, then hands one list of
            // the four results, in query order, to ResultConsumer(viewModel, 8). If any query
            // fails, the combined result fails.
            Observable.zip(
                repo.getMaterialInfo(ScreenUtils.buildMaterialQuery("W_hnappzyqxxx", 1, 1)),
                repo.getMaterialInfo(ScreenUtils.buildMaterialQuery("W_hnappzytxbg", 5, 1)),
                repo.getMaterialInfo(ScreenUtils.buildMaterialQuery("W_hnappzyyjbg", 1, 1)),
                repo.getMaterialInfo(ScreenUtils.buildMaterialQuery("W_hnappqxxxkb", 1, 1)),
                Function4 { first, second, third, fourth -> arrayListOf(first, second, third, fourth) }
            ).observeOn(AndroidSchedulers.mainThread())
                .subscribe(ResultConsumer(viewModel, 8))
        }
        if (ModuleFlags.sydlEnabled) {
            viewModel.loadHomeData()
        }
        if (ModuleFlags.sksbEnabled) {
            binding.stateLiveRank.showLoading()
            // Same window as the live-range switch: from one hour and three minutes ago to three
            // minutes ago, for the current adCode.
            val now = System.currentTimeMillis() - 3 * 60 * 1000
            viewModel.loadLiveReport(
                AppUtils.formatTime(now - 60 * 60 * 1000),
                AppUtils.formatTime(now),
                adCode
            )
        }
        if (ModuleFlags.sypmEnabled) {
            binding.stateRainRank.showLoading()
            // The rain rank is scoped by getLocationLabel, so the province view sends "".
            viewModel.loadRainRank(getLocationLabel(location))
        }
        //小时预报
        if (ModuleFlags.syxsEnabled) {
            // The start time is kept on the view model. The end time is start + 259,200,000 ms,
            // which is 72 hours, requested in 1-hour steps.
            viewModel.hourStartTime = AppUtils.now()
            val hourEndTime = AppUtils.formatTime(AppUtils.toMillis(viewModel.hourStartTime) + 259200000)
            viewModel.repository.getHourAnyPoint(
                ScreenUtils.buildPointQuery(
                    1,
                    viewModel.hourStartTime,
                    hourEndTime,
                    location.longitude.toString(),
                    location.latitude.toString()
                )
            ).observeOn(AndroidSchedulers.mainThread())
                .subscribe(ResultConsumer(viewModel, 4))
        }
        //十日预报
        if (ModuleFlags.sysrEnabled) {
            // Ten-day forecast: from now to 240 hours ahead, requested in 24-hour steps.
            val startTime = AppUtils.now()
            val endTime = AppUtils.formatTime(System.currentTimeMillis() + 240 * 60 * 60 * 1000)
            viewModel.repository.getWeekAnyPoint(
                ScreenUtils.buildPointQuery(
                    24,
                    startTime,
                    endTime,
                    location.longitude.toString(),
                    location.latitude.toString()
                )
            ).observeOn(AndroidSchedulers.mainThread())
                .subscribe(ResultConsumer(viewModel, 3))
        }
    }

    /**
     * The province view always returns "". Otherwise province-level users get the location's city
     * and everyone else gets their own areaName. For example, a city-level user with areaName "X"
     * and the switch off gets "X" whatever the location is.
     */
    fun getLocationLabel(location: LocationInfo): String {
        return if (MyApp.userInfo.isProvinceLevel()) {
            if (viewModel.switchRainToProvince) {
                ""
            } else {
                location.city
            }
        } else {
            if (viewModel.switchRainToProvince) {
                ""
            } else {
                MyApp.userInfo.areaName
            }
        }
    }

    /**
     * Request code 100 routes the picked place back to onActivityResult, which validates it and
     * reloads everything for it.
     */
    fun openLocationPicker() {
        val locationsFragment: Fragment = LocationsFragment()
        locationsFragment.setTargetFragment(this, 100)
        parentFragmentManager
            .beginTransaction()
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            .addToBackStack("location")
            .add(containerId, locationsFragment, "location")
            .hide(this@MainProFragment)
            .commit()
        // 浏览事件 - 地址选择
        EventTracker.track("地址选择")
        AnalyticsHelper.onEvent(mContext, "main_click_station_title")
    }

    /**
     * Packs the station's name, code, coordinates, the time string and the element code into a
     * bundle, then opens ContainerActivity on the "/live/station" route.
     */
    fun openStationDetail(stationInfo: LiveRankComparable, time: String, element: String) {
        val parameters = Bundle().apply {
            putString("stationName", stationInfo.stationname)
            putString("stationCode", stationInfo.stationcode)
            putString("time", time)
            putDouble("longitude", stationInfo.stationlon)
            putDouble("latitude", stationInfo.stationlat)
            putString("weatherElementStr", element)
        }
        val intent = Intent(
            context,
            ContainerActivity::class.java
        )
        intent.putExtra("fragment_path", "/live/station")
        intent.putExtra("bundle", parameters)
        startActivity(intent)
    }

    fun checkLocationPermission() {
        // Before the fragment reaches CREATED, location starts at once without any permission
        // check.
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
            startLocation()
            return
        }

        if (null == permissionRequester) {
            permissionRequester = PermissionRequester(this)
        }
        // Reads the time of the last permission request; 0 means none was ever stored.
        val time = AppUtils.getLong(mContext, "app_permission_request_datetime", 0L);
        // Location starts without prompting when fine location is granted, or when the last
        // request was at most 2 days (172,800,000 ms) ago. With no stored time the difference is
        // the full clock value, so the user is prompted.
        if (mContext.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
            || System.currentTimeMillis() - time <= 2 * 24 * 60 * 60 * 1000
        ) {
            startLocation()
        } else {

            var requestPermission = false;
            if (!permissionRequested) {
                permissionRequested = true
                val hw = "huawang".lowercase();
                if (hw == "huawei") {
                    startLocation()
                    Handler(Looper.getMainLooper()).postDelayed(
                        { openLocationPicker() }, 1000
                    )
                    requestPermission = true
                }
            }
            // When no earlier branch handled it, the shared observer is subscribed to the cached
            // request for fine and coarse location.
            if (!requestPermission) {
                if (null == permissionObserver) {
                    permissionObserver = PermissionObserver(this, permissionRequester!!)
                }
                if (null == permissionObservable) {
                    permissionObservable = permissionRequester!!
                        .request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                }
                permissionObservable!!.subscribe(permissionObserver!!)
            }
        }
    }

    /**
     * With TSSZ off, every existing push tag is deleted (nothing happens when there are none).
     * With it on, the user's warning notices are fetched by phone number and handed to
     * ResultConsumer(viewModel, 0) on the main thread.
     */
    fun loadNotifyInfo() {
        if (!ModuleFlags.tsszEnabled) {
            val tagManager = PushAgent.getInstance(viewModel.app).tagManager
            tagManager.getTags { _, tags ->
                if (!tags.isNullOrEmpty()) {
                    tagManager.deleteTags({ _, _ -> }, *tags.toTypedArray())
                }
            }
        } else {
            viewModel.repository
                .notifyInfo("http://203.0.113.10:10003/Weather/SWP?projectname=HenanMeteor-android&calltype=&iquery=AppAlmt.GetAlmtInfoByUser|1|String;" + MyApp.userInfo.phone)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ResultConsumer(viewModel, 0))
        }
    }

    /**
     * Empties the three lists in place; null values are skipped. The LiveData values are not
     * reassigned, so observers are not notified by this call.
     */
    fun clearModuleLists() {
        (viewModel.stationData.value as MutableList<*>?)?.clear()
        (viewModel.rankHistory.value as MutableList<*>?)?.clear()
        (viewModel.warnData.value as MutableList<*>?)?.clear()
        dataCleared = true
    }

    /**
     * Stores the codes of the given items in order. Type 1 writes "savedLiveFunctionItems" and any
     * other type writes "savedFcstFunctionItems"; for example, type 2 with codes A and B stores
     * [A, B] under the forecast key.
     */
    fun saveSelectedModules(
        type: Int,
        data: ArrayList<*>
    ) {
        val modules = ArrayList<String>()
        for (item in data as ArrayList<FunctionItem>) {
            modules.add(item.code)
        }
        val keyName =
            if (type == 1)
                "savedLiveFunctionItems"
            else
                "savedFcstFunctionItems"
        AppUtils.putList(mContext, keyName, modules)
    }

}
