/*
 * Holds state for a paged list screen: a LiveData for the loaded data and a fixed page size of 20.
 */
package cn.com.cynovo.henanmeteor.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import cn.com.cynovo.common_base.base.BaseViewModel
import cn.com.cynovo.henanmeteor.data.MainRepository

class LawChildFragmentVM(
    application: Application,
    model: MainRepository
) : BaseViewModel<MainRepository>(application, model) {

    val dataLiveData = MutableLiveData<Any>()

    val pageSize = 20

}
