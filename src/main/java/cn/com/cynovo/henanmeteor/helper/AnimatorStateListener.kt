package cn.com.cynovo.henanmeteor.helper

import android.animation.Animator
import android.os.Handler
import android.os.Looper
import cn.com.cynovo.henanmeteor.ui.impending.ImpendingFragment
import impending.ImpendingRunnable

/**
 * The frame animation's end: played to the last frame it starts again after one frame time
 * (500 ms); cancelled (pause, seek) it stays where it is.
 */
class AnimatorStateListener(private val n: Int, private val fragment: ImpendingFragment) : Animator.AnimatorListener {
    private var cancelled = false

    override fun onAnimationStart(animation: Animator) {
        cancelled = false
    }

    override fun onAnimationEnd(animation: Animator) {
        val f = fragment
        if (cancelled || f.isPaused) return
        if (f.handler == null) f.handler = Handler(Looper.getMainLooper())
        if (f.runnable == null) f.runnable = ImpendingRunnable(f, 0)
        f.handler!!.postDelayed(f.runnable!!, 500L)
    }

    override fun onAnimationCancel(animation: Animator) {
        cancelled = true
        val f = fragment
        f.isAnimationRunning = false
        f.playStopped = true
        f.binding.timeBar.setPlayState(false)
        f.cancelCallback()
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
