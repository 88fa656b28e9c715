/*
 * Loads the station list and saves the user's push tags. loadStationInfo sends a fixed station
 * query and hands the result and any error to two StationInfoConsumer instances that differ only
 * in their second argument. uploadPushTags posts a WS2PostBean carrying the user id, the tags and
 * the token, then places the reply or the error into settingLiveData.
 */
package cn.com.cynovo.henanmeteor.viewmodel.pushsetting

import subscriber.StationInfoConsumer
import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.MutableLiveData
import cn.com.cynovo.common_base.base.BaseViewModel
import cn.com.cynovo.common_base.bean.StationInfo
import cn.com.cynovo.common_base.bean.WS2PostBean
import cn.com.cynovo.common_base.bean.WS2PostFunction
import cn.com.cynovo.common_base.bean.WS2PostParam
import cn.com.cynovo.henanmeteor.MyApp
import cn.com.cynovo.henanmeteor.data.MainRepository
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.functions.Consumer

class PushSettingVM(application: Application, model: MainRepository) :
    BaseViewModel<MainRepository>(application, model) {


    @JvmField
    val stationLiveData = MutableLiveData<List<StationInfo>>()
    @JvmField
    val settingLiveData = MutableLiveData<Any>()

    /**
     * The Disposable returned by subscribe is not kept here, which CheckResult would otherwise
     * flag.
     */
    @SuppressLint("CheckResult")
    fun loadStationInfo() {
        model.getStationInfo("http://203.0.113.10:10003/Weather/ZDZ?projectname=HenanMeteor-android&calltype=4&iquery=BaseInfo.GetStationInfoByCollectionCode|6|String;|String;henan_all|String;Common|String;|Int32;1")
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(StationInfoConsumer(this, 0), StationInfoConsumer(this, 1))

    }

    /**
     * Stores the user's tags on the server (INDEX.SetLabelByID: user id, the tags joined by commas,
     * token), where INDEX.GetLabelByID reads them back. The answer, or the error, goes to
     * settingLiveData.
     */
    fun uploadPushTags(tags: List<String>) {
        // The id and token come from MyApp.userInfo at call time, so this call must come after
        // that user is set.
        val user = MyApp.userInfo
        val body = WS2PostBean(
            WS2PostFunction("INDEX.SetLabelByID", "1"),
            listOf(
                WS2PostParam("String", user.userId),
                WS2PostParam("String", tags.joinToString(",")),
                WS2PostParam("String", user.token)
            ),
            "2.1"
        )
        addDisposable(
            model.uploadPushTags(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<Any> { settingLiveData.value = it }, Consumer<Throwable> { settingLiveData.value = it })
        )
    }

}
