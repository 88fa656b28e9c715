package guide

import android.graphics.Color
import android.graphics.Rect

/** The options of a guide overlay: the hint text, the screen area it points at and its look. */
class GuideOptions(val text: String) {
    var highlightRect: Rect? = null
    var backgroundColorRes = 0
    var backgroundAlpha = 0.8f
    var outsideTouchable = false
    var textColor = Color.WHITE
    var autoDismiss = false
}
