/*
 * Relays StationInfo events from the default event bus into singleEvent, so the extreme weather
 * screen handles each station change once. liveData is not written here.
 */
package cn.com.cynovo.henanmeteor.viewmodel.comprehensive.extreme

import android.app.Application
import androidx.lifecycle.MutableLiveData
import cn.com.cynovo.common_base.base.BaseViewModel
import cn.com.cynovo.common_base.bean.StationInfo
import cn.com.cynovo.common_base.bus.event.SingleLiveEvent
import cn.com.cynovo.henanmeteor.data.MainRepository
import y.EventBus

/**
 * 极端天气
 */
class ExtremeFragmentVM(application: Application, mainRepository: MainRepository) : BaseViewModel<MainRepository>(application, mainRepository) {

    val liveData = MutableLiveData<Any>()

    val singleEvent = SingleLiveEvent<Any>()

    override fun registerRxBus() {
        addSubscribe(
            EventBus.getDefault().toObservable(StationInfo::class.java).subscribe {
                // postValue can be called from any thread. If several values arrive before the
                // main thread dispatches, only the last one is delivered.
                singleEvent.postValue(it)
            })

    }
}
