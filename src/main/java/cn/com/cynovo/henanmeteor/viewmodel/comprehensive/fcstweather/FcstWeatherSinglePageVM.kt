/*
 * Builds query URLs for forecast images and their prediction times, then delivers the repository's
 * reactive results to subscribers on the Android main thread. loadFcstImage sets loading and asks
 * for the image list for a type code, forecast time and image code. loadPredictTime asks for the
 * time list of an image code's type. Each subscriber is given this view model, so it can reach the
 * fields declared here.
 */
package cn.com.cynovo.henanmeteor.viewmodel.comprehensive.fcstweather

import android.app.Application

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData

import cn.com.cynovo.common_base.base.BaseViewModel
import cn.com.cynovo.henanmeteor.data.MainRepository

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

import fcst.FcstImageCode

import subscriber.StationInfoSubscriber

import observer.PredictTimeObserver

class FcstWeatherSinglePageVM(application: Application, model: MainRepository) :
    BaseViewModel<MainRepository>(application, model) {

    val loading = ObservableField(false)

    val forecastImages = MutableLiveData<Any>()

    fun loadFcstImage(fcstImageCode: FcstImageCode, fcstTime: String, typeCode: String?) {
        loading.set(true)
        // The query gives a parameter count of 3, then type;value pairs. A null typeCode is
        // written into the URL as the text "null".
        val dataBaseName =
            "http://203.0.113.10:10003/Weather/NWP?projectname=&calltype=4&iquery=Image.GetDataListByTypeCodeAndPreTime|3|String;" +
                "${typeCode}|DateTime;${fcstTime}|Int32;${fcstImageCode.code}"
        model.getFcstImageInfo(dataBaseName).observeOn(AndroidSchedulers.mainThread())
            .subscribe(StationInfoSubscriber(this))
    }

    fun loadPredictTime(fcstImageCode: FcstImageCode) {
        // "_rain24png_app2" is queried under the "i_hn_rain24png_app2" type code
        val dataBaseName = if ("_rain24png_app2" == fcstImageCode.name) {
            "i_hn_rain24png_app2"
        } else {
            // Every other image code is queried under its own typeCode.
            fcstImageCode.typeCode
        }.let {
            "http://203.0.113.10:10003/Weather/NWP?projectname=&calltype=4&iquery=Image.GetTimeListByTypeCodeAndCount|1|String;" +
                "$it|Int32;2|Int32;-1|Int32;-1"
        }
        model.getFcstPredictTime(dataBaseName).observeOn(AndroidSchedulers.mainThread())
            .subscribe(PredictTimeObserver(this, fcstImageCode))
    }

}
