package anim

import android.view.animation.Animation
import cn.com.cynovo.henanmeteor.ui.fcstweather.BaseSingleFcstFragment

/** A page's first load, made once its opening animation has ended (n: which page, owner: the page). */
class AnimationEndListener(private val n: Int, private val owner: Any) : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation) {
    }

    override fun onAnimationRepeat(animation: Animation) {
    }

    override fun onAnimationEnd(animation: Animation) {
        when (owner) {
            // 1 temperature, 2 visibility, 3 wind
            is BaseSingleFcstFragment -> owner.loadData()
        }
    }
}
