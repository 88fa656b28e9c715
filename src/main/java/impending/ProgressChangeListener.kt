package impending

import cn.com.cynovo.henanmeteor.ui.impending.ImpendingFragment

/** Seeking on the time bar: playback pauses and the chosen frame shows (loaded first if needed). */
class ProgressChangeListener(private val fragment: ImpendingFragment) : seekbar.ProgressChangeListener {

    override fun onProgressChange(index: Int, fromUser: Boolean) {
        if (!fromUser) return
        val f = fragment
        f.isPaused = true
        f.pauseAnimation()
        f.selectedAreaIndex = index
        val bitmap = f.viewModel.radarImages.get(index)
        if (bitmap != null) f.showRadarFrame(index, bitmap) else f.loadCurrentFrame()
    }
}
