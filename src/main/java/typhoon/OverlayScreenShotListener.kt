/*
 * Records the overlay frames one map screenshot at a time. Each callback stores the shot under
 * fragment.playbackIndex and advances that index. It then shows the next frame and requests the
 * next screenshot. The chain stops after the last frame, on a null shot, or once the share view
 * model stops running.
 */
package typhoon

import android.graphics.Bitmap
import com.amap.api.maps.AMap
import com.amap.api.maps.model.BitmapDescriptorFactory
import cn.com.cynovo.henanmeteor.ui.TyphoonFragment

/** Records the overlay animation for the GIF: one map screenshot per frame, then the next frame. */
class OverlayScreenShotListener(private val fragment: TyphoonFragment, private val frames: List<Bitmap>) : AMap.OnMapScreenShotListener {
    override fun onMapScreenShot(bitmap: Bitmap?) {
        val share = fragment.shareViewModel ?: return
        if (bitmap == null || !share.isRunning) return
        share.addFrame(fragment.playbackIndex, bitmap)
        fragment.playbackIndex++
        if (fragment.playbackIndex < frames.size) {
            fragment.groundOverlay?.setImage(BitmapDescriptorFactory.fromBitmap(frames[fragment.playbackIndex]))
            fragment.aMap!!.getMapScreenShot(this)
        }
    }

    /**
     * The variant with a status delegates to the one-argument handler and ignores the status.
     */
    override fun onMapScreenShot(bitmap: Bitmap?, status: Int) = onMapScreenShot(bitmap)
}
