package task

import android.view.View
import cn.com.cynovo.henanmeteor.ui.TyphoonFragment

/** Delayed tasks; n 13: the typhoon screen's wind-field layer shows once the camera has moved. */
class DelayedTask(private val n: Int, private val owner: Any) : Runnable {
    override fun run() {
        // 18-21: a forecast-query page's first element tab is selected once the tab row is laid out
        if (n in 18..21 && owner is cn.com.cynovo.henanmeteor.ui.fcstweather.BaseFcstWeatherFragment) owner.selectFirstTab()
        if (n == 13 && owner is TyphoonFragment && owner.isRouteShown && owner.view != null) {
            owner.binding.routeLayer.visibility = View.VISIBLE
        }
    }
}
