/*
 * The animator's value is a track index. drawTo fills in every point between the last drawn index
 * and that value, so skipped frames leave no gaps. TrackEndListener calls drawTo with the last
 * index to finish a track.
 */
package typhoon

import android.animation.ValueAnimator
import com.amap.api.maps.model.LatLng
import cn.com.cynovo.henanmeteor.bean.typhoon.TyphoonDetailEntity
import cn.com.cynovo.henanmeteor.ui.TyphoonFragment

/** One frame of a track's animation: draws the points reached since the last frame, with the icon on the newest. */
class TrackUpdateListener(
    private val fragment: TyphoonFragment,
    private val index: Int,
    private val points: ArrayList<LatLng>,
    private val track: List<TyphoonDetailEntity>,
) : ValueAnimator.AnimatorUpdateListener {
    @JvmField var lastIndex = -1

    override fun onAnimationUpdate(animation: ValueAnimator) {
        drawTo(animation.animatedValue as Int)
    }

    fun drawTo(value: Int) {
        // From lastIndex 3 to value 6, points 4, 5 and 6 are drawn. A value not past lastIndex
        // draws nothing.
        if (value <= lastIndex) return
        for (i in lastIndex + 1..value) {
            fragment.drawTrackPoint(index, i, points, track)
        }
        lastIndex = value
        fragment.pointIndexes.put(index, value)
        fragment.addTyphoonMarker(index, value, track)
        TyphoonFragment.moveIntoView(fragment, value == track.size - 1, points[value])
    }
}
