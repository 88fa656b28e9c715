package f0

import cn.com.cynovo.common_base.bean.StationInfo
import cn.com.cynovo.henanmeteor.viewmodel.extreme.ExtremeFragmentVM
import com.google.gson.Gson
import io.reactivex.rxjava3.functions.Consumer
import observer.RainRankObserver

/**
 * The station of the climate statistics (ExtremeFragmentVM.stationLiveData): n 4 a StationInfo posted
 * on the bus, n 5 the nearest-station answer (its first row, the nearest), n 6 that query's error
 * (no station).
 */
class StationEventConsumer(private val n: Int, private val vm: ExtremeFragmentVM) : Consumer<Any> {

    override fun accept(t: Any) {
        when (n) {
            4 -> vm.stationLiveData.postValue(t)
            5 -> vm.stationLiveData.value = RainRankObserver.rows(t).firstOrNull()?.let { Gson().fromJson(it, StationInfo::class.java) }
            else -> vm.stationLiveData.value = null
        }
    }
}
