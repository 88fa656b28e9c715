package radarlite

import android.view.View
import cn.com.cynovo.henanmeteor.ui.radar.lite.RadarFragment
import cn.com.cynovo.henanmeteor.ui.radar.lite.RadarPageOneFragment

/** The lite radar title: n 0 back, n 1 share the shown page's frames as a GIF. */
class RadarClickListener(private val fragment: RadarFragment, private val n: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (n) {
            0 -> {
                val fm = fragment.parentFragmentManager
                // Opened from a home tile it sits on the back stack; from a shortcut it is the screen.
                if (fm.backStackEntryCount > 0) fm.popBackStack() else fragment.requireActivity().finish()
            }
            1 -> fragment.childFragmentManager.fragments.filterIsInstance<RadarPageOneFragment>()
                .firstOrNull { it.radarLoader != null }?.radarLoader?.generateGif()
        }
    }
}
