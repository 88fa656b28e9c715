package listener

import android.view.View
import cn.com.cynovo.henanmeteor.ui.xradar.XRadarPageOneFragment

/** A tap on the dimmed area around the X-band radar popup closes it. */
class PopupCloseListener(private val page: XRadarPageOneFragment, private val n: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        page.optionsPopup?.dismiss()
    }
}
