/*
 * Loads one page of service materials by type and publishes it through materialLiveData on the
 * main thread. rows() turns the untyped answer into MaterialInfo objects: it re-serializes the
 * answer with Gson and reads its "Rows" array. A missing or non-array Rows gives an empty list,
 * while a failed request sets null. Observers can thus tell an empty page from a failure.
 */
package cn.com.cynovo.henanmeteor.viewmodel.decision

import screen.ScreenUtils
import android.app.Application
import androidx.lifecycle.MutableLiveData
import cn.com.cynovo.common_base.base.BaseViewModel
import cn.com.cynovo.common_base.bean.MaterialInfo
import cn.com.cynovo.henanmeteor.data.MainRepository
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

/**
 * 描述：分类菜单子页面logVm
 */
class ServiceMaterialChildFragmentVM(
    application: Application,
    model: MainRepository
) : BaseViewModel<MainRepository>(application, model) {

    /** One page of materials; null when the page could not be had. */
    val materialLiveData = MutableLiveData<List<MaterialInfo>?>()

    val pageSize: Int = 20

    fun loadMaterial(page: Int, type: String) {
        // The page number and the fixed pageSize of 20 go into the query built by ScreenUtils.
        addDisposable(model.getMaterialInfo(ScreenUtils.buildMaterialQuery(type, pageSize, page))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ answer -> materialLiveData.value = rows(answer) }, { materialLiveData.value = null }))
    }

    companion object {
        private val gson = Gson()

        /** The {Name, Rows} answer's rows as materials. */
        @JvmStatic
        fun rows(answer: Any?): List<MaterialInfo> {
            // Going through a JSON tree lets the answer arrive as any decoded shape, such as a
            // map, and still be read by field name.
            val tree = gson.toJsonTree(answer)
            val rows = if (tree.isJsonObject) tree.asJsonObject.get("Rows") else null
            // An answer like {"Name":"x","Rows":{}} gives an empty list instead of throwing.
            if (rows == null || !rows.isJsonArray) return emptyList()
            return gson.fromJson(rows, object : TypeToken<List<MaterialInfo>>() {}.type)
        }
    }
}
