/*
 * Builds a guide tip from a GuideConfig and shows it as a popup just below the target view. show
 * puts a padded TextView on a GradientDrawable background and wraps it in a PopupWindow sized to
 * its content. It returns a GuideOverlay that owns that popup, and the popup's dismiss listener
 * calls onDismiss however the tip closes.
 */
package L1

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

/**
 * A guide tip shown under its target view; onDismiss runs when it closes.
 */
class GuideOverlay private constructor(val popup: PopupWindow) {

    fun interface OnDismiss {
        fun onDismiss()
    }

    fun dismiss() {
        if (popup.isShowing) popup.dismiss()
    }

    companion object {
        @JvmStatic
        fun show(activity: Activity, config: GuideConfig, onDismiss: OnDismiss?): GuideOverlay {
            // Padding of 12 dp in pixels: at density 3 this is 36 px at the sides and 18 px above
            // and below.
            val padding = (12 * activity.resources.displayMetrics.density).toInt()
            val background = GradientDrawable().apply {
                setColor(if (config.styleRes != 0) activity.getColor(config.styleRes) else Color.DKGRAY)
                cornerRadius = config.cornerRadius.toFloat()
                alpha = (config.alpha * 255).toInt()
            }
            val textView = TextView(activity).apply {
                text = config.text
                setTextColor(config.textColor)
                setPadding(padding, padding / 2, padding, padding / 2)
                this.background = background
            }
            val popup = PopupWindow(textView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            popup.isOutsideTouchable = config.outsideTouchable
            popup.setOnDismissListener { onDismiss?.onDismiss() }
            val overlay = GuideOverlay(popup)
            if (config.showOnce) textView.setOnClickListener { overlay.dismiss() }
            if (!activity.isFinishing) {
                // Showing is posted so it runs after the target is laid out, and is skipped if the
                // view has left its window by then. The overlay is returned even when it never
                // shows.
                config.target.post { if (config.target.isAttachedToWindow) popup.showAsDropDown(config.target) }
            }
            return overlay
        }
    }
}
