package cn.com.cynovo.henanmeteor.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import cn.com.cynovo.common_base.base.BaseViewModel
import cn.com.cynovo.henanmeteor.data.MainRepository

/**
 * 描述：用户UserVM
 */
class UserVM(application: Application, model: MainRepository) :
    BaseViewModel<MainRepository>(application, model) {

    val userLiveData = MutableLiveData<Any>()

}
