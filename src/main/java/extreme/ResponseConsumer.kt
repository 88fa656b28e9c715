package extreme

import cn.com.cynovo.henanmeteor.bean.comprehensive.extreme.TodayExtreme
import cn.com.cynovo.henanmeteor.viewmodel.extreme.ExtremeTodayFragmentVM
import com.google.gson.Gson
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import observer.RainRankObserver

/**
 * The extremes answer of a station (first row, or null when there is none): n 0 today's query into
 * todayData, n 1 a period's query into historyData; an error goes to statusData.
 */
class ResponseConsumer(private val vm: ExtremeTodayFragmentVM, private val owner: Any, private val n: Int) : Observer<Any> {

    override fun onSubscribe(d: Disposable) {
        vm.addDisposable(d)
    }

    override fun onNext(t: Any) {
        val extreme = RainRankObserver.rows(t).firstOrNull()?.let { Gson().fromJson(it, TodayExtreme::class.java) }
        if (n == 0) vm.todayData.value = extreme else vm.historyData.value = extreme
    }

    override fun onError(e: Throwable) {
        vm.statusData.value = e
    }

    override fun onComplete() {
    }
}
