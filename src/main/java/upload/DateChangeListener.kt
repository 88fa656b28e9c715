package upload

import android.widget.DatePicker
import android.widget.TextView
import cn.com.cynovo.henanmeteor.ui.weatherupload.WeatherUploadActivity

/** The date wheel of the happen-time dialog: keeps the date and shows the chosen time. */
class DateChangeListener(private val activity: WeatherUploadActivity, private val timeText: TextView) :
    DatePicker.OnDateChangedListener {

    override fun onDateChanged(view: DatePicker, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        activity.year = year
        activity.month = monthOfYear
        activity.day = dayOfMonth
        timeText.text = TimeChangeListener.format(activity)
    }
}
