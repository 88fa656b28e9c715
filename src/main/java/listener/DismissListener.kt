package listener

import cn.com.cynovo.henanmeteor.ui.main.LocationsFragment
import guide.GuideView

/** Called when a guide overlay closes; owner is the screen that showed it. */
class DismissListener(private val owner: Any, private val n: Int) : GuideView.OnDismissListener {

    override fun onDismiss() {
        when (owner) {
            is LocationsFragment -> owner.guideView = null
        }
    }
}
