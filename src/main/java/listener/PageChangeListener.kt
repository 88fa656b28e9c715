/*
 * Runs on every tab change of a cloud or X-band radar host. It walks the host's pages, recolours
 * each tab title and then publishes the new position through the host's event. For the radar host
 * it first pauses the page fragments that are no longer shown. Any other owner is ignored.
 */
package listener

import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import cn.com.cynovo.henanmeteor.R
import cn.com.cynovo.henanmeteor.ui.cloud.CloudFragment
import cn.com.cynovo.henanmeteor.ui.xradar.XRadarFragment
import cn.com.cynovo.henanmeteor.ui.xradar.XRadarPageOneFragment
import cn.com.cynovo.henanmeteor.ui.xradar.XRadarPageTwoFragment

/** A host's tab strip: colours the selected tab title and tells the pages which one is shown. */
class PageChangeListener(private val owner: Any) : ViewPager.SimpleOnPageChangeListener() {

    override fun onPageSelected(position: Int) {
        when (owner) {
            is CloudFragment -> {
                for (i in 0 until owner.pagerAdapter.count) {
                    // A tab with no custom title view is skipped with continue, so the other tabs
                    // are still coloured.
                    val title = owner.binding.tabLayout.getTabAt(i)?.findViewById<TextView>(R.id.tv_tab_title) ?: continue
                    // For example, with two tabs and position 1, tab 0 gets tab_unselected and tab
                    // 1 gets tab_selected.
                    title.setTextColor(owner.resources.getColor(if (i == position) R.color.tab_selected else R.color.tab_unselected, null))
                }
                owner.selectEvent.setValue(position)
            }
            is XRadarFragment -> {
                for (i in 0 until owner.pagerAdapter2.count) {
                    val title = owner.binding.indicator.getTabAt(i)?.findViewById<TextView>(R.id.title) ?: continue
                    title.setTextColor(owner.resources.getColor(if (i == position) R.color.tab_selected else R.color.tab_unselected, null))
                }
                // the host's pageSelectEvent reaches one observer only, so the hidden pages are paused here
                owner.childFragmentManager.fragments.forEach {
                    // Pausing comes before setValue, so a hidden page's player has already stopped
                    // when observers of the new position run.
                    if (it is XRadarPageOneFragment && position != 0) it.pageHelper?.pause()
                    if (it is XRadarPageTwoFragment && position != 1) it.pauseAnimation()
                }
                owner.pageSelectEvent.setValue(position)
            }
        }
    }
}
