package touch

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import cn.com.cynovo.henanmeteor.ui.TyphoonFragment

/** n 2: touching the typhoon time picker pauses the track animation, so the picked point stays put. */
class TouchListener(private val fragment: TyphoonFragment, private val n: Int) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_DOWN) fragment.pauseAnimations()
        return false
    }
}
