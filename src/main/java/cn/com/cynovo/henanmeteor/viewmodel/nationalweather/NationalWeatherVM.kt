package cn.com.cynovo.henanmeteor.viewmodel.nationalweather

import android.app.Application
import androidx.lifecycle.MutableLiveData
import cn.com.cynovo.common_base.base.BaseModel
import cn.com.cynovo.common_base.base.BaseViewModel
import cn.com.cynovo.henanmeteor.data.MainRepository
import screen.ScreenUtils
import okio.x_2
import consumer.ConsumerHelper
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class NationalWeatherVM(application: Application, model: BaseModel) :
    BaseViewModel<MainRepository>(application, model) {

    var liveData: MutableLiveData<Any>? = null
    fun loadWeekWeather(longitude: Double, latitude: Double) {
        val startTime = x_2.i()
        // Ten days ahead: 10 × 24 × 3600 × 1000 = 864,000,000 ms; multiplying by 1000L makes the
        // result a Long.
        val endTime =
            x_2.n(System.currentTimeMillis() + 10 * 24 * 3600 * 1000L)

        val url = ScreenUtils.buildPointQuery(
            24,
            startTime,
            endTime,
            longitude.toString(),
            latitude.toString()
        )

        // The result is moved to the main thread before ConsumerHelper receives it.
        model.getWeekAnyPoint(url).observeOn(AndroidSchedulers.mainThread())
            .subscribe(ConsumerHelper(this))
    }
}
