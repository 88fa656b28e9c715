package dialog

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog

/** The dialog shown while a GIF is made, with its progress in percent. */
class ProgressDialogHolder(activity: Activity) {
    @JvmField
    val dialog: Dialog = AlertDialog.Builder(activity).setMessage(text(0)).setCancelable(true).create()

    fun setProgress(percent: Int) {
        (dialog as AlertDialog).setMessage(text(percent))
    }

    private fun text(percent: Int) = "正在生成GIF $percent%"
}
