package radarpro

import androidx.lifecycle.Observer
import cn.com.cynovo.henanmeteor.ui.radar.pro.RadarPageOneFragment

/** The pro mosaic page's view model events: n 0 a load finished (spinner off), n 1 the frames. */
class ProRadarOneListener(private val page: RadarPageOneFragment, private val n: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (n) {
            0 -> page.binding.refreshLayout.isRefreshing = false
            1 -> page.radarLoader.setData(value as? ArrayList<*> ?: ArrayList<Any>())
        }
    }
}
