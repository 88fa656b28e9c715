package observer

import cn.com.cynovo.henanmeteor.bean.comprehensive.ImagePlay
import cn.com.cynovo.henanmeteor.viewmodel.fcstweather.FcstWeatherSinglePageVM
import com.google.gson.JsonObject
import fcst.FcstType
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

/**
 * The forecast predict times of one product (Image.GetTimeListByTypeCodeAndCountAndAreaCode): the
 * latest COUNT go to fcstPredictTimes, newest first. With none, or on failure, loading ends here.
 */
class PredictTimesObserver(private val vm: FcstWeatherSinglePageVM, private val type: FcstType) : Observer<Any> {

    override fun onSubscribe(d: Disposable) {
        vm.addDisposable(d)
    }

    override fun onNext(t: Any) {
        val times = latest(ImagePlay.rows(t))
        if (times.isEmpty()) vm.loading.set(false)
        vm.fcstPredictTimes.value = FcstWeatherSinglePageVM.PredictTimes(type, times)
    }

    override fun onError(e: Throwable) {
        vm.loading.set(false)
        vm.fcstPredictTimes.value = FcstWeatherSinglePageVM.PredictTimes(type, emptyList())
    }

    override fun onComplete() {
    }

    companion object {
        const val COUNT = 2

        /** The rows' PREDICTIONTIME values, newest first, at most COUNT. */
        @JvmStatic
        fun latest(rows: List<JsonObject>): List<String> = rows
            .mapNotNull { row -> row.get("PREDICTIONTIME")?.takeIf { it.isJsonPrimitive }?.asString }
            .distinct()
            .sortedDescending()
            .take(COUNT)
    }
}
