package n0

import cn.com.cynovo.henanmeteor.adapter.main.MainRankRainAdapter
import cn.com.cynovo.henanmeteor.adapter.main.MainRankVisAdapter
import cn.com.cynovo.henanmeteor.adapter.main.MainRankWindAdapter
import cn.com.cynovo.henanmeteor.bean.main.LiveRankComparable
import cn.com.cynovo.henanmeteor.ui.main.MainFragment

/**
 * Shows one of the home page's live rank lists (tab 0 rain, 1 wind, 2 visibility) in the rank card.
 */
internal object RankLists {

    fun show(fragment: MainFragment, tab: Int) {
        val binding = fragment.binding
        val vm = fragment.viewModel
        @Suppress("UNCHECKED_CAST")
        val list = when (tab) {
            0 -> vm.warnData.value
            1 -> vm.rankData.value
            else -> vm.stationData.value
        } as List<LiveRankComparable>?
        if (list == null) {
            binding.rankLiveTab.showLoading()
            return
        }
        binding.rvRankLive.adapter = when (tab) {
            0 -> MainRankRainAdapter(list, vm).also { fragment.rainRankAdapter = it }
            1 -> MainRankWindAdapter(list, vm).also { fragment.windRankAdapter = it }
            else -> MainRankVisAdapter(list, vm).also { fragment.visRankAdapter = it }
        }
        if (list.isEmpty()) binding.rankLiveTab.showEmpty("暂无数据") else binding.rankLiveTab.showContent()
    }

    /** Shows the list that just arrived if its tab is the selected one. */
    fun arrived(fragment: MainFragment, tab: Int) {
        if (fragment.binding.rankLiveTabLayout.selectedTabPosition.coerceAtLeast(0) == tab) show(fragment, tab)
    }
}
