/*
 * Selecting a rank tab shows that tab's list at once, by its position.
 */
package n0

import cn.com.cynovo.henanmeteor.ui.main.MainFragment
import com.google.android.material.tabs.TabLayout

/** The rank card's tabs: rain, wind, visibility. */
class TabHandler(private val fragment: MainFragment) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        RankLists.show(fragment, tab.position)
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
    }

    /**
     * Reselecting does nothing, so tapping the open tab never redraws it.
     */
    override fun onTabReselected(tab: TabLayout.Tab) {
    }
}
