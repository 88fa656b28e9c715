/*
 * Host screen for the live weather lists. It reads the element to open and the user, either from
 * router injection or from the arguments, and stores the user in UserHolder. It then picks a
 * default city, from the device location for level-1 users or from the area map for others.
 * Finally it builds the pager of child pages, and the tab strip recolors its labels on each page
 * change. Child pages read stationGroupIndex, cityName and cityCode from this fragment, so those
 * are set before the pager adapter is created.
 */
package cn.com.cynovo.liveweather.ui.lite

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import cn.com.cynovo.common_base.base.BaseFragment
import cn.com.cynovo.common_base.base.BaseViewModel
import cn.com.cynovo.common_base.bean.LocationInfo
import cn.com.cynovo.common_base.bean.UserCommon
import cn.com.cynovo.henanmeteor.MyApp
import cn.com.cynovo.liveweather.R
import cn.com.cynovo.liveweather.databinding.LiveweatherFragmentBinding
import com.alibaba.android.arouter.facade.annotation.Route
import area.AreaCodeMap
import common.ClickHandler
import weather.WeatherElement
import location.LocationProvider
import pager.WeatherPagerAdapter
import router.ARouterWrapper
import screen.ScreenUtils
import user.UserHolder

/**
 * 实况精简版
 */
@Route(path = "/live/lite_main")
class LiveWeatherFragment : BaseFragment<LiveweatherFragmentBinding, BaseViewModel<*>>() {


    var pagerAdapter: WeatherPagerAdapter? = null

    val tabTitles = arrayOf("降水", "气温", "风", "能见度", "雷电")

    /**
     * Read by the child pages in their initData and setUserVisibleHint.
     */
    var stationGroupIndex: Int = 1//默认站点筛选 初始值站点筛选
    var cityName = ""//默认城市名
    var cityCode = ""//默认城市编码

    /**
     * Filled by inject from the "latestElementFlagStr" argument.
     */
    var latestElementFlag: String? = null

    var userCommon: UserCommon? = null //当前用户

    /**
     * Its ordinal chooses the starting page and the starting highlighted tab.
     */
    var elementFlag: WeatherElement = WeatherElement.RAIN

    override fun getLayoutId(inflater: LayoutInflater): Int {
        return R.layout.liveweather_fragment
    }

    override fun initData(savedInstanceState: Bundle?) {

        // Must run before latestElementFlag is read below.
        ARouterWrapper.getInstance().inject(this)
        binding.statusBarView.layoutParams.height = ScreenUtils.getStatusBarHeight()

        binding.tvTitle.text = "实况列表"

        binding.backView.setOnClickListener(ClickHandler(10, this))

        val flag = latestElementFlag
        // The flag string wins over ELEMENT_FLAG_PARAM. An unknown string such as "RH" opens the
        // RAIN page, and userCommon then comes only from the injected "userCommon" key.
        if (flag != null) {
            elementFlag = when (flag) {
                "THUNDER" -> WeatherElement.THUNDER
                "VIS" -> WeatherElement.VIS
                "TEMP" -> WeatherElement.TEMP
                "WIND" -> WeatherElement.WIND
                else -> WeatherElement.RAIN
            }
        } else {
            arguments?.let {

                val elementFlag = it.getSerializable("ELEMENT_FLAG_PARAM")

                elementFlag?.let {
                    this.elementFlag = elementFlag as WeatherElement
                }

                // A missing user_common key sets userCommon to null, replacing any injected value.
                userCommon = it.getSerializable("user_common") as UserCommon?
            }
        }

        // Overwritten on every initData; without a passed user (shortcut, widget, push) it is the
        // signed-in one.
        UserHolder.userCommon = userCommon ?: MyApp.userCommon

        val area = AreaCodeMap.getMap(UserHolder.userCommon)

        if (area.isNotEmpty()) {
            val user = UserHolder.userCommon
            // For level 1, every area key found in the located city text overwrites the last one,
            // so the last match in map order is kept. Without a location, the city stays empty and
            // the child label falls back to the first picker entry.
            if (user != null && user.level == 1) {

                val locationInfo =
                    LocationProvider.getInstance().location as LocationInfo?

                locationInfo?.city?.let { l ->
                    for (key in area.keys) {
                        if (l.contains(key)) {
                            cityName = key
                            cityCode = area[key]!!
                        }
                    }

                }
            } else if (UserHolder.userCommon != null) {
                // Users of other levels start on the second entry of the area map.
                val entry = area.entries.toList()[1]
                cityName = entry.key
                cityCode = entry.value
            }
        }


        pagerAdapter = WeatherPagerAdapter(this,childFragmentManager)
        binding.viewPager.setAdapter(pagerAdapter)
        binding.viewPager.currentItem = elementFlag.ordinal
        // A limit equal to the page count keeps every child page alive once created.
        binding.viewPager.offscreenPageLimit = pagerAdapter!!.count
        // 保存初始选中的位置（用于设置默认高亮状态）
        val initialPosition = elementFlag.ordinal

        // Registered on the tab strip, so page changes reach it through the strip.
        binding.tabLayout.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // 更新 Tab 颜色高亮
                for (i in 0 until pagerAdapter!!.count) {
                    val tabView = binding.tabLayout.tabsContainer.getChildAt(i)
                    val textView = tabView.findViewById<TextView>(R.id.tv_custom_text)
                    if (i == position) {
                        textView.setTextColor(
                            resources.getColor(
                                R.color.tab_selected
                            )
                        ) // 修改为选中颜色
                    } else {
                        textView.setTextColor(
                            resources.getColor(
                                R.color.tab_unselected
                            )
                        )
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        binding.tabLayout.setViewPager(binding.viewPager)

        // 设置初始页面的Tab文字颜色
        binding.tabLayout.tabsContainer.getChildAt(initialPosition)
            .findViewById<TextView>(R.id.tv_custom_text)
            .setTextColor(resources.getColor(R.color.tab_selected))
    }

    override fun getVariableId(): Int {
        return 0
    }

    override fun consumeBackPressed(): Boolean {
        return false
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * 设置两个容器是否拦截触摸事件
     * @param intercept
     */
    fun setInterceptTouch(intercept: Boolean) {
        // Both containers always receive the same intercept flag.
        binding.viewPager.setInterceptTouchResult(intercept)
        binding.interceptLayout.setInterceptTouchResult(intercept)
    }

}
