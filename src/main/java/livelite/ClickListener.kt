/*
 * Runs one of a lite rank page's actions, picked by the index fixed at construction; n 4 or any
 * index without a branch does nothing.
 */
package livelite

import android.app.AlertDialog
import android.view.View
import cn.com.cynovo.liveweather.bean.LiveRankComparable
import cn.com.cynovo.liveweather.ui.lite.LiveWeatherBaseFragment
import cn.com.cynovo.liveweather.ui.lite.LiveWeatherFragment

/**
 * A lite rank page's buttons; n says which: 0 the city picker, 1 the station-group chooser, 2 and 3
 * reload, 4 search (no search page here), 5 "+加载更多"/"收起", 6 back to the top.
 */
class ClickListener(private val page: LiveWeatherBaseFragment<*, *>, private val n: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (n) {
            0 -> page.showCityPicker()
            1 -> AlertDialog.Builder(page.requireContext())
                .setTitle("站点选择")
                .setSingleChoiceItems(page.stationGroups.copyOfRange(1, page.stationGroups.size),
                    page.currentIndex - 1) { dialog, which ->
                    dialog.dismiss()
                    val group = which + 1
                    (page.parentFragment as LiveWeatherFragment?)?.stationGroupIndex = group
                    page.currentIndex = group
                    page.updateStationGroup(group)
                    page.onReset()
                }
                .show()
            2, 3 -> page.onReset()
            5 -> toggleMore(page)
            6 -> page.binding.scrollView.smoothScrollTo(0, 0)
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun toggleMore(page: LiveWeatherBaseFragment<*, *>) {
        val rows = page.filteredList as List<LiveRankComparable>
        if (page.expanded) {
            // Collapsed keeps only the first maxVisibleCount rows, e.g. 10 of 25; a shorter list
            // is shown whole.
            page.rankAdapter.submitList(page.rankTag, rows.take(page.maxVisibleCount))
            page.setExpandButton(false)
        } else {
            page.rankAdapter.submitList(page.rankTag, rows)
            page.setExpandButton(true)
        }
    }
}
