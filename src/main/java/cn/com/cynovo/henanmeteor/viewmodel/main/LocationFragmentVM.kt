package cn.com.cynovo.henanmeteor.viewmodel.main

import android.app.Application
import androidx.lifecycle.MutableLiveData
import cn.com.cynovo.common_base.base.BaseModel
import cn.com.cynovo.common_base.base.BaseViewModel
import cn.com.cynovo.henanmeteor.bean.main.LocationPrev
import cn.com.cynovo.henanmeteor.data.MainRepository

class LocationFragmentVM : BaseViewModel<BaseModel> {
    lateinit var repository: MainRepository
    lateinit var locationLiveData: MutableLiveData<LocationPrev>
    lateinit var locationPrev: LocationPrev

    constructor(application: Application) : super(application) {
        locationLiveData = MutableLiveData()
    }

    constructor(application: Application, baseModel: BaseModel) : super(
        application,
        baseModel
    ) {
    }

}
