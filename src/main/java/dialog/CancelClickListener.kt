package dialog

import android.app.Dialog
import android.view.View

/** A dialog's cancel button (n = 2: the happen-time dialog): closes the dialog without a change. */
class CancelClickListener(private val dialog: Dialog, private val n: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        dialog.dismiss()
    }
}
