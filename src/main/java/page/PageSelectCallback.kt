package page

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import cn.com.cynovo.henanmeteor.ui.impending.ImpendingFragment

/** The GIS radar page (tab [index] of its host) stops its map animation when another tab is shown. */
class PageSelectCallback(private val host: Fragment, private val page: ImpendingFragment, private val index: Int = 1) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        if (value != index) {
            // paused as the play button pauses, so one tap plays again on return
            page.isPaused = true
            page.pauseAnimation()
        }
    }
}
