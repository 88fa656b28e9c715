/*
 * Loads a point forecast for a position and turns its rows into day cards. loadWeekWeather asks
 * for a span from now to ten days ahead, subscribes on the main thread, and passes the result to
 * ConsumerHelper. showWeek sets liveData from a forecast answer, and a null answer gives an empty
 * list. toDays keeps only the rows that have PREDICTIONTIME, sorts them by that time, and fills in
 * any date, weekday label or weather icons that Gson did not already set.
 */
package cn.com.cynovo.henanmeteor.viewmodel.nationalweather

import android.app.Application
import androidx.lifecycle.MutableLiveData
import cn.com.cynovo.common_base.base.BaseViewModel
import cn.com.cynovo.common_base.bean.WeekWeatherBean
import cn.com.cynovo.henanmeteor.data.MainRepository
import com.google.gson.Gson
import com.google.gson.JsonElement
import screen.ScreenUtils
import util.AppUtils
import consumer.ConsumerHelper
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import observer.RainRankObserver
import user.UserHolder
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class NationalWeatherVM(application: Application, model: MainRepository) :
    BaseViewModel<MainRepository>(application, model) {

    /** The place's days (List<WeekWeatherBean>), in date order; empty when the load failed. */
    val liveData = MutableLiveData<Any>()

    fun loadWeekWeather(longitude: Double, latitude: Double) {
        val startTime = AppUtils.now()
        val endTime =
            AppUtils.formatTime(System.currentTimeMillis() + 10 * 24 * 3600 * 1000L)

        val url = ScreenUtils.buildPointQuery(
            24,
            startTime,
            endTime,
            longitude.toString(),
            latitude.toString()
        )

        model.getWeekAnyPoint(url).observeOn(AndroidSchedulers.mainThread())
            .subscribe(ConsumerHelper(this, null, 0))
    }

    /** Fills liveData from the point-forecast answer ({Name, Rows}); null (a failed load) gives no days. */
    fun showWeek(answer: Any?) {
        liveData.value = if (answer == null) ArrayList<WeekWeatherBean>() else toDays(RainRankObserver.rows(answer))
    }

    companion object {
        private val GSON = Gson()
        private val WEEKS = arrayOf("周日", "周一", "周二", "周三", "周四", "周五", "周六")

        /**
         * One WeekWeatherBean per row (PREDICTIONTIME "yyyy-MM-dd HH:mm:ss", WEATHERCODE_BEGIN/LATER),
         * sorted by that time (rows without it are no days): DATE "MM/dd", WEEK "今天" for the first day, else the weekday, icons
         * from the weather codes.
         */
        @JvmStatic
        fun toDays(rows: List<JsonElement>): ArrayList<WeekWeatherBean> {
            // The formatter is created inside the call, so concurrent calls never share a
            // SimpleDateFormat instance.
            val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT)
            // Sorting the raw strings works because the pattern is zero-padded from year down to
            // second, so text order matches time order; for example, "... 08:00:00" sorts before
            // "... 20:00:00" on the same day.
            val sorted = rows.filter { it.isJsonObject && it.asJsonObject.has("PREDICTIONTIME") }
                .map { it.asJsonObject }.sortedBy { it.get("PREDICTIONTIME").asString }
            val days = ArrayList<WeekWeatherBean>()
            sorted.forEach { row ->
                val day = GSON.fromJson(row, WeekWeatherBean::class.java)
                // If the time does not parse, DATE and WEEK keep whatever Gson read from the row,
                // which may be null.
                val date = runCatching { format.parse(row.get("PREDICTIONTIME").asString) }.getOrNull()
                if (date != null) {
                    val cal = Calendar.getInstance().apply { time = date }
                    // Calendar.MONTH counts from 0, so month index 2 with day 5 becomes "03/05". A
                    // DATE already present in the row is kept.
                    if (day.DATE == null) day.DATE = String.format(Locale.ROOT, "%02d/%02d",
                        cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH))
                    // The first day kept is labelled "今天" whatever its actual date. DAY_OF_WEEK
                    // runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes WEEKS,
                    // which starts at 周日.
                    if (day.WEEK == null) day.WEEK = if (days.isEmpty()) "今天" else WEEKS[cal.get(Calendar.DAY_OF_WEEK) - 1]
                }
                // Each code is read as a float and mapped to an icon only when its key is present.
                // Otherwise the field keeps its Gson value.
                if (row.has("WEATHERCODE_BEGIN")) day.WEATHER_RES_ID_BEGIN = UserHolder.getWeatherIconRes(row.get("WEATHERCODE_BEGIN").asFloat)
                if (row.has("WEATHERCODE_LATER")) day.WEATHER_RES_ID_LATER = UserHolder.getWeatherIconRes(row.get("WEATHERCODE_LATER").asFloat)
                days.add(day)
            }
            return days
        }
    }
}
