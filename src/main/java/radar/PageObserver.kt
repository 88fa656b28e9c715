package radar

import androidx.lifecycle.Observer
import cn.com.cynovo.henanmeteor.ui.radar.pro.RadarPageThreeFragment

/** The national mosaic page's view model events: n 0 a load finished (spinner off), n 1 the frames. */
class PageObserver(private val page: RadarPageThreeFragment, private val n: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (n) {
            0 -> page.binding.refreshLayout.isRefreshing = false
            1 -> page.pageHelper.setData(value as? ArrayList<*> ?: ArrayList<Any>())
        }
    }
}
