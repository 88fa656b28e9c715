package listener

import android.app.Dialog
import android.view.View

/** A dialog's cancel button: closes the dialog, nothing else. */
class DismissClickListener(private val dialog: Dialog, private val n: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        dialog.dismiss()
    }
}
