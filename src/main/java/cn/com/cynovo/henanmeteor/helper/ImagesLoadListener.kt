/*
 * Gathers the results of one batch of Glide bitmap requests that all share this listener. Each
 * success or failure is posted to the main thread. There the bitmap is filed under every index
 * whose url equals the request model, and a counter moves on. The last result hands both arrays to
 * the view model.
 */
package cn.com.cynovo.henanmeteor.helper

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.util.SparseArray
import cn.com.cynovo.henanmeteor.viewmodel.impending.ImpendingFragmentVM
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import util.EventLogger

/**
 * Collects one batch of frame images (index -> url) into bitmaps; when every request has ended,
 * successful or not, the loaded ones go to the view model on the main thread.
 */
class ImagesLoadListener(
    private val holder: ImageRequestHolder,
    private val vm: ImpendingFragmentVM,
    private val items: SparseArray<String>,
    private val bitmaps: SparseArray<Bitmap>,
    private val startTime: Long
) : RequestListener<Bitmap> {
    private var ended = 0
    private val main = Handler(Looper.getMainLooper())

    override fun onResourceReady(resource: Bitmap, model: Any?, target: Target<Bitmap>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
        end(model, resource)
        // Returning false lets Glide still deliver the result to the request's target as usual.
        return false
    }

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>?, isFirstResource: Boolean): Boolean {
        EventLogger.error("frame image $model: $e")
        end(model, null)
        return false
    }

    private fun end(model: Any?, bitmap: Bitmap?) {
        // The counter and the bitmap array are changed only inside posted blocks, so only the main
        // thread touches them.
        main.post {
            for (i in 0 until items.size()) {
                if (items.valueAt(i) == model && bitmap != null) bitmaps.put(items.keyAt(i), bitmap)
            }
            ended++
            if (ended == items.size()) {
                EventLogger.log("frames ${bitmaps.size()}/${items.size()} in ${System.currentTimeMillis() - startTime} ms")
                vm.onImagesLoaded(items, bitmaps)
            }
        }
    }
}
