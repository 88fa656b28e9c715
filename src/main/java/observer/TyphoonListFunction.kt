/*
 * Serves as a flatMap step of the current-typhoon chain. With n 0, it reads the list answer as
 * CurrTyphoonEntity rows, stores them in shownTyphoons and returns the view model's request for
 * their tracks. With any other n, the value must be the per-typhoon track lists, and the forecast
 * request is returned.
 */
package observer

import cn.com.cynovo.henanmeteor.bean.typhoon.CurrTyphoonEntity
import cn.com.cynovo.henanmeteor.bean.typhoon.TyphoonDetailEntity
import cn.com.cynovo.henanmeteor.viewmodel.TyphoonFragmentVM
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

/** The current-typhoon chain: n 0 list -> observed tracks of each typhoon, n 1 tracks -> their forecasts too. */
class TyphoonListFunction(private val vm: TyphoonFragmentVM, private val n: Int) : Function<Any, ObservableSource<Any>> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(value: Any): ObservableSource<Any> {
        if (n == 0) {
            val typhoons = TyphoonFragmentVM.rows(value, CurrTyphoonEntity::class.java)
            vm.shownTyphoons = typhoons
            return vm.loadDetails(typhoons) as Observable<Any>
        }
        return vm.loadForecasts(value as List<List<TyphoonDetailEntity>>) as Observable<Any>
    }
}
