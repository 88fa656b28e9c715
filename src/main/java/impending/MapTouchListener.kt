/*
 * Tells taps from drags on the map: the down position is stored, and an up within 8 dp of it on
 * both axes is converted to a map coordinate whose point forecast is then requested.
 */
package impending

import android.graphics.Point
import android.view.MotionEvent
import cn.com.cynovo.henanmeteor.ui.impending.ImpendingFragment
import com.amap.api.maps.AMap

/** A tap on the map (no drag) asks the point forecast of the tapped place. */
class MapTouchListener(private val fragment: ImpendingFragment) : AMap.OnMapTouchListener {
    private var downX = 0f
    private var downY = 0f

    override fun onTouch(event: MotionEvent) {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
            }
            MotionEvent.ACTION_UP -> {
                // Eight dp in pixels, for example 24 px at density 3; a larger move on either axis
                // counts as a drag and is ignored.
                val slop = fragment.resources.displayMetrics.density * 8
                if (Math.abs(event.x - downX) > slop || Math.abs(event.y - downY) > slop) return
                // The projection turns the screen pixel into a coordinate, which is passed on
                // longitude first.
                val latLng = fragment.aMap.projection.fromScreenLocation(Point(event.x.toInt(), event.y.toInt()))
                fragment.loadImpendingInfo(latLng.longitude, latLng.latitude)
            }
        }
    }
}
