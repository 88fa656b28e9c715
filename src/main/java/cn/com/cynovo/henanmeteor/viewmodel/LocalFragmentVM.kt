/*
 * Carries three nullable holders, for a list, a detail and a title. All three start as null, so
 * the owner must assign them before observing or setting values.
 */
package cn.com.cynovo.henanmeteor.viewmodel

import android.app.Application
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import cn.com.cynovo.common_base.base.BaseViewModel
import cn.com.cynovo.henanmeteor.data.MainRepository

class LocalFragmentVM(
    application: Application,
    model: MainRepository
) : BaseViewModel<MainRepository>(application, model) {

    var listLiveData: MutableLiveData<Any>? = null
    var detailLiveData: MutableLiveData<Any>? = null
    var titleField: ObservableField<Any>? = null

}
