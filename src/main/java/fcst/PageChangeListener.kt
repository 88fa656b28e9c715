/*
 * On each page change, repaints every tab title, the selected one in tab_selected and the rest in
 * tab_unselected. It then records the selected page as currentFragment, which the share button
 * reads.
 */
package fcst

import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import cn.com.cynovo.common_base.base.BaseFragment
import cn.com.cynovo.henanmeteor.R
import cn.com.cynovo.henanmeteor.ui.fcstweather.FcstWeatherFragment

/** The forecast-query tab strip: colours the selected element's title and keeps the shown page. */
class PageChangeListener(private val owner: FcstWeatherFragment) : ViewPager.SimpleOnPageChangeListener() {
    override fun onPageSelected(position: Int) {
        for (i in 0 until owner.pagerAdapter.count) {
            // A tab without a stations_name title view is skipped.
            val title = owner.binding.tabLayout.getTabAt(i)?.findViewById<TextView>(R.id.stations_name) ?: continue
            title.setTextColor(owner.resources.getColor(if (i == position) R.color.tab_selected else R.color.tab_unselected, null))
        }
        // A page that is not a BaseFragment leaves currentFragment null.
        owner.currentFragment = owner.pagerAdapter.getPage(position) as? BaseFragment<*, *>
    }
}
