package callback

import cn.com.cynovo.henanmeteor.bean.impending.ImpendingReport
import cn.com.cynovo.henanmeteor.viewmodel.impending.ImpendingFragmentVM
import com.google.gson.Gson
import io.reactivex.rxjava3.functions.Consumer
import observer.RainRankObserver
import util.EventLogger

/** The nowcast text for the map's marquee: 5 the answer (its first row), 6 a failure. */
class ReportConsumer(private val vm: ImpendingFragmentVM, private val n: Int) : Consumer<Any> {

    override fun accept(value: Any) {
        if (n == 6) {
            EventLogger.error("impending report: $value")
            return
        }
        val row = RainRankObserver.rows(value).firstOrNull() ?: return
        vm.radarInfo.set(Gson().fromJson(row, ImpendingReport::class.java))
    }
}
