/*
 * Holds state for the local weather screen: two untyped LiveData holders and an observable flag
 * that starts false. Nothing in this class writes any of them.
 */
package cn.com.cynovo.henanmeteor.viewmodel.comprehensive

import android.app.Application
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import cn.com.cynovo.common_base.base.BaseViewModel
import cn.com.cynovo.henanmeteor.data.MainRepository

/**
 * 本地天气
 */
class LocalFragmentVM(application: Application, repository: MainRepository) : BaseViewModel<MainRepository>(application, repository) {

    val liveDataOne = MutableLiveData<Any>()

    val liveDataTwo = MutableLiveData<Any>()

    val boolState = ObservableField(false)
}
