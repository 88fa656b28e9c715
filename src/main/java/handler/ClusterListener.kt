/*
 * Consumes the day's lightning response for the nowcast view model: n 3 is the failure path, and
 * any other n parses each row into a LiveThunder and publishes the list to thunderList.
 */
package handler

import cn.com.cynovo.henanmeteor.bean.LiveThunder
import cn.com.cynovo.henanmeteor.viewmodel.impending.ImpendingFragmentVM
import com.google.gson.Gson
import io.reactivex.rxjava3.functions.Consumer
import observer.RainRankObserver
import toast.ToastUtil

/** The lightning answer of the day: 2 the records, 3 a failure. */
class ClusterListener(private val vm: ImpendingFragmentVM, private val n: Int) : Consumer<Any> {

    override fun accept(value: Any) {
        // Progress completes first so the loading indicator ends on both success and failure.
        vm.thunderProgress.set(1.0f)
        if (n == 3) {
            ToastUtil.show("闪电数据加载失败", 0)
            return
        }
        val gson = Gson()
        vm.thunderList.value = RainRankObserver.rows(value).map { gson.fromJson(it, LiveThunder::class.java) }
    }
}
