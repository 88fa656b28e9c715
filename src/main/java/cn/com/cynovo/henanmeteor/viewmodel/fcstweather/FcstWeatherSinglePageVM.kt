/*
 * Fetches forecast predict times and images for a forecast product from the repository and hands
 * each answer, on the main thread, to an observer that is given this view model. loadPredictTimes
 * asks for a product's time list, and loadFcstImage asks for the images of one chosen time. The
 * loading flag and fcstPredictTimes are the state a bound view reads.
 */
package cn.com.cynovo.henanmeteor.viewmodel.fcstweather

import fcst.FcstType
import android.app.Application
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import cn.com.cynovo.common_base.base.BaseViewModel
import cn.com.cynovo.henanmeteor.data.MainRepository
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import rx.ConsumerHelper
import observer.PredictTimesObserver

class FcstWeatherSinglePageVM(application: Application, model: MainRepository) : BaseViewModel<MainRepository>(application, model) {
    val fcstPredictTimes = MutableLiveData<Any>()
    /**
     * Set to true when a time-list request starts; nothing in this class sets it back to false.
     */
    val loading = ObservableField(false)

    fun loadFcstImage(fcstImageCode: FcstType, fcstTime: String) {
        // ConsumerHelper gets fcstTime along with this view model, so the answer stays tied to the
        // time that was asked for.
        model.getFcstImageInfo("http://203.0.113.10:10003/Weather/NWP?projectname=HenanMeteor-android&calltype=4&iquery=Image.GetDataListByTypeCodeAndPreTimeAndAreaCode|3|String;${fcstImageCode.typeCode}|String;${fcstImageCode.subCode}|DateTime;$fcstTime|Int32;${fcstImageCode.areaCode}")
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ConsumerHelper(this, fcstTime))
    }

    fun loadPredictTimes(fcstImageCode: FcstType) {
        loading.set(true)
        // PredictTimesObserver gets the product along with this view model, so the time list stays
        // tied to its FcstType.
        model.getFcstPredictTime("http://203.0.113.10:10003/Weather/NWP?projectname=HenanMeteor-android&calltype=4&iquery=Image.GetTimeListByTypeCodeAndCountAndAreaCode|1|String;${fcstImageCode.typeCode}|String;${fcstImageCode.subCode}|Int32;2|Int32;-1|Int32;-1")
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(PredictTimesObserver(this, fcstImageCode))
    }

    /** The latest predict times of a product, newest first (PredictTimesObserver). */
    class PredictTimes(val type: FcstType, val times: List<String>)

    /** The image URLs of one predict time (ConsumerHelper). */
    class PredictImages(val time: String, val urls: List<String>)
}
