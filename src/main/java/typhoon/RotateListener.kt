package typhoon

import com.amap.api.maps.model.animation.Animation
import cn.com.cynovo.henanmeteor.ui.TyphoonFragment

/** Keeps the typhoon icons turning: each finished turn starts the next one. */
class RotateListener(private val fragment: TyphoonFragment) : Animation.AnimationListener {
    override fun onAnimationStart() {}

    override fun onAnimationEnd() {
        for (i in 0 until fragment.pointMarkers.size()) fragment.pointMarkers.valueAt(i)?.startAnimation()
    }
}
