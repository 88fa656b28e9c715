package impending

import android.view.View
import cn.com.cynovo.henanmeteor.ui.impending.ImpendingFragment

/**
 * Delayed steps of the nowcast map: 0 plays the frames again from the first (the loop), 1 the
 * county warning panel has faded out, 2 the time bar has slid out.
 */
class ImpendingRunnable(private val fragment: ImpendingFragment, private val n: Int) : Runnable {

    override fun run() {
        when (n) {
            0 -> {
                val animator = fragment.animator ?: return
                if (fragment.isPaused || fragment.playStopped) return
                animator.start()
            }
            1 -> fragment.binding.warnLayout.alpha = 1f
            2 -> {
                fragment.binding.timeBar.visibility = View.GONE
                fragment.binding.timeBar.translationY = 0f
            }
        }
    }
}
