/*
 * Receives a forecast response through RxJava, keeps only its forecast rows, reads each with Gson,
 * fills the fields a row left out, and sets the whole list on one of the view model's two LiveData
 * at once. The subscription is handed to the view model in onSubscribe; onComplete does nothing.
 */
package observer

import cn.com.cynovo.common_base.bean.HourWeatherBean
import cn.com.cynovo.common_base.bean.WeekWeatherBean
import cn.com.cynovo.henanmeteor.viewmodel.main.MainFragmentVM
import com.google.gson.Gson
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Turns a point forecast ({Name, Rows}, one row per step with PREDICTIONTIME
 * "yyyy-MM-dd HH:mm:ss") into chart data: n 0 the hours (temperatureLiveData), n 1 the days
 * (humidityLiveData). A failed load posts an empty list.
 */
class ForecastObserver(private val vm: MainFragmentVM, private val n: Int) : Observer<Any> {

    override fun onSubscribe(d: Disposable) {
        vm.addDisposable(d)
    }

    override fun onNext(t: Any) {
        // rows of other products (no PREDICTIONTIME) are no steps of this forecast
        val rows = RainRankObserver.rows(t).filter { it.isJsonObject && it.asJsonObject.has("PREDICTIONTIME") }
        if (n == 0) {
            val hours = ArrayList<HourWeatherBean>()
            rows.forEach { row ->
                val hour = GSON.fromJson(row, HourWeatherBean::class.java)
                val time = hour.PREDICTIONTIME ?: ""
                // The hour falls back to characters 11-12 of the time, so "yyyy-MM-dd 08:00:00"
                // gives "08"; a shorter time leaves HOUR null.
                if (hour.HOUR == null && time.length >= 13) hour.HOUR = time.substring(11, 13)
                if (hour.WEATHERDESC == null) hour.WEATHERDESC = ""
                hours.add(hour)
            }
            // setValue must run on the main thread, so the stream has to deliver onNext there.
            vm.temperatureLiveData.value = hours
        } else {
            val days = ArrayList<WeekWeatherBean>()
            rows.forEach { row ->
                val day = GSON.fromJson(row, WeekWeatherBean::class.java)
                val time = if (row.isJsonObject && row.asJsonObject.has("PREDICTIONTIME")) {
                    row.asJsonObject.get("PREDICTIONTIME").asString
                } else ""
                val date = runCatching { FORMAT.parse(time) }.getOrNull()
                if (date != null) {
                    val cal = Calendar.getInstance().apply { this.time = date }
                    // Calendar months start at 0, hence the +1: the fifth of March becomes
                    // "03/05".
                    if (day.DATE == null) day.DATE = String.format(Locale.ROOT, "%02d/%02d",
                        cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH))
                    // The first row that reaches here is "今天" whatever its date; later rows take
                    // their weekday, with DAY_OF_WEEK 1 (Sunday) indexing "周日".
                    if (day.WEEK == null) day.WEEK = if (days.isEmpty()) "今天" else WEEKS[cal.get(Calendar.DAY_OF_WEEK) - 1]
                }
                // A missing or unparsable time leaves both labels empty unless the row supplied
                // them.
                if (day.DATE == null) day.DATE = ""
                if (day.WEEK == null) day.WEEK = ""
                if (day.WEATHERDESC_BEGIN == null) day.WEATHERDESC_BEGIN = ""
                // A missing later description repeats the first one.
                if (day.WEATHERDESC_LATER == null) day.WEATHERDESC_LATER = day.WEATHERDESC_BEGIN
                if (day.WINDDIRDESC == null) day.WINDDIRDESC = ""
                if (day.WINDSPEEDDESC == null) day.WINDSPEEDDESC = ""
                days.add(day)
            }
            vm.humidityLiveData.value = days
        }
    }

    override fun onError(e: Throwable) {
        // A failure still delivers a list, an empty one.
        if (n == 0) vm.temperatureLiveData.value = ArrayList<HourWeatherBean>()
        else vm.humidityLiveData.value = ArrayList<WeekWeatherBean>()
    }

    override fun onComplete() {
    }

    companion object {
        private val GSON = Gson()
        private val FORMAT = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT)
        private val WEEKS = arrayOf("周日", "周一", "周二", "周三", "周四", "周五", "周六")
    }
}
