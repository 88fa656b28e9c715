package livelite

import android.view.MotionEvent
import android.view.View

/** The rank list inside the page's scroll view: a drag on it goes to the scroll view, not to the element pager. */
class TouchListener : View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            v.parent?.requestDisallowInterceptTouchEvent(false)
        }
        return false
    }
}
