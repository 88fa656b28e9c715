package radarpro

import androidx.viewpager.widget.ViewPager
import cn.com.cynovo.henanmeteor.ui.radar.pro.RadarFragment

/** Keeps the pro host's current page index. */
class ProRadarPageChangeListener(private val fragment: RadarFragment) : ViewPager.SimpleOnPageChangeListener() {

    override fun onPageSelected(position: Int) {
        fragment.currentPage = position
    }
}
