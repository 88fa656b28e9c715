package cn.com.cynovo.henanmeteor.viewmodel.decision

import screen.ScreenUtils
import android.app.Application
import androidx.lifecycle.MutableLiveData
import cn.com.cynovo.common_base.base.BaseViewModel
import cn.com.cynovo.henanmeteor.data.MainRepository
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import t0.ConsumerHelper

/**
 * 描述：分类菜单子页面logVm
 */
class ServiceMaterialChildFragmentVM(
    application: Application,
    model: MainRepository
) : BaseViewModel<MainRepository>(application, model) {

    val materialLiveData = MutableLiveData<Any>()

    val pageSize: Int = 20

    fun loadMaterial(page: Int, type: String) {
        model.getMaterialInfo(ScreenUtils.buildMaterialQuery(type, pageSize, page))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ConsumerHelper(this))
    }

}
