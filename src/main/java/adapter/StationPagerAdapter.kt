/*
 * Supplies the station page's three element tabs to a ViewPager; titles fixes both the page count
 * and the tab labels.
 */
package adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import cn.com.cynovo.liveweather.bean.BaseLiveTrend
import cn.com.cynovo.liveweather.ui.station.StationElement1Fragment
import cn.com.cynovo.liveweather.ui.station.StationElement2Fragment
import cn.com.cynovo.liveweather.ui.station.StationElement3Fragment
import cn.com.cynovo.liveweather.ui.station.StationFragment

/** The station page's element tabs, in WeatherElement.index order: rain, temperature, wind. */
@Suppress("DEPRECATION")
class StationPagerAdapter(private val host: StationFragment, fm: FragmentManager) :
    FragmentPagerAdapter(fm, BEHAVIOR_SET_USER_VISIBLE_HINT) {

    private val titles = arrayOf("降水", "气温", "风")

    override fun getCount() = titles.size

    /**
     * Position 0 and any position outside 1..2 fall to the rain page; each call makes a new
     * fragment.
     */
    override fun getItem(position: Int): Fragment = when (position) {
        1 -> StationElement2Fragment<BaseLiveTrend>()
        2 -> StationElement3Fragment<BaseLiveTrend>()
        else -> StationElement1Fragment<BaseLiveTrend>()
    }

    /**
     * Indexes titles directly, so only positions 0 to 2 are valid.
     */
    override fun getPageTitle(position: Int): CharSequence = titles[position]
}
