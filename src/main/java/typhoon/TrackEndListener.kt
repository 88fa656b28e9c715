/*
 * Each animated track has its own end listener, kept in the fragment's endListeners. The play
 * button is reset only when all of them report finished.
 */
package typhoon

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.amap.api.maps.model.LatLng
import cn.com.cynovo.henanmeteor.bean.typhoon.ForecastTyphoonDetailEntity
import cn.com.cynovo.henanmeteor.bean.typhoon.TyphoonDetailEntity
import cn.com.cynovo.henanmeteor.ui.TyphoonFragment

/** A track's animation ended: the rest of its points, the wind circles of the latest point and its forecast are drawn. */
class TrackEndListener(
    private val fragment: TyphoonFragment,
    private val points: ArrayList<LatLng>,
    private val track: List<TyphoonDetailEntity>,
    private val forecasts: ArrayList<ArrayList<ForecastTyphoonDetailEntity>>?,
    private val index: Int,
) : AnimatorListenerAdapter() {
    /**
     * Set once the end drawing has run. The other tracks' listeners read it to tell whether any
     * animation still runs.
     */
    @JvmField var finished = false
    private var cancelled = false

    override fun onAnimationStart(animation: Animator) {
        cancelled = false
    }

    override fun onAnimationCancel(animation: Animator) {
        cancelled = true
    }

    override fun onAnimationEnd(animation: Animator) {
        // A cancelled animation also fires onAnimationEnd. The cancelled flag keeps a pause from
        // drawing the end state, and finished keeps the end state from being drawn twice.
        if (finished || cancelled) return
        finished = true
        fragment.frameListeners[index]?.drawTo(track.size - 1)
        fragment.drawWindRadii(index, track[track.size - 1])
        fragment.drawForecastPoints(points, track, forecasts, index)
        var running = false
        for (i in 0 until fragment.endListeners.size()) running = running || !fragment.endListeners.valueAt(i).finished
        if (!running) {
            fragment.setPlayButtonState(false)
            fragment.replayFromStart = true
        }
    }
}
