package cn.com.cynovo.henanmeteor.adapter.main

import cn.com.cynovo.henanmeteor.bean.main.LiveRankComparable
import cn.com.cynovo.henanmeteor.viewmodel.main.MainFragmentVM

/** The home page's visibility rank rows (lowest visibility, m). */
class MainRankVisAdapter(list: List<LiveRankComparable>, vm: MainFragmentVM) : MainRankRainAdapter(list, vm) {
    override fun formatValue(value: Double): String = "${value.toInt()}m"
}
