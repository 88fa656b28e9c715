/*
 * Fetches the wheat-harvest rows for one town and date, then publishes them as a village list.
 * getWorkList builds the query with harvestUrl, sends it through the repository's getMaterialInfo,
 * and converts the answer with rows on the main thread before setting farmWorkList. A failed
 * request sets null, while an answer without a Rows array sets an empty list, so observers can
 * tell the two cases apart.
 */
package cn.com.cynovo.henanmeteor.viewmodel.monitor

import android.app.Application
import androidx.lifecycle.MutableLiveData
import cn.com.cynovo.common_base.base.BaseViewModel
import cn.com.cynovo.henanmeteor.bean.FarmWork
import cn.com.cynovo.henanmeteor.data.MainRepository
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

/** The wheat-harvest remote-sensing table (收割遥感监测): the villages of one town on one day. */
class FarmWorkFragmentVM(application: Application, model: MainRepository) :
    BaseViewModel<MainRepository>(application, model) {

    var liveData: MutableLiveData<Any>? = null

    /** The villages of the last loaded town; null when the load failed. */
    val farmWorkList = MutableLiveData<List<FarmWork.Children>?>()

    fun getWorkList(townCode: String, time: String) {
        addDisposable(model.getMaterialInfo(harvestUrl(townCode, time))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ answer -> farmWorkList.value = rows(answer) }, { farmWorkList.value = null }))
    }

    companion object {
        private val gson = Gson()

        @JvmStatic
        fun harvestUrl(townCode: String, time: String): String =
            "http://203.0.113.10:10003/Weather/SWP?projectname=HenanMeteor-android&calltype=4" +
                    "&iquery=FARM.GetWheatHarvestByTownCodeAndTime|1|String;" + townCode + "|DateTime;" + time

        /**
         * Turns the untyped answer back into a Gson tree and maps only its Rows array. A
         * non-object answer, a missing Rows, or a Rows that is not an array gives an empty list;
         * for example, {"Rows": {}} yields [].
         */
        private fun rows(answer: Any?): List<FarmWork.Children> {
            val tree = gson.toJsonTree(answer)
            val rows = if (tree.isJsonObject) tree.asJsonObject.get("Rows") else null
            if (rows == null || !rows.isJsonArray) return emptyList()
            return gson.fromJson(rows, object : TypeToken<List<FarmWork.Children>>() {}.type)
        }
    }
}
