/*
 * Holds the state of a location screen: a LiveData of LocationPrev lists for observers, the
 * currently chosen LocationPrev, and typed access to the model passed to the base view model.
 */
package cn.com.cynovo.henanmeteor.viewmodel.main

import android.app.Application
import androidx.lifecycle.MutableLiveData
import cn.com.cynovo.common_base.base.BaseModel
import cn.com.cynovo.common_base.base.BaseViewModel
import cn.com.cynovo.henanmeteor.bean.main.LocationPrev
import cn.com.cynovo.henanmeteor.data.MainRepository

class LocationFragmentVM : BaseViewModel<BaseModel> {
    /**
     * Casts on every read, so a model of another BaseModel type throws ClassCastException here
     * rather than at construction.
     */
    val mainRepository: MainRepository? get() = model as MainRepository?
    val locationLiveData = MutableLiveData<List<LocationPrev>>()
    var locationPrev: LocationPrev? = null

    constructor(application: Application) : super(application) {
    }

    constructor(application: Application, baseModel: BaseModel) : super(
        application,
        baseModel
    ) {
    }

}
