/*
 * Holds state that an image-list screen binds to: an images LiveData of any type, and a loading
 * flag that starts false. Nothing here sets either value.
 */
package cn.com.cynovo.henanmeteor.viewmodel.forestry

import android.app.Application
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import cn.com.cynovo.common_base.base.BaseViewModel
import cn.com.cynovo.henanmeteor.data.MainRepository

class ImageListFragmentVM(application: Application, model: MainRepository) : BaseViewModel<MainRepository>(application, model) {
    val images = MutableLiveData<Any>()
    val loading= ObservableField(false)
}
