package upload

import android.widget.TextView
import android.widget.TimePicker
import cn.com.cynovo.henanmeteor.ui.weatherupload.WeatherUploadActivity
import java.util.Locale

/** The time wheel of the happen-time dialog: keeps the hour and minute and shows the chosen time. */
class TimeChangeListener(private val activity: WeatherUploadActivity, private val timeText: TextView) :
    TimePicker.OnTimeChangedListener {

    override fun onTimeChanged(view: TimePicker, hourOfDay: Int, minute: Int) {
        activity.hour = hourOfDay
        activity.minute = minute
        timeText.text = format(activity)
    }

    companion object {
        /** yyyy-MM-dd HH:mm:00 of the chosen date (month kept 0-based as the date wheel gives it). */
        fun format(a: WeatherUploadActivity): String =
            String.format(Locale.CHINA, "%04d-%02d-%02d %02d:%02d:00", a.year, a.month + 1, a.day, a.hour, a.minute)
    }
}
