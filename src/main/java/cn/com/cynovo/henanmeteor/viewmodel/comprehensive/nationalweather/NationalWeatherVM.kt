/*
 * Requests a multi-day forecast for an arbitrary longitude/latitude point and hands the
 * repository's result to a subscriber on the main thread. The URL carries 24, the current data
 * code, an end time and the point's coordinates as strings.
 */
package cn.com.cynovo.henanmeteor.viewmodel.comprehensive.nationalweather

import android.app.Application

import androidx.lifecycle.MutableLiveData

import cn.com.cynovo.common_base.base.BaseViewModel
import cn.com.cynovo.henanmeteor.data.MainRepository

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

import subscriber.StationInfoSubscriber

import urls.CountyUrlBuilder

class NationalWeatherVM(application: Application, model: MainRepository) :
    BaseViewModel<MainRepository>(application, model) {

    val weekWeather = MutableLiveData<Any>()


    fun loadWeekWeather(lon: Double, lat: Double) {
        // The end-time offset 10 * 24 * 3600 * 1000 = 864,000,000 ms fits in an Int before it is
        // added to the Long clock value.
        val dataCode = CountyUrlBuilder.getDataCode()
        // ten days ahead
        val endTime = CountyUrlBuilder.formatTime(System.currentTimeMillis() + 10 * 24 * 3600 * 1000)
        val build = CountyUrlBuilder.buildWeekAnyPointUrl(
            24,
            dataCode,
            endTime,
            lon.toString(),
            lat.toString()
        )
        model.getWeekAnyPoint(build)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(StationInfoSubscriber(this))
    }
}
