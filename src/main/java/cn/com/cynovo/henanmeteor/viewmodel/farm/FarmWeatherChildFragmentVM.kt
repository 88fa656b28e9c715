package cn.com.cynovo.henanmeteor.viewmodel.farm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import cn.com.cynovo.common_base.base.BaseViewModel
import cn.com.cynovo.common_base.bean.MaterialInfo
import cn.com.cynovo.henanmeteor.data.MainRepository
import cn.com.cynovo.henanmeteor.viewmodel.decision.ServiceMaterialChildFragmentVM
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import screen.ScreenUtils

/** A paged material list of one type code (农事交通服务: o_qxns). */
class FarmWeatherChildFragmentVM(application: Application, model: MainRepository) :
    BaseViewModel<MainRepository>(application, model) {

    /** One page of materials; null when the page could not be had. */
    val materialList = MutableLiveData<List<MaterialInfo>?>()

    val pageSize = 20

    fun getMaterialList(page: Int, code: String) {
        addDisposable(model.getMaterialInfo(ScreenUtils.buildMaterialQuery(code, pageSize, page))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ answer -> materialList.value = ServiceMaterialChildFragmentVM.rows(answer) },
                { materialList.value = null }))
    }
}
