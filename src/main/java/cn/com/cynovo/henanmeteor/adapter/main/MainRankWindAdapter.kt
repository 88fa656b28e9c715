package cn.com.cynovo.henanmeteor.adapter.main

import cn.com.cynovo.henanmeteor.bean.main.LiveRankComparable
import cn.com.cynovo.henanmeteor.viewmodel.main.MainFragmentVM
import java.util.Locale

/** The home page's wind rank rows (maximum wind speed, m/s). */
class MainRankWindAdapter(list: List<LiveRankComparable>, vm: MainFragmentVM) : MainRankRainAdapter(list, vm) {
    override fun formatValue(value: Double): String = String.format(Locale.ROOT, "%.1fm/s", value)
}
