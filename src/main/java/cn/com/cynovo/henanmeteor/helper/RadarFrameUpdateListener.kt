package cn.com.cynovo.henanmeteor.helper

import android.animation.ValueAnimator
import android.util.SparseArray
import cn.com.cynovo.henanmeteor.ui.impending.ImpendingFragment

/** Each new animated frame index puts that frame on the map and the cursor on its time. */
class RadarFrameUpdateListener(private val fragment: ImpendingFragment, private val imageList: SparseArray<String>) :
    ValueAnimator.AnimatorUpdateListener {
    private var lastIndex = -1

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val index = animation.animatedValue as Int
        if (index == lastIndex) return
        lastIndex = index
        val f = fragment
        f.selectedAreaIndex = index
        f.showRadarFrame(index, f.viewModel.radarImages.get(index))
        f.binding.timeBar.setProgressIndex(index)
    }
}
