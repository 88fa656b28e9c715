package observers

import androidx.lifecycle.Observer
import cn.com.cynovo.henanmeteor.ui.radar.lite.RadarPageOneFragment

/**
 * A radar page watching its host's pageSelectEvent (the selected tab index): a page that is no
 * longer shown pauses its player. n names the page (3: the lite mosaic page, tab 0).
 */
class LiveDataObserver(private val n: Int, private val page: Any, private val host: Any) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (page) {
            is RadarPageOneFragment -> if (value != 0) page.radarLoader?.pause()
            is cn.com.cynovo.henanmeteor.ui.radar.pro.RadarPageOneFragment -> if (value != 0) page.radarLoader?.pause()
            is cn.com.cynovo.henanmeteor.ui.radar.pro.RadarPageThreeFragment -> if (value != 2) page.pageHelper?.pause()
            is cn.com.cynovo.henanmeteor.ui.radar.pro.RadarPageFourFragment -> if (value != 3) page.radarLoader?.pause()
            is cn.com.cynovo.henanmeteor.ui.xradar.XRadarPageOneFragment -> if (value != 0) page.pageHelper?.pause()
        }
    }
}
