package cn.com.cynovo.henanmeteor.viewmodel.extreme

import A.RxBus
import android.app.Application
import androidx.lifecycle.MutableLiveData
import cn.com.cynovo.common_base.base.BaseModel
import cn.com.cynovo.common_base.base.BaseViewModel
import cn.com.cynovo.common_base.bean.StationInfo
import cn.com.cynovo.common_base.bus.event.SingleLiveEvent
import cn.com.cynovo.henanmeteor.data.MainRepository
import f0.StationEventConsumer

class ExtremeFragmentVM(
    application: Application,
    model: BaseModel
) : BaseViewModel<MainRepository>(application, model) {

    var stationLiveData: MutableLiveData<Any>? = null
    var eventLiveData: SingleLiveEvent<Any>? = null

    override fun registerRxBus() {
        RxBus.getDefault().toObservable(StationInfo::class.java)
            .subscribe(StationEventConsumer(4, this))
            .let { addDisposable(it) }
    }

}
