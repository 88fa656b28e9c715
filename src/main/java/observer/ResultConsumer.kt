/*
 * Serves two requests, chosen by n. With n 1, the warnings are filtered to those still in force
 * and published. With any other n, a WindRouteHelper.Grid is built from the geometry of
 * vm.windPath and the u and v arrays of the answer, then published to routeData. An error only
 * dismisses loading.
 */
package observer

import cn.com.cynovo.henanmeteor.bean.main.Warn
import cn.com.cynovo.henanmeteor.helper.WindRouteHelper
import cn.com.cynovo.henanmeteor.viewmodel.TyphoonFragmentVM
import com.google.gson.JsonElement
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import util.AppUtils

/** n 0: the wind-field u/v JSON -> routeData (on the grid of vm.windPath); n 1: Henan's warnings in force. */
class ResultConsumer(private val vm: TyphoonFragmentVM, private val n: Int) : Observer<Any> {
    override fun onSubscribe(d: Disposable) {
        vm.addDisposable(d)
    }

    override fun onNext(value: Any) {
        if (n == 1) {
            // in force as on the warnings screen: issue time + SIGNALVALIDHOUR not yet passed
            val now = System.currentTimeMillis()
            // For example, a warning issued at 08:00 with SIGNALVALIDHOUR 6 is kept while now is
            // at or before 14:00. 3,600,000 ms is one hour, and the Long literal makes the product
            // a Long.
            vm.warnings.value = TyphoonFragmentVM.rows(value, Warn::class.java)
                .filter { AppUtils.toMillis(it.ISSUETIME2) + it.SIGNALVALIDHOUR * 3_600_000L >= now }
            return
        }
        // The path record is stored by WindFieldFunction on the step before this one. Without it
        // the data has no grid, so nothing is published.
        val path = vm.windPath ?: return
        val json = (value as JsonElement).asJsonObject
        val grid = WindRouteHelper.Grid()
        grid.startLon = path.getSTARTLON()
        grid.startLat = path.getSTARTLAT()
        grid.lonInterval = path.getLONINTERVAL()
        grid.latInterval = path.getLATINTERVAL()
        grid.lonNum = path.getLONNUM()
        grid.latNum = path.getLATNUM()
        // The u and v values are copied into float arrays in the JSON's order.
        grid.u = json.getAsJsonArray("u").map { it.asFloat }.toFloatArray()
        grid.v = json.getAsJsonArray("v").map { it.asFloat }.toFloatArray()
        vm.routeData.value = grid
    }

    override fun onError(e: Throwable) {
        vm.dismissLoading()
    }

    override fun onComplete() {}
}
