package n0

import cn.com.cynovo.henanmeteor.ui.main.MainFragment
import com.google.android.material.tabs.TabLayout
import util.AppUtils

/**
 * The live report card's tabs: the report over the last 1, 3 or 24 hours, ending 3 minutes ago,
 * for the area the card shows.
 */
class TabListener(private val fragment: MainFragment) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        val hours = HOURS.getOrElse(tab.position) { 1 }
        val now = System.currentTimeMillis() - 3 * 60 * 1000L
        fragment.binding.rankTab.showLoading()
        fragment.viewModel.loadRainReport(AppUtils.formatTime(now - hours * 60 * 60 * 1000L), AppUtils.formatTime(now), fragment.viewModel.selectedCode ?: "")
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
    }

    companion object {
        private val HOURS = intArrayOf(1, 3, 24)
    }
}
