package O

import android.app.Dialog
import android.view.View

/**
 * A dialog button of a screen; n is the button: 4 the OK of the home page's alarm dialog, which
 * closes it.
 */
class ClickAction(private val n: Int, private val dialog: Dialog, private val owner: Any) : View.OnClickListener {

    override fun onClick(v: View) {
        when (n) {
            4 -> dialog.dismiss()
        }
    }
}
