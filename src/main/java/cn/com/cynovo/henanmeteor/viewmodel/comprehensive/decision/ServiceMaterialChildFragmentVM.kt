package cn.com.cynovo.henanmeteor.viewmodel.comprehensive.decision

import android.app.Application
import androidx.lifecycle.MutableLiveData
import cn.com.cynovo.common_base.base.BaseViewModel
import cn.com.cynovo.henanmeteor.data.MainRepository
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import n1.StationInfoSubscriber
import o6.CountyUrlBuilder

/**
 * Loads pages of service material by type and passes each response, on the main thread, to a
 * StationInfoSubscriber bound to this view model.
 */
class ServiceMaterialChildFragmentVM(application: Application, repository: MainRepository) : BaseViewModel<MainRepository>(application, repository) {

    val liveData = MutableLiveData<Any>()

    /**
     * Every request asks for 10 records.
     */
    val pageSize = 10

    /**
     * Builds the URL from type, the fixed page size and pageNumber. model!! throws if the
     * repository model is null.
     */
    fun loadMaterialInfo(pageNumber: Int, type: String) {
        model!!.getMaterialInfo(
            CountyUrlBuilder.materialInfoUrl(
                type,
                pageSize,
                pageNumber
            )
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(StationInfoSubscriber(this))
    }

}
