package listener

import android.os.Bundle
import android.view.animation.Animation
import cn.com.cynovo.henanmeteor.ui.fcstweather.BaseSingleFcstFragment

/** A screen's first load, made once its opening animation has ended (owner, n: which screen). */
class AnimationListener(private val owner: Any, private val savedInstanceState: Bundle?, private val n: Int) :
    Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation) {
    }

    override fun onAnimationRepeat(animation: Animation) {
    }

    override fun onAnimationEnd(animation: Animation) {
        when (owner) {
            is BaseSingleFcstFragment -> owner.loadData()
        }
    }
}
