package consumer

import cn.com.cynovo.henanmeteor.viewmodel.impending.ImpendingFragmentVM
import com.google.gson.JsonObject
import io.reactivex.rxjava3.functions.Consumer
import observer.RainRankObserver

/** The point forecast of a tapped place: nearest station and NWP rain rows, for the chart sheet. */
class ImpendingInfoConsumer(private val vm: ImpendingFragmentVM) : Consumer<Any> {

    override fun accept(value: Any) {
        vm.infoProgress.set(1.0f)
        vm.rankData.value = RainRankObserver.rows(value).filter { it.isJsonObject }.map { it as JsonObject }
    }
}
