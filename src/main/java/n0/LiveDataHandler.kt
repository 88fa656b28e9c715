/*
 * Each instance is bound to one card by n, and each change rewrites only that card's views; a
 * value of the wrong type is ignored for n 0 and 1 and treated as empty for n 2 to 5.
 */
package n0

import A0.ModuleFlags
import android.graphics.Color
import android.view.View
import androidx.lifecycle.Observer
import cn.com.cynovo.common_base.bean.HourWeatherBean
import cn.com.cynovo.common_base.bean.StationInfo
import cn.com.cynovo.common_base.bean.WeekWeatherBean
import cn.com.cynovo.henanmeteor.bean.main.NotifyInfoData
import cn.com.cynovo.henanmeteor.ui.main.MainFragment

/**
 * Fills a card of the home page from its LiveData; n: 0 the hour chart, 1 the 10-day chart,
 * 2 the alarm notices (tv_alarm), 3 the impending report, 4 the service materials, 5 the nearest
 * station, 6 a failed rank list, 7 a failed live report.
 */
class LiveDataHandler(private val fragment: MainFragment, private val n: Int) : Observer<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        val binding = fragment.binding
        when (n) {
            0 -> {
                val hours = value as? ArrayList<HourWeatherBean> ?: return
                binding.chartHours.setData(hours)
                // One hour still counts as empty, so the hint shows unless at least two hours
                // arrive; the day chart below hides its hint for a single day.
                binding.tvHoursEmpty.visibility = if (hours.size > 1) View.GONE else View.VISIBLE
            }
            1 -> {
                val days = value as? ArrayList<WeekWeatherBean> ?: return
                binding.chartDays.setData(days)
                binding.tvDaysEmpty.visibility = if (days.isEmpty()) View.VISIBLE else View.GONE
            }
            2 -> {
                val count = (value as? NotifyInfoData)?.datas?.size ?: 0
                binding.tvAlarm.text = if (count > 0) "预警信号($count)" else "预警信号"
                binding.tvAlarm.setTextColor(if (count > 0) Color.RED else Color.DKGRAY)
            }
            3 -> {
                val lines = value as? List<String> ?: emptyList()
                binding.tvImpending.text = lines.joinToString("\n")
                // The card shows only when its module flag is on and there are lines; a flag that
                // is off hides even a filled card.
                binding.cardImpending.visibility = if (ModuleFlags.sydl && lines.isNotEmpty()) View.VISIBLE else View.GONE
            }
            4 -> {
                val lines = value as? List<String> ?: emptyList()
                binding.tvMaterial.text = lines.joinToString("\n")
                binding.cardMaterial.visibility = if (ModuleFlags.syfwcl && lines.isNotEmpty()) View.VISIBLE else View.GONE
            }
            5 -> {
                val station = value as? StationInfo
                binding.tvStation.text = if (station == null) "暂无附近站点" else "最近站点：${station.STATIONNAME}"
            }
            // 6 and 7 go to different views: the rank list's state view and the report card's; a
            // null value passes a null message.
            6 -> binding.rankLiveTab.showError(value?.toString())
            7 -> binding.rankTab.showError(value?.toString())
        }
    }
}
