package consumer

import cn.com.cynovo.common_base.base.BaseViewModel
import cn.com.cynovo.henanmeteor.bean.comprehensive.ImagePlay
import cn.com.cynovo.henanmeteor.viewmodel.radar.RadarPageFragmentVM
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import refresh.RefreshListener

/**
 * Puts a server answer into its view model (owner) and then tells listener that the load is over.
 * n says which answer: 13 radar frames (RAD.GetDataListByTypeCode) -> radarLiveData, oldest
 * first; a failed load gives an empty list.
 */
class ConsumerHelper(private val owner: Any, private val listener: Any?, private val n: Int) : Observer<Any> {

    override fun onSubscribe(d: Disposable) {
        (owner as? BaseViewModel<*>)?.addDisposable(d)
    }

    override fun onNext(t: Any) {
        when (owner) {
            is RadarPageFragmentVM -> owner.radarLiveData.value = ImagePlay.listOf(t)
            // 0: the 10-day point forecast of 城市天气 (Stream.GetJxhByTypeCodeAndTimeRangeAndLocation)
            is cn.com.cynovo.henanmeteor.viewmodel.nationalweather.NationalWeatherVM -> owner.showWeek(t)
            // 14: the lite lightning records (Thunder.GetThunderListByParameters)
            is cn.com.cynovo.liveweather.viewmodel.lite.LiveWeatherThunderVM -> {
                val rows = (t as cn.com.cynovo.liveweather.bean.BaseResponse<*>).Rows
                val gson = com.google.gson.Gson()
                owner.isRefreshing.set(false)
                owner.thunderResult.value = cn.com.cynovo.liveweather.ui.lite.Success(
                    rows.mapTo(ArrayList()) { gson.fromJson(it as com.google.gson.JsonElement, cn.com.cynovo.liveweather.ui.lite.FJPublic::class.java) })
            }
        }
    }

    override fun onError(e: Throwable) {
        when (owner) {
            is RadarPageFragmentVM -> owner.radarLiveData.value = ArrayList<ImagePlay>()
            is cn.com.cynovo.henanmeteor.viewmodel.nationalweather.NationalWeatherVM -> owner.showWeek(null)
            is cn.com.cynovo.liveweather.viewmodel.lite.LiveWeatherThunderVM -> {
                owner.isRefreshing.set(false)
                owner.thunderResult.value = cn.com.cynovo.liveweather.ui.lite.Error(e.message ?: "雷电数据加载失败")
            }
        }
        done()
    }

    override fun onComplete() {
        done()
    }

    private fun done() {
        (listener as? RefreshListener)?.onRefresh()
    }
}
