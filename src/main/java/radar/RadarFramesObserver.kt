package radar

import cn.com.cynovo.henanmeteor.bean.impending.RadarEntity
import cn.com.cynovo.henanmeteor.viewmodel.impending.ImpendingFragmentVM
import com.google.gson.Gson
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import observer.RainRankObserver
import toast.ToastUtil

/**
 * The past radar frames (newest first from the server); then the forecast hour is asked, and both
 * go to the view model as one list in time order, with the count of past frames.
 */
class RadarFramesObserver(private val vm: ImpendingFragmentVM, private val forecast: Observable<*>) : Observer<Any> {

    override fun onSubscribe(d: Disposable) {
        vm.timerDisposable = d
        vm.addDisposable(d)
    }

    override fun onNext(t: Any) {
        val past = entities(t)
        val disposable = forecast.observeOn(AndroidSchedulers.mainThread()).subscribe({ answer ->
            setFrames(past, entities(answer!!))
        }, {
            // Without the forecast the past frames still play.
            setFrames(past, emptyList())
        })
        vm.addDisposable(disposable)
    }

    private fun setFrames(past: List<RadarEntity>, future: List<RadarEntity>) {
        vm.selectedType = past.size
        vm.setRadarData(ordered(past, future))
    }

    override fun onError(e: Throwable) {
        vm.radarProgress.set(1.0f)
        ToastUtil.show("雷达数据加载失败", 1)
    }

    override fun onComplete() {
    }

    companion object {
        private val GSON = Gson()

        @JvmStatic
        fun entities(answer: Any): List<RadarEntity> =
            RainRankObserver.rows(answer).map { GSON.fromJson(it, RadarEntity::class.java) }

        /** Past then forecast frames, each in time order (oldest first); the past hour ends at now. */
        @JvmStatic
        fun ordered(past: List<RadarEntity>, future: List<RadarEntity>): List<RadarEntity> =
            past.sortedBy { it.getPRODUCTTIME() ?: "" } + future.sortedBy { it.getPRODUCTTIME() ?: "" }
    }
}
