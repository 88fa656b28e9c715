package upload

import android.app.Dialog
import android.view.View
import android.widget.TextView
import cn.com.cynovo.henanmeteor.ui.weatherupload.WeatherUploadActivity

/** The happen-time dialog's confirm: the chosen time becomes the report's happen time. */
class ConfirmClickListener(
    private val timeText: TextView,
    private val activity: WeatherUploadActivity,
    private val dialog: Dialog
) : View.OnClickListener {

    override fun onClick(v: View) {
        activity.binding.tvHappenTime.text = timeText.text
        dialog.dismiss()
    }
}
