package L1

import android.graphics.Color
import android.view.View

/**
 * A guide tip's settings, with the defaults of a plain dark tip.
 */
class GuideBuilder(override val target: View, override val text: String) : GuideConfig {
    override var styleRes = 0
    override var alpha = 1f
    override var cornerRadius = 0
    override var outsideTouchable = true
    override var textColor = Color.WHITE
    override var showOnce = true
}
