/*
 * Once the view model is initialized, it listens on the RxBus for StationInfo events. Each event
 * is passed to StationEventConsumer, which gets the value 4 and this view model.
 */
package cn.com.cynovo.henanmeteor.viewmodel.extreme

import bus.RxBus
import android.app.Application
import androidx.lifecycle.MutableLiveData
import cn.com.cynovo.common_base.base.BaseViewModel
import cn.com.cynovo.common_base.bean.StationInfo
import cn.com.cynovo.common_base.bus.event.SingleLiveEvent
import cn.com.cynovo.henanmeteor.data.MainRepository
import f0.StationEventConsumer

class ExtremeFragmentVM(
    application: Application,
    model: MainRepository
) : BaseViewModel<MainRepository>(application, model) {

    val stationLiveData = MutableLiveData<Any>()
    val eventLiveData = SingleLiveEvent<Any>()

    override fun onInitialized() {
        // The subscription is added to the view model's disposables, so it is disposed together
        // with them.
        RxBus.getDefault().toObservable(StationInfo::class.java)
            .subscribe(StationEventConsumer(4, this))
            .let { addDisposable(it) }
    }

}
