/*
 * Each run draws the fragment's root view into a new bitmap and stores it as the frame at
 * playbackIndex. It records that index in paths, then reposts itself on the handler 100 ms later
 * until playbackIndex reaches imageCount.
 */
package typhoon

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Handler
import cn.com.cynovo.henanmeteor.ui.TyphoonFragment

/** Records the wind-field animation for the GIF: the screen every 100 ms until the frame count is reached. */
class RouteShareRunnable(private val fragment: TyphoonFragment, private val paths: ArrayList<String>, private val handler: Handler) : Runnable {
    override fun run() {
        val share = fragment.shareViewModel ?: return
        if (!share.isRunning || fragment.view == null) return
        val view = fragment.binding.root
        // maxOf(1, …) keeps createBitmap from being given a zero size before the view is laid out.
        val bitmap = Bitmap.createBitmap(maxOf(1, view.width), maxOf(1, view.height), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        share.addFrame(fragment.playbackIndex, bitmap)
        paths.add(fragment.playbackIndex.toString())
        fragment.playbackIndex++
        if (fragment.playbackIndex < share.imageCount) handler.postDelayed(this, 100)
    }
}
