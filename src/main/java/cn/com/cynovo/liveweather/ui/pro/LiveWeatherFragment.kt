/*
 * Shows the live weather observation lists as a tabbed pager, either the ground-station set or the
 * farm microclimate set, and picks which element page opens first. initData injects routed
 * arguments and resolves the element flag through applyElementFlag into currentElement. It then
 * hands that element's group to buildTabAndPage as the starting page, and finally fixes cityKey
 * and cityValue from the user's area codes. buildTabAndPage shows one pager and tab strip, hides
 * the other, and keeps currPagerAdapter pointed at the visible adapter. updateTabColors reads that
 * adapter to recolor tabs and stores the chosen page in farmTabIndex or groundTabIndex.
 */
package cn.com.cynovo.liveweather.ui.pro

import screen.ScreenUtils

import pager.LivePagerAdapter

import router.ARouterWrapper

import user.UserHolder

import location.PositionManager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import cn.com.cynovo.common_base.base.BaseFragment
import cn.com.cynovo.common_base.base.BaseViewModel
import cn.com.cynovo.common_base.bean.LocationInfo
import cn.com.cynovo.common_base.bean.UserCommon
import cn.com.cynovo.liveweather.R
import cn.com.cynovo.liveweather.databinding.LiveweatherFragmentBinding

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.ogaclejapan.smarttablayout.SmartTabLayout

import area.AreaCodeMap
import element.SortField

@Route(path = "/live/pro_main")
class LiveWeatherFragment : BaseFragment<LiveweatherFragmentBinding, BaseViewModel<*>>() {

    /**
     * Each adapter is created by buildTabAndPage on the first use of its mode and then reused, so
     * returning to a mode keeps its existing pages.
     */
    private var groundPagerAdapter: LivePagerAdapter? = null
    private var farmPagerAdapter: LivePagerAdapter? = null

    /**
     * Once buildTabAndPage has run, this is the adapter of the visible pager; updateTabColors
     * reads its count, so it must be set before any page change event.
     */
    private lateinit var currPagerAdapter: FragmentPagerAdapter

    /**
     * Filled by the router injection in initData; when it is non-null it takes precedence over the
     * bundle keys and the screen stays in ground mode.
     */
    @JvmField
    @Autowired(name = "latestElementFlagStr")
    var latestElementFlagStr: String? = null

    /**
     * Injected from the routed key userCommon; when no element flag was routed it is replaced by
     * the user_common bundle entry, and then it is published to UserHolder.
     */
    @JvmField
    @Autowired(name = "userCommon")
    var userCommon: UserCommon? = null

    private var elementMode: Int = 0     // 0=地面站 1=农田小气候
    private var farmTabIndex = 0
    private var groundTabIndex = 0
    /**
     * Starts at DEFAULT_INDEX (0, ground) and is only replaced from collection_type_param when no
     * flag was routed; a value of 1 selects the farm pager.
     */
    private var collectionType: Int? = DEFAULT_INDEX

    private var displayMode = 1 // 1=地面, 4=田间

    /**
     * This area code entry is chosen at the end of initData and stays empty when the area map is
     * empty or no rule matches.
     */
    private var cityKey: String = ""
    private var cityValue: String = ""

    /**
     * Defaults to RAIN_C until applyElementFlag replaces it; its group picks the page the pager
     * opens on.
     */
    var currentElement: SortField = SortField.RAIN_C

    private val tabTitles = listOf("地面站", "农田小气候")

    private val farmElementNames = arrayOf("降水", "气温", "风", "能见度", "湿度", "气压")

    private val groundElementNames = arrayOf("降水", "气温", "地温", "风", "湿度")

    override fun getLayoutId(inflater: LayoutInflater): Int = R.layout.liveweather_fragment

    override fun initData(savedInstanceState: Bundle?) {
        // Must run first, because it fills latestElementFlagStr and userCommon, which the branch
        // below tests.
        ARouterWrapper.getInstance().inject(this)
        // Sizes the spacer view to the status bar height so the title row sits below the bar.
        binding.viewStatusBar.layoutParams.height = ScreenUtils.getStatusBarHeight()
        binding.tvTitle.text = "实况列表"
        binding.ivBack.setOnClickListener() {
            activity?.finish()
        }
        binding.ivRight.visibility = View.VISIBLE
        binding.ivRight.setOnClickListener() {
            // Passes the current flag on, so the filter screen starts from the element shown here.
            jump("/live/pro_list_filter",
                Bundle().apply {
                    putString("latestElementFlagStr", latestElementFlagStr)
                })
        }

        if (latestElementFlagStr != null){
            // The routed flag wins, and DEFAULT_INDEX sends it through the ground table; for
            // example, ATMAX24H gives TEMP_24_HIGH in group 1, so the ground pager opens on page
            // 1.
            applyElementFlag(latestElementFlagStr, DEFAULT_INDEX)
        }else{
            // getInt returns 0 when the key is absent, so only a missing arguments bundle leaves
            // collectionType null.
            collectionType = arguments?.getInt("collection_type_param")
            applyElementFlag(arguments?.getString("ELEMENT_FLAG_PARAM"), collectionType)

            // 读取外部传入的用户对象
            userCommon = arguments?.getSerializable("user_common") as UserCommon?
        }

        // Published before the area lookup below, which reads UserHolder rather than the field.
        UserHolder.userCommon = userCommon
        // 构建 Tab 和 Page
        buildTabAndPage(collectionType!!, currentElement.group)

        val areaCodes = AreaCodeMap.getMap(UserHolder.userCommon)
        // 区域编码非空时确定当前城市
        if (!areaCodes.isNullOrEmpty()) {
            val year = UserHolder.userCommon
            // Level 1 users get their city from the device location; other users take a fixed
            // entry of the map.
            if (year?.level == 1) {
                val cityName =
                    (PositionManager.getInstance().getLocation() as LocationInfo?)?.city

                // Every key contained in the city name overwrites the previous match, so the last
                // matching entry in map order wins; with no location the city stays empty.
                cityName?.let { name ->
                    for ((key, value) in areaCodes) {        // 遍历区域编码
                        if (name.contains(key)) {
                            cityKey = key
                            cityValue = value
                        }
                    }
                }
            } else if (UserHolder.userCommon != null) {
                (areaCodes.entries.toList()[1]).let {
                    // Takes the second entry in the map's iteration order.
                    cityKey = it.key
                    cityValue = it.value
                }
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
    }

    // ================== Tab & ViewPager ==================

    private fun buildTabAndPage(businessType: Int, group: Int) {
        // businessType 1 selects the farm pager; every other value, including 0, falls to the
        // ground pager.
        when (businessType) {
            1 -> { // 农田小气候
                displayMode = 4
                binding.vpFarm.visibility = View.VISIBLE
                binding.stlFarm.visibility = View.VISIBLE
                binding.vpGround.visibility = View.GONE
                binding.stlGround.visibility = View.GONE
                // The page and stored tab index are set only when the adapter is first made, so
                // later calls keep the user's current page.
                if (farmPagerAdapter == null) {
                    farmPagerAdapter = LivePagerAdapter(this, childFragmentManager, 0)
                    binding.vpFarm.adapter = farmPagerAdapter
                    binding.vpFarm.currentItem = group
                    farmTabIndex = group
                    // Keeps up to ten pages on each side alive, so switching tabs does not rebuild
                    // them.
                    binding.vpFarm.setOffscreenPageLimit(10)
                }
                // Set before any page can be selected, so updateTabColors counts this adapter's
                // pages.
                currPagerAdapter = farmPagerAdapter!!
                binding.stlFarm.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                    override fun onPageSelected(position: Int) = updateTabColors(this@LiveWeatherFragment, binding.stlFarm, position)
                    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
                    override fun onPageScrollStateChanged(state: Int) {}
                })
                // Links the strip to the pager, which builds the tab views that the initial
                // highlight below looks up.
                binding.stlFarm.setViewPager(binding.vpFarm)
                // 初始化选中颜色
                binding.stlFarm.getTabAt(farmTabIndex).findViewById<TextView>(R.id.tv_custom_text).setTextColor(resources.getColor(R.color.tab_selected))
            }
            else -> { // 地面站 (SmartTabLayout)
                displayMode = 1
                binding.vpFarm.visibility = View.GONE
                binding.stlFarm.visibility = View.GONE
                binding.vpGround.visibility = View.VISIBLE
                binding.stlGround.visibility = View.VISIBLE
                // Same lazy creation as the farm branch, with its own adapter and stored index.
                if (groundPagerAdapter == null) {
                    groundPagerAdapter = LivePagerAdapter(this, childFragmentManager, 1)
                    binding.vpGround.adapter = groundPagerAdapter
                    binding.vpGround.currentItem = group
                    groundTabIndex = group
                    binding.vpGround.setOffscreenPageLimit(10)
                }
                currPagerAdapter = groundPagerAdapter!!
                binding.stlGround.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                    override fun onPageSelected(position: Int) = updateTabColors(this@LiveWeatherFragment, binding.stlGround, position)
                    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
                    override fun onPageScrollStateChanged(state: Int) {}
                })
                binding.stlGround.setViewPager(binding.vpGround)
                // 初始化选中颜色
                binding.stlGround.getTabAt(groundTabIndex).findViewById<TextView>(R.id.tv_custom_text).setTextColor(resources.getColor(R.color.tab_selected))
            }
        }
        // Index 1 is used only for the farm type, matching the branch taken above.
        binding.tvStationType.text = tabTitles[if (businessType == 1) 1 else 0]
    }

    companion object {
        private const val DEFAULT_INDEX = 0

        /**
         * Static, so the listeners pass the fragment in. It records the position for whichever
         * strip fired, then paints the selected tab with tab_selected and the rest with
         * tab_unselected.
         */
        private fun updateTabColors(fragment: LiveWeatherFragment, tabLayout: SmartTabLayout, selectedPosition: Int) {
            if (tabLayout == fragment.binding.stlGround) fragment.groundTabIndex = selectedPosition
            else if (tabLayout == fragment.binding.stlFarm) fragment.farmTabIndex = selectedPosition
            // The loop bound comes from currPagerAdapter, so the strip passed in must be the one
            // whose adapter is current.
            fragment.currPagerAdapter.let { adapter ->
                for (i in 0 until adapter.count) {
                    val tv = tabLayout.getTabAt(i).findViewById<TextView>(R.id.tv_custom_text)
                    if (i == selectedPosition) tv.setTextColor(fragment.resources.getColor(R.color.tab_selected))
                    else tv.setTextColor(fragment.resources.getColor(R.color.tab_unselected))
                }
            }
        }
    }

    // 根据要素标识确定当前要素及其所在分组和序号
    private fun applyElementFlag(latestElementFlagStr: String?, collectionType: Int?) {
        // Either argument being null leaves currentElement unchanged.
        latestElementFlagStr?: return
        collectionType?: return
        // Type 1 uses the smaller table, whose groups run from 0 to 4; any other type uses the
        // table whose groups run from 0 to 5.
        if (collectionType == 1) {
            elementMode = 1
            // Each case writes order, which counts up within a group, and group, which is the
            // pager page, onto the returned SortField; unknown flags fall back to RAIN_1 at order
            // 0, group 0.
            currentElement = when (latestElementFlagStr) {
                "RS1H" -> SortField.RAIN_1.apply { order = 0; group = 0 }
                "RS6H" -> SortField.RAIN_6.apply { order = 1; group = 0 }
                "RS24H" -> SortField.RAIN_24.apply { order = 2; group = 0 }
                "RS48H" -> SortField.RAIN_48.apply { order = 3; group = 0 }
                "ATC" -> SortField.TEMP_C.apply { order = 0; group = 1 }
                "ATMAX24H" -> SortField.TEMP_24_HIGH.apply { order = 1; group = 1 }
                "ATMIN24H" -> SortField.TEMP_24_LOW.apply { order = 2; group = 1 }
                "GTC" -> SortField.GROUND_TEMP_C.apply { order = 0; group = 2 }
                "WC" -> SortField.WIND_C.apply { order = 0; group = 3 }
                "WMAX24H" -> SortField.WIND_24_MAX.apply { order = 1; group = 3 }
                "RHC" -> SortField.HUMIDITY_C.apply { order = 0; group = 4 }
                else -> SortField.RAIN_1.apply { order = 0; group = 0 }
            }
        } else {
            elementMode = 0
            // Same scheme over more flags; for example, WEXMAX24H is order 3 in group 2, and
            // unknown flags fall back to RAIN_C at order 0, group 0.
            currentElement = when (latestElementFlagStr) {
                "RSC" -> SortField.RAIN_C.apply { order = 0; group = 0 }
                "RS1H" -> SortField.RAIN_1.apply { order = 1; group = 0 }
                "RS3H" -> SortField.RAIN_3.apply { order = 2; group = 0 }
                "RS6H" -> SortField.RAIN_6.apply { order = 3; group = 0 }
                "RS12H" -> SortField.RAIN_12.apply { order = 4; group = 0 }
                "RS24H" -> SortField.RAIN_24.apply { order = 5; group = 0 }
                "RS48H" -> SortField.RAIN_48.apply { order = 6; group = 0 }
                "RS72H" -> SortField.RAIN_72.apply { order = 7; group = 0 }
                "ATC" -> SortField.TEMP_C.apply { order = 0; group = 1 }
                "ATMAX24H" -> SortField.TEMP_24_HIGH.apply { order = 1; group = 1 }
                "ATMIN24H" -> SortField.TEMP_24_LOW.apply { order = 2; group = 1 }
                "WC" -> SortField.WIND_C.apply { order = 0; group = 2 }
                "WEXMAXC" -> SortField.WIND_C_EX_MAX.apply { order = 1; group = 2 }
                "W2MIN" -> SortField.WIND_2_MIN.apply { order = 2; group = 2 }
                "WEXMAX24H" -> SortField.WIND_24_EX_MAX.apply { order = 3; group = 2 }
                "VISC" -> SortField.VIS_C.apply { order = 0; group = 3 }
                "VISMIN1H" -> SortField.VIS_1_MIN.apply { order = 1; group = 3 }
                "VISMIN24H" -> SortField.VIS_24_MIN.apply { order = 2; group = 3 }
                "RHC" -> SortField.HUMIDITY_C.apply { order = 0; group = 4 }
                "RHMIN1H" -> SortField.HUMIDITY_1_MIN.apply { order = 1; group = 4 }
                "RHMIN24H" -> SortField.HUMIDITY_24_MIN.apply { order = 2; group = 4 }
                "APC" -> SortField.AIR_PRESSURE_C.apply { order = 0; group = 5 }
                "APMAX24H" -> SortField.AIR_PRESSURE_24_MAX.apply { order = 1; group = 5 }
                "APMIN24H" -> SortField.AIR_PRESSURE_24_MIN.apply { order = 2; group = 5 }
                else -> SortField.RAIN_C.apply { order = 0; group = 0 }
            }
        }
    }

    override fun getVariableId(): Int = 0

    override fun consumeBackPressed(): Boolean {
        return false
    }

    /**
     * Applies to both pagers, hidden or not, so the setting holds after switching modes.
     */
    fun setInterceptTouch(value: Boolean){
        binding.vpGround.setInterceptTouchResult(value)
        binding.vpFarm.setInterceptTouchResult(value)
    }

}
