package n0

import androidx.lifecycle.Observer
import cn.com.cynovo.henanmeteor.bean.main.LiveRankComparable
import cn.com.cynovo.henanmeteor.ui.main.MainFragment
import rain.RainPeriod

/**
 * One-off events of the home page; n 0: the push tags were loaded (tv_sn then opens the push
 * settings without asking again), n 1: a rank row was tapped, which opens its station.
 */
class EventObserver(private val fragment: MainFragment, private val n: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (n) {
            0 -> fragment.binding.tvSn.isEnabled = true
            1 -> {
                val rank = value as? LiveRankComparable ?: return
                val element = when (rank.title) {
                    RainPeriod.WIND.label -> "WIND"
                    RainPeriod.VIS.label -> "VIS"
                    else -> "RAIN"
                }
                fragment.openStationDetail(rank, fragment.viewModel.lastRankTime, element)
            }
        }
    }
}
