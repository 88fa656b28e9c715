/*
 * Acts as an RxJava observer for the stored location: each emitted item titles the fragment with
 * city plus district, then loads that point's forecast.
 */
package cn.com.cynovo.henanmeteor.ui.nationalweather

import cn.com.cynovo.common_base.bean.LocationInfo

import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

class LocationObserver(private val fragment: NationalWeatherFragment) : Observer<Any> {
    override fun onSubscribe(d: Disposable) {

    }

    override fun onNext(o: Any) {
        // An item that is not a LocationInfo throws here.
        val info: LocationInfo = o as LocationInfo
        fragment.binding.titleText.text = (info.city + info.district)
        fragment.viewModel.loadWeekWeather(info.longitude, info.latitude)

    }

    override fun onError(e: Throwable) {

    }

    override fun onComplete() {

    }
}
