package impending

import android.graphics.Bitmap
import android.util.SparseArray
import cn.com.cynovo.henanmeteor.ui.impending.ImpendingFragment
import com.amap.api.maps.AMap

/** Screenshots of the map, one a frame, become the GIF's frames. */
class ScreenshotCallback(private val fragment: ImpendingFragment, private val imageList: SparseArray<String>) :
    AMap.OnMapScreenShotListener {

    override fun onMapScreenShot(bitmap: Bitmap?) {
        val f = fragment
        if (bitmap == null || f.shareDialog?.dialog?.isShowing != true) return
        f.shareViewModel.addFrame(f.timeTextIndex, bitmap)
        f.timeTextIndex++
        if (f.timeTextIndex < imageList.size()) {
            // The next frame is put on the map before its screenshot.
            f.animator!!.currentPlayTime = f.timeTextIndex * 500L
            f.aMap.getMapScreenShot(this)
        }
    }

    override fun onMapScreenShot(bitmap: Bitmap?, status: Int) {
        onMapScreenShot(bitmap)
    }
}
