/*
 * Collects a finished batch of overlay frames into the view model. It builds the frame list and
 * matching time labels, then clears the loading flag of the layer that title picks.
 */
package callback

import android.graphics.Bitmap
import android.util.SparseArray
import cn.com.cynovo.henanmeteor.helper.ImagesPlayControl
import cn.com.cynovo.henanmeteor.viewmodel.TyphoonFragmentVM
import toast.ToastUtil

/** n 5: the typhoon overlay frames ("cloud" or "radar") are loaded: in order to overlayImages, and that layer's loading ends. */
class ImageLoadCallback(private val n: Int, private val vm: TyphoonFragmentVM, private val title: String) : ImagesPlayControl.ImageLoader.ImageLoadCallback {
    override fun onSuccess(bitmapSparseArray: SparseArray<Bitmap>) {
        val frames = ArrayList<Bitmap>()
        val times = ArrayList<String>()
        // SparseArray keeps its keys ascending, so frames come in key order. Each key indexes the
        // old overlayTimes, and a key with no time gets "", so both lists stay the same length.
        // For example, keys 0, 2 and 5 with four times give times[0], times[2] and "".
        for (i in 0 until bitmapSparseArray.size()) {
            frames.add(bitmapSparseArray.valueAt(i))
            times.add(vm.overlayTimes.getOrElse(bitmapSparseArray.keyAt(i)) { "" })
        }
        // Times are replaced before the frames are set, so an observer of overlayImages reads
        // matching labels.
        vm.overlayTimes = times
        loading().value = false
        vm.overlayImages.value = frames
    }

    override fun onComplete() {}

    /**
     * A failure only ends loading and shows a toast; the old frames and times stay.
     */
    override fun onError(throwable: Throwable?) {
        loading().value = false
        ToastUtil.show("图像获取失败", 0)
    }

    /**
     * Any title other than "radar" selects the cloud flag.
     */
    private fun loading() = if (title == "radar") vm.radarLoading else vm.cloudLoading
}
