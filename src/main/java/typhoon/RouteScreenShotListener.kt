/*
 * Screenshots chain through this one listener. Each stored frame advances the replay and asks the
 * map for the next shot, until the share model holds imageCount frames.
 */
package typhoon

import android.graphics.Bitmap
import com.amap.api.maps.AMap
import cn.com.cynovo.henanmeteor.ui.TyphoonFragment

/** Records the track replay for the GIF: a screenshot every `stride` points, then four of the end state. */
class RouteScreenShotListener(private val fragment: TyphoonFragment, private val maxLen: Int, private val stride: Int) : AMap.OnMapScreenShotListener {
    private var frame = 0

    override fun onMapScreenShot(bitmap: Bitmap?) {
        val share = fragment.shareViewModel ?: return
        if (bitmap == null || !share.isRunning) return
        share.addFrame(frame++, bitmap)
        // With imageCount 5, the fifth frame (frame becomes 5) ends the chain without asking for
        // another screenshot.
        if (frame >= share.imageCount) {
            fragment.shareInProgress = false
            return
        }
        fragment.playbackIndex = minOf(fragment.playbackIndex + stride, maxLen)
        fragment.setShareRoute(fragment.playbackIndex)
        fragment.aMap!!.getMapScreenShot(this)
    }

    override fun onMapScreenShot(bitmap: Bitmap?, status: Int) = onMapScreenShot(bitmap)
}
