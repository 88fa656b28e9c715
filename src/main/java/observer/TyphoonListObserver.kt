package observer

import cn.com.cynovo.henanmeteor.bean.typhoon.TyphoonDetailEntity
import cn.com.cynovo.henanmeteor.viewmodel.TyphoonFragmentVM
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

/** The current typhoons' tracks (forecasts are in the view model) go to typhoonDetail; an error shows none. */
class TyphoonListObserver(private val vm: TyphoonFragmentVM) : Observer<Any> {
    override fun onSubscribe(d: Disposable) {
        vm.addDisposable(d)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onNext(value: Any) {
        vm.dismissLoading()
        vm.typhoonDetail.value = value as List<List<TyphoonDetailEntity>>
    }

    override fun onError(e: Throwable) {
        vm.dismissLoading()
        vm.typhoonDetail.value = ArrayList()
    }

    override fun onComplete() {}
}
