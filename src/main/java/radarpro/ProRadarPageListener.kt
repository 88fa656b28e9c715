/*
 * Keeps the radar pager's tab titles and its selection event in step: on each page change it
 * recolours every tab title, then publishes the new position through the fragment's
 * pageSelectEvent.
 */
package radarpro

import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import cn.com.cynovo.henanmeteor.R
import cn.com.cynovo.henanmeteor.ui.radar.pro.RadarFragment

/** Colours the selected tab title and tells the pages which one is shown (pageSelectEvent). */
class ProRadarPageListener(private val fragment: RadarFragment) : ViewPager.SimpleOnPageChangeListener() {

    override fun onPageSelected(position: Int) {
        val resources = fragment.resources
        for (i in 0 until fragment.pagerAdapter.count) {
            // A tab with no title view is skipped.
            val title = fragment.binding.indicator.getTabAt(i)?.findViewById<TextView>(R.id.title) ?: continue
            title.setTextColor(resources.getColor(if (i == position) R.color.tab_selected else R.color.tab_unselected, null))
        }
        fragment.pageSelectEvent.setValue(position)
    }
}
