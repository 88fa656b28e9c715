/*
 * Whenever the lightning list changes while lightning is enabled, the markers are redrawn and the
 * refresh countdown restarts from REFRESH_MILLIS.
 */
package impending

import androidx.lifecycle.Observer
import cn.com.cynovo.henanmeteor.bean.LiveThunder
import cn.com.cynovo.henanmeteor.ui.impending.ImpendingFragment
import density.DensityUtils

/** New lightning records: the markers are redrawn and the refresh countdown starts again. */
class ImpendingStateObserver(private val fragment: ImpendingFragment) : Observer<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        if (!DensityUtils.thunderEnabled) return
        fragment.showThunderMarkers(value as? List<LiveThunder>)
        // Cancelling the old timer keeps a single countdown running across repeated updates.
        fragment.thunderTimer?.cancel()
        fragment.thunderTimer = ThunderCountDownTimer(fragment, ThunderCountDownTimer.REFRESH_MILLIS)
        fragment.thunderTimer!!.start()
    }
}
