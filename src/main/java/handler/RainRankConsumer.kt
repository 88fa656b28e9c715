/*
 * Consumes the station rain-sum response: a negative filterBy marks the failure path; otherwise
 * the rows replace rankItems and the view model filters them by filterBy.
 */
package handler

import cn.com.cynovo.henanmeteor.bean.main.LiveRankRainRank
import cn.com.cynovo.henanmeteor.viewmodel.impending.ImpendingFragmentVM
import com.google.gson.Gson
import io.reactivex.rxjava3.functions.Consumer
import observer.RainRankObserver
import toast.ToastUtil

/** The station rain sums: kept in rankItems, then filtered as asked (filterBy; -1 a failure). */
class RainRankConsumer(private val vm: ImpendingFragmentVM, private val filterBy: Int) : Consumer<Any> {

    override fun accept(value: Any) {
        if (filterBy < 0) {
            ToastUtil.show("站点雨量加载失败", 0)
            return
        }
        val gson = Gson()
        // Clearing first makes a new response replace the previous ranking rather than append to
        // it.
        vm.rankItems.clear()
        RainRankObserver.rows(value).forEach { vm.rankItems.add(gson.fromJson(it, LiveRankRainRank::class.java)) }
        // With no rows, the empty list is published directly instead of being filtered.
        if (vm.rankItems.isEmpty()) {
            ToastUtil.show("暂无站点雨量", 0)
            vm.filteredRank.value = vm.rankItems
            return
        }
        vm.filterRank(filterBy)
    }
}
