package click

import android.view.View
import cn.com.cynovo.common_base.ImageShowActivity
import cn.com.cynovo.henanmeteor.ui.fcstweather.BaseFcstWeatherFragment

/** Clicks of a screen's buttons; n 7: a forecast-query page's button opens the shown image full-screen. */
class ClickHandler(private val n: Int, private val owner: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        if (n == 7 && owner is BaseFcstWeatherFragment) {
            val image = owner.images.getOrNull(owner.selectedTabIndex)?.url ?: return
            ImageShowActivity.startSingleImage(owner.requireActivity(), v, image)
        }
    }
}
