/*
 * Shows a station's live weather as a tabbed pager that opens on the page for the weather element
 * passed in by navigation, and requests hourly data for the station's coordinates. initData
 * injects the route arguments and wires the title buttons. It then resolves weatherElement,
 * derives a time window from time, builds the pager and tab strip, and finally asks the view model
 * to load. initViewObservable attaches observers to the view model's hourly and trend results. The
 * nav button re-emits cached trend data or fetches station info.
 */
package cn.com.cynovo.liveweather.ui.station

import screen.ScreenUtils
import weather.FragmentLiveDataObserver
import weather.WeatherElement
import listeners.PointListener
import router.ARouterWrapper
import observer.LiveDataObserver
import cn.com.cynovo.common_base.base.BaseFragment
import cn.com.cynovo.liveweather.R
import cn.com.cynovo.liveweather.data.ViewModelFactory
import cn.com.cynovo.liveweather.databinding.LiveweatherStationFragmentBinding
import cn.com.cynovo.liveweather.viewmodel.LiveWeatherStationBaseVM
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.tencent.bugly.crashreport.CrashReport
import adapter.StationPagerAdapter
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import util.AppUtils
import area.AreaCodeMap

@Route(path = "/live/station")
class StationFragment : BaseFragment<LiveweatherStationFragmentBinding, LiveWeatherStationBaseVM>(), View.OnClickListener {

    /**
     * Created in initData; the page listener reads its count, so it must be set before any page
     * change.
     */
    private var pagerAdapter: StationPagerAdapter? = null

    override fun getLayoutId(inflater: LayoutInflater): Int {
        return R.layout.liveweather_station_fragment
    }

    companion object {
        const val INITIAL_INDEX = 0
    }

    /**
     * onDestroy and onDestroyView are forwarded to it when it is non-null.
     */
    private var childFragment: BaseFragment<*, *>? = null

    /**
     * Filled by the generated injector, and read again straight from the arguments when
     * weatherElementStr is set.
     */
    @Autowired(name = "stationCode")
    var stationCode: String? = null

    @Autowired(name = "stationName")
    var stationName: String? = null

    @Autowired(name = "longitude")
    var longitude: Double = 0.0

    @Autowired(name = "latitude")
    var latitude: Double = 0.0

    /**
     * When non-null, it chooses weatherElement by name, and any unrecognized value maps to RAIN.
     */
    @Autowired(name = "weatherElementStr")
    var weatherElementStr: String? = null

    /**
     * Millisecond value from AppUtils.toMillis(time); it is the base for startTime and endTime.
     */
    var timeMillis = 0L

    /**
     * Set to timeMillis plus 3,600,000 ms (one hour) and passed as the start of the hourly
     * request.
     */
    private var startTime: String? = null

    /**
     * Set to timeMillis plus 86,400,000 ms (24 hours) and passed as the end of the hourly request.
     */
    private var endTime: String? = null

    /**
     * Its index picks the first pager page and the highlighted tab; initData dereferences it with
     * !!.
     */
    private var weatherElement: WeatherElement? = null

    @Autowired(name = "time")
    var time: String? = ""
    private var selectedIndex = -1

    override fun initData(intent: Bundle?) {

        CrashReport.setUserSceneTag(context, 234959)
        // Must run before the fields are read, since it fills them from the arguments.
        ARouterWrapper.getInstance().inject(this)

        // Sizes the title bar to the status bar height.
        binding.layoutStationTitle.rlTitle.layoutParams.height = ScreenUtils.getStatusBarHeight()

        binding.layoutStationTitle.ivClose.setOnClickListener {
            activity!!.finish()
        }

        // Hides constantNav and steps the pager back one page.
        binding.layoutStationTitle.ivLeft.setOnClickListener {
            binding.constantNav.visibility = View.GONE
            binding.viewpager.currentItem--
        }

        // The nav button is clickable only when AreaCodeMap is enabled; otherwise its background
        // and the turn icon are removed.
        if (AreaCodeMap.isEnabled) {
            binding.layoutStationTitle.ivNav.setOnClickListener(this)
        } else {
            binding.layoutStationTitle.ivNav.background = null
            binding.layoutStationTitle.ivTurn.visibility = View.GONE
        }

        // Reads the arguments again without defaults, so a missing "longitude" gives 0.0 and a
        // missing "stationName" gives null.
        if (weatherElementStr != null) {
            stationName = arguments!!.getString("stationName")
            binding.layoutStationTitle.tvTitle.text = stationName
            stationCode = arguments!!.getString("stationCode")

            time = arguments!!.getString("time")
            longitude = arguments!!.getDouble("longitude")
            latitude = arguments!!.getDouble("latitude")
            // For example, "AIR" gives AIR, while "rain" or "" gives RAIN.
            weatherElement = when (weatherElementStr) {
                "WIND" -> WeatherElement.WIND
                "AIR" -> WeatherElement.AIR
                "HUMIDITY" -> WeatherElement.HUMIDITY
                "VIS" -> WeatherElement.VIS
                "TEMP" -> WeatherElement.TEMP
                else -> WeatherElement.RAIN
            }
        } else {
            // In this branch, weatherElement is set only if a serializable "weatherElement"
            // argument is present.
            arguments?.apply {
                val serializable = this.getSerializable("weatherElement")
                if (serializable != null) {
                    weatherElement = serializable as WeatherElement
                }
            }
        }

        // Sets the title again so the serialized-argument branch also shows the station name.
        binding.layoutStationTitle.tvTitle.text = stationName

        // For example, a time of T yields a window from T+1h to T+24h.
        timeMillis = AppUtils.toMillis(time)
        startTime = AppUtils.formatTime(timeMillis + 3600000)
        endTime = AppUtils.formatTime(timeMillis + 86400000)

        pagerAdapter = StationPagerAdapter(
            this,
            childFragmentManager
        )
        binding.viewpager.adapter = pagerAdapter
        // Keeps up to six pages on each side of the current one alive.
        binding.viewpager.offscreenPageLimit = 6
        binding.viewpager.currentItem = weatherElement!!.index //Adapter的position

        // Registered before setViewPager binds the strip to the pager.
        binding.tab.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Walks every tab, giving the selected one tab_selected and the rest tab_unselected.
            override fun onPageSelected(position: Int) {
                var count = pagerAdapter!!.count

                for (j in 0 until count) {
                    val tabView = binding.tab.getTabAt(j)
                    val tvAdds = tabView.findViewById(R.id.tv_custom_text) as TextView
                    if (j == position) {
                        tvAdds.setTextColor(resources.getColor(R.color.tab_selected))
                    } else {
                        tvAdds.setTextColor(resources.getColor(R.color.tab_unselected))
                    }
                }
            }
        })
        binding.tab.setViewPager(binding.viewpager)
        // Colors the starting tab directly so it shows as selected before any page change.
        val initialViewPagerPosition: Int = weatherElement!!.index
        val infomationView = binding.tab.getTabAt(initialViewPagerPosition)
        val tvInfoText = infomationView.findViewById(R.id.tv_custom_text) as TextView
        tvInfoText.setTextColor(resources.getColor(R.color.tab_selected))

        // Results arrive through hourAnyPointResult, which is observed in initViewObservable.
        viewModel!!.loadHourAnyPoint(longitude, latitude, startTime, endTime)
    }

    override fun initVariableId(): Int {
        return 0
    }

    /**
     * The view model is scoped to this fragment and built with the shared factory.
     */
    override fun createViewModel(): LiveWeatherStationBaseVM {
        val factory = ViewModelFactory.getInstance(application)
        return ViewModelProvider(this, factory)[LiveWeatherStationBaseVM::class.java]
    }

    /**
     * Both streams use the same wrapper, with 0 passed for the hourly stream and 1 for the trend
     * stream.
     */
    override fun initViewObservable() {
        viewModel!!.hourAnyPointResult.observe(
            this,
            LiveDataObserver(FragmentLiveDataObserver(this, 0), 26)
        )
        viewModel!!.trendResult.observe(
            this,
            LiveDataObserver(FragmentLiveDataObserver(this, 1), 26)
        )

    }

    /**
     * Reached only from ivNav when AreaCodeMap is enabled; the insets listener returns the insets
     * unchanged.
     */
    override fun onClick(v: View) {
        ViewCompat.setOnApplyWindowInsetsListener(v) { _, insets ->
            insets
        }

        viewModel!!.apply {
            // A non-empty cached trend list is re-emitted by reassigning it, which notifies
            // observers without a network call.
            if (trendResult.value != null && trendResult.value!!.isNotEmpty()) {
                trendResult.value = trendResult.value
            } else {
                // Otherwise, resetSingleFlag runs first and station info is fetched, with results
                // delivered on the main thread to PointListener.
                resetSingleFlag()
                repository.getStationInfo("http://203.0.113.10:10003/Weather/ZDZ?projectname=ExampleWeather-android&calltype=4&iquery=BaseInfo.GetStationInfoByCollectionCode|6|String;|String;henan_all|String;Common|String;|Int32;1").observeOn(AndroidSchedulers.mainThread()).subscribe(PointListener(this,this,0))
            }
        }
    }

    /**
     * Back presses are never consumed here.
     */
    override fun consumeBackPressed() = false

    /**
     * Forwards destruction to childFragment after this fragment's own teardown.
     */
    override fun onDestroy() {
        super.onDestroy()
        childFragment?.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        childFragment?.onDestroyView()
    }

}
