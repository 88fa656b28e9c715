package progress

import android.app.Activity
import android.app.Dialog
import android.widget.TextView

/** The progress dialog of a GIF share: a cancelable dialog showing the percentage. */
class LazyHolder(activity: Activity?) {
    @JvmField val text: TextView = TextView(activity)
    @JvmField val dialog: Dialog = Dialog(activity!!)

    init {
        text.setPadding(60, 40, 60, 40)
        text.text = "正在生成动画…"
        dialog.setContentView(text)
        dialog.setCancelable(true)
    }

    fun setProgress(progress: String) {
        text.text = "正在生成动画 $progress"
    }

    fun dismiss() {
        if (dialog.isShowing) dialog.dismiss()
    }
}
