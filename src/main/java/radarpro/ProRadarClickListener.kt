/*
 * Handles the pro radar title buttons. Back pops the host's back stack or, when the back stack is
 * empty, finishes the activity. Share starts GIF generation on the child page that matches the
 * host's currentPage.
 */
package radarpro

import android.view.View
import cn.com.cynovo.henanmeteor.ui.radar.pro.RadarFragment
import cn.com.cynovo.henanmeteor.ui.radar.pro.RadarPageFourFragment
import cn.com.cynovo.henanmeteor.ui.radar.pro.RadarPageOneFragment
import cn.com.cynovo.henanmeteor.ui.radar.pro.RadarPageThreeFragment
import cn.com.cynovo.henanmeteor.ui.radar.pro.RadarPageTwoFragment

/** The pro radar title: n 0 back, n 1 share the shown page's frames as a GIF. */
class ProRadarClickListener(private val fragment: RadarFragment, private val n: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (n) {
            0 -> {
                val fm = fragment.parentFragmentManager
                if (fm.backStackEntryCount > 0) fm.popBackStack() else fragment.requireActivity().finish()
            }
            1 -> {
                val pages = fragment.childFragmentManager.fragments
                // currentPage is kept by ProRadarPageChangeListener. An index outside 0 to 3, or a
                // page that has not been added yet, does nothing because the null-safe calls stop
                // quietly.
                when (fragment.currentPage) {
                    0 -> pages.filterIsInstance<RadarPageOneFragment>().firstOrNull()?.radarLoader?.generateGif()
                    1 -> pages.filterIsInstance<RadarPageTwoFragment>().firstOrNull()?.shareAnimation()
                    2 -> pages.filterIsInstance<RadarPageThreeFragment>().firstOrNull()?.pageHelper?.generateGif()
                    3 -> pages.filterIsInstance<RadarPageFourFragment>().firstOrNull()?.radarLoader?.generateGif()
                }
            }
        }
    }
}
