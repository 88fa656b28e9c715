package L1

import android.view.View

/**
 * What a guide tip shows and how: the view it points at, the text, the background colour
 * resource, its alpha and corner radius (px), the text colour, whether a touch outside closes it
 * and whether any touch on it closes it.
 */
interface GuideConfig {
    val target: View
    val text: String
    var styleRes: Int
    var alpha: Float
    var cornerRadius: Int
    var outsideTouchable: Boolean
    var textColor: Int
    var showOnce: Boolean
}
