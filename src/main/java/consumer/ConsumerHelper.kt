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
        }
    }

    override fun onError(e: Throwable) {
        when (owner) {
            is RadarPageFragmentVM -> owner.radarLiveData.value = ArrayList<ImagePlay>()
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
