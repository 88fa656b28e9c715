package rx

import cn.com.cynovo.henanmeteor.bean.comprehensive.ImagePlay
import cn.com.cynovo.henanmeteor.viewmodel.fcstweather.FcstWeatherSinglePageVM
import cn.com.cynovo.henanmeteor.viewmodel.cloud.CloudPageFragmentVM
import refresh.RefreshListener
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Puts a server answer into its view model (owner). For the forecast pages arg is the predict time
 * asked for: the answer's image URLs (FILEPATH, in the server's order) go to fcstPredictTimes as
 * that time's images; a failure gives none. For the cloud pages (n 6) the satellite frames go to
 * dataLiveData, oldest first, and arg (a RefreshListener) hears that the load is over.
 */
class ConsumerHelper(private val owner: Any, private val arg: Any? = null, private val n: Int = 0) : Observer<Any> {

    override fun onSubscribe(d: Disposable) {
        (owner as? FcstWeatherSinglePageVM)?.addDisposable(d)
        (owner as? CloudPageFragmentVM)?.addDisposable(d)
    }

    override fun onNext(t: Any) {
        when (owner) {
            is FcstWeatherSinglePageVM -> owner.fcstPredictTimes.value = FcstWeatherSinglePageVM.PredictImages(
                arg.toString(),
                ImagePlay.rows(t).mapNotNull { row -> row.get("FILEPATH")?.takeIf { it.isJsonPrimitive }?.asString })
            is CloudPageFragmentVM -> owner.dataLiveData.value = ImagePlay.listOf(t)
        }
    }

    override fun onError(e: Throwable) {
        when (owner) {
            is FcstWeatherSinglePageVM -> owner.fcstPredictTimes.value =
                FcstWeatherSinglePageVM.PredictImages(arg.toString(), emptyList())
            is CloudPageFragmentVM -> owner.dataLiveData.value = ArrayList<ImagePlay>()
        }
        (arg as? RefreshListener)?.onRefresh()
    }

    override fun onComplete() {
        (arg as? RefreshListener)?.onRefresh()
    }
}
