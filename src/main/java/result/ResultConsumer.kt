package result

import cn.com.cynovo.henanmeteor.bean.main.LocationPrev
import cn.com.cynovo.henanmeteor.viewmodel.impending.ImpendingFragmentVM
import cn.com.cynovo.henanmeteor.viewmodel.main.LocationFragmentVM
import io.reactivex.rxjava3.functions.Consumer

/** Delivers a data-source result into the view model that asked for it; n says which result. */
class ResultConsumer(private val n: Int, private val vm: Any) : Consumer<Any> {

    override fun accept(value: Any) {
        when (vm) {
            // 1-4: the nowcast map's rain scatter and county warnings (and their failures)
            is ImpendingFragmentVM -> vm.onResult(n, value)
            // 5: the location history read from the database
            is LocationFragmentVM -> {
                @Suppress("UNCHECKED_CAST")
                vm.locationLiveData.value = value as List<LocationPrev>
            }
        }
    }
}
