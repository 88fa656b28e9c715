package impending

import android.util.SparseArray
import cn.com.cynovo.henanmeteor.ui.impending.ImpendingFragment
import toast.ToastUtil

/** The time bar's play button: pauses a running animation, else plays once every frame is loaded. */
class PlayClickListener(private val fragment: ImpendingFragment) : seekbar.PlayClickListener {

    override fun onPlayClick() {
        val f = fragment
        val list = f.viewModel.radarList.value
        if (list.isNullOrEmpty()) {
            ToastUtil.show("暂无数据", 1)
            return
        }
        if (!f.isPaused) {
            f.isPaused = true
            f.pauseAnimation()
            return
        }
        f.isPaused = false
        // The loaded frames are posted again when complete, which starts the animation.
        f.loadMissingFrames(f.viewModel.stationList.value ?: SparseArray(), list)
    }
}
