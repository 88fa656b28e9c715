/*
 * Receives the typhoon history response as an RxJava observer, registers its subscription with the
 * owner view model and publishes the parsed rows to currentTyphoons.
 */
package history

import cn.com.cynovo.common_base.base.BaseViewModel
import cn.com.cynovo.henanmeteor.bean.typhoon.CurrTyphoonEntity
import cn.com.cynovo.henanmeteor.viewmodel.TyphoonFragmentVM
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

/** n 4: the typhoon history list -> the typhoon view model's currentTyphoons (the history panel). */
class HistoryObserver(private val owner: BaseViewModel<*>, private val vm: BaseViewModel<*>, private val n: Int) : Observer<Any> {
    override fun onSubscribe(d: Disposable) {
        // Handing the disposable to owner lets that view model dispose of the request together
        // with its other subscriptions.
        owner.addDisposable(d)
    }

    override fun onNext(value: Any) {
        // vm must be a TyphoonFragmentVM, because the cast on the next step throws otherwise.
        vm.dismissLoading()
        (vm as TyphoonFragmentVM).currentTyphoons.value = TyphoonFragmentVM.rows(value, CurrTyphoonEntity::class.java)
    }

    override fun onError(e: Throwable) {
        owner.dismissLoading()
    }

    override fun onComplete() {}
}
