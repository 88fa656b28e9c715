package cn.com.cynovo.henanmeteor.viewmodel.monitor

import android.app.Application
import androidx.lifecycle.MutableLiveData
import cn.com.cynovo.common_base.base.BaseModel
import cn.com.cynovo.common_base.base.BaseViewModel
import cn.com.cynovo.henanmeteor.data.MainRepository

/**
 * Null until a caller assigns it; this class never creates the LiveData.
 */
class FarmWorkFragmentVM(application: Application, model: BaseModel) :
    BaseViewModel<MainRepository>(application, model) {

    var liveData: MutableLiveData<Any>? = null
}
