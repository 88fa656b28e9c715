package cn.com.cynovo.henanmeteor.viewmodel.pushsetting

import subscriber.StationInfoConsumer
import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.MutableLiveData
import cn.com.cynovo.common_base.base.BaseViewModel
import cn.com.cynovo.henanmeteor.data.MainRepository
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class PushSettingVM(application: Application, model: MainRepository) :
    BaseViewModel<MainRepository>(application, model) {


    /**
     * Both are created up front, so observers can attach before any load runs.
     */
    val stationLiveData = MutableLiveData<Any>()
    val settingLiveData = MutableLiveData<Any>()

    /**
     * The returned Disposable is not kept, so the ignored-result lint check is suppressed.
     */
    @SuppressLint("CheckResult")
    fun loadStationInfo() {
        model.getStationInfo("http://203.0.113.10:10003/Weather/ZDZ?projectname=HenanMeteor-android&calltype=4&iquery=BaseInfo.GetStationInfoByCollectionCode|6|String;|String;henan_all|String;Common|String;|Int32;1")
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(StationInfoConsumer(this, 0))

    }

}
