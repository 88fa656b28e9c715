package helper

import androidx.lifecycle.Observer
import cn.com.cynovo.common_base.bean.StationInfo
import cn.com.cynovo.henanmeteor.bean.comprehensive.extreme.TodayExtreme
import cn.com.cynovo.henanmeteor.ui.extreme.ExtremeTodayFragment
import enums.PeriodType

/**
 * A period page of the climate statistics: n 0 the parent's station (loads that station's extremes
 * of the page's period: today's query for DAY, the period query otherwise), 1 and 2 the period's and
 * today's answers, 3 a failed load.
 */
class ExtremeObserver(private val fragment: ExtremeTodayFragment, private val n: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (n) {
            0 -> {
                val code = (value as? StationInfo)?.STATIONCODE
                if (code.isNullOrEmpty()) {
                    ExtremeTodayFragment.showExtremes(fragment, null)
                    return
                }
                fragment.binding.refreshLayout.isRefreshing = true
                if (fragment.period == PeriodType.DAY) {
                    fragment.viewModel.loadTodayExtreme(code)
                } else {
                    fragment.viewModel.loadHistoryExtreme(fragment.period.searchId, code)
                }
            }
            1, 2 -> ExtremeTodayFragment.showExtremes(fragment, value as TodayExtreme?)
            else -> ExtremeTodayFragment.showExtremes(fragment, null)
        }
    }
}
