/*
 * A FragmentPagerAdapter whose page count follows host.tabTitles and whose page at each position
 * is chosen by the WeatherElement with that ordinal. Titles come from tabTitles at the same index,
 * so the titles and the enum must stay in the same order. BEHAVIOR_SET_USER_VISIBLE_HINT tells
 * pages when they are shown.
 */
package pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import cn.com.cynovo.liveweather.ui.lite.LiveWeatherFragment
import cn.com.cynovo.liveweather.ui.lite.LiveWeatherRainFragment
import cn.com.cynovo.liveweather.ui.lite.LiveWeatherTempFragment
import cn.com.cynovo.liveweather.ui.lite.LiveWeatherThunderFragment
import cn.com.cynovo.liveweather.ui.lite.LiveWeatherVisFragment
import cn.com.cynovo.liveweather.ui.lite.LiveWeatherWindFragment
import weather.WeatherElement

/**
 * The lite list's pages, one an element in WeatherElement order (降水, 气温, 风, 能见度, 雷电). Lazy
 * pages load when shown (user-visible hint).
 */
@Suppress("DEPRECATION")
class WeatherPagerAdapter(private val host: LiveWeatherFragment, fm: FragmentManager) :
    FragmentPagerAdapter(fm, BEHAVIOR_SET_USER_VISIBLE_HINT) {

    override fun getCount() = host.tabTitles.size

    /**
     * The position indexes WeatherElement.values(), so tabTitles must not be longer than the enum.
     * Any element not matched below gets LiveWeatherRainFragment.
     */
    override fun getItem(position: Int): Fragment = when (WeatherElement.values()[position]) {
        WeatherElement.TEMP -> LiveWeatherTempFragment()
        WeatherElement.WIND -> LiveWeatherWindFragment()
        WeatherElement.VIS -> LiveWeatherVisFragment()
        WeatherElement.THUNDER -> LiveWeatherThunderFragment()
        else -> LiveWeatherRainFragment()
    }

    override fun getPageTitle(position: Int): CharSequence = host.tabTitles[position]
}
