/*
 * show adds a full-size GuideView to the activity's decor view. onDraw paints a tinted layer and
 * cuts a rounded hole over highlightRect. dismiss removes the view and, when asked, calls the
 * listener. The view takes every touch, so the screen below cannot be used while it is shown.
 */
package guide

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

/**
 * A first-run hint laid over the whole window: a dimmed background with a clear window over the
 * highlighted area and the hint text under it. A tap closes it when the options allow.
 */
@SuppressLint("ViewConstructor")
class GuideView(context: Context, val options: GuideOptions, private val listener: OnDismissListener?) : View(context) {

    fun interface OnDismissListener {
        fun onDismiss()
    }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val clearMode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)

    init {
        // A software layer is set so the CLEAR mode below erases only this view's own pixels,
        // letting the window beneath show through the hole.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        // 16 sp in pixels; for example, a scaled density of 2.0 gives 32 px.
        paint.textSize = 16 * resources.displayMetrics.scaledDensity
    }

    override fun onDraw(canvas: Canvas) {
        val bg = if (options.backgroundColorRes != 0) context.getColor(options.backgroundColorRes) else Color.BLACK
        // The alpha maps 0..1 to 0..255, so the default 0.8 gives 204; only the RGB of the colour
        // is kept.
        canvas.drawColor(Color.argb((options.backgroundAlpha * 255).toInt(), Color.red(bg), Color.green(bg), Color.blue(bg)))
        // Without a highlight rect, only the tint is drawn.
        val rect = options.highlightRect ?: return
        paint.xfermode = clearMode
        canvas.drawRoundRect(RectF(rect), 20f, 20f, paint)
        paint.xfermode = null
        paint.color = options.textColor
        // The text starts at the hole's left edge, with its baseline one and a half text sizes
        // below the hole.
        canvas.drawText(options.text, rect.left.toFloat(), rect.bottom + paint.textSize * 1.5f, paint)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP && (options.autoDismiss || options.outsideTouchable)) {
            dismiss(true)
        }
        // Returns true for every event, so touches never reach the views below, even when the hint
        // stays open.
        return true
    }

    fun dismiss(notify: Boolean) {
        (parent as? ViewGroup)?.removeView(this)
        if (notify) {
            listener?.onDismiss()
        }
    }

    companion object {
        @JvmStatic
        fun show(activity: Activity, options: GuideOptions, listener: OnDismissListener?): GuideView {
            val view = GuideView(activity, options, listener)
            (activity.window.decorView as ViewGroup).addView(
                view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            )
            return view
        }
    }
}
