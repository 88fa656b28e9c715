package presenter

import android.view.View
import cn.com.cynovo.henanmeteor.ui.weatherupload.WeatherUploadActivity

/** Click handlers of a screen's title bar; n = 9 is the back arrow of the weather report. */
class ClickHandler(private val n: Int, private val owner: Any) : View.OnClickListener {

    override fun onClick(v: View) {
        when (owner) {
            is WeatherUploadActivity -> if (n == 9) owner.finish()
        }
    }
}
