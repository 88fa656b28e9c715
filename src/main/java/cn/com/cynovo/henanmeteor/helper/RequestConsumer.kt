/*
 * Applies the danger-weather response to ImpendingFragmentVM. With n 4 it only shows a failure
 * toast; with any other n it keeps the JSON-object rows, writes the summary and publishes the
 * list.
 */
package cn.com.cynovo.henanmeteor.helper

import cn.com.cynovo.henanmeteor.viewmodel.impending.ImpendingFragmentVM
import com.google.gson.JsonObject
import io.reactivex.rxjava3.functions.Consumer
import observer.RainRankObserver
import toast.ToastUtil

/** The danger-weather answer (WS, last 3 hours): 3 the rows, 4 a failure. */
class RequestConsumer(private val n: Int, private val vm: ImpendingFragmentVM) : Consumer<Any> {

    override fun accept(value: Any) {
        // Set before the branch, so the progress also completes on failure.
        vm.dangerProgress.set(1.0f)
        if (n == 4) {
            ToastUtil.show("危险天气加载失败", 0)
            return
        }
        val rows = RainRankObserver.rows(value).filter { it.isJsonObject }.map { it as JsonObject }
        vm.dangerInfo.set(if (rows.isEmpty()) "近3小时无危险天气" else "近3小时危险天气${rows.size}处")
        vm.loadingRain.set(rows.isNotEmpty())
        vm.dangerList.value = rows
    }
}
