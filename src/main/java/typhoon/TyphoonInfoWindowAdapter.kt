/*
 * The map asks getInfoWindow for a window per marker. Markers carrying a TyphoonDetailEntity get a
 * padded white TextView holding infoText's lines. Other markers get null from both methods, so the
 * map's own handling applies to them.
 */
package typhoon

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.amap.api.maps.AMap
import com.amap.api.maps.model.Marker
import cn.com.cynovo.henanmeteor.bean.typhoon.ForecastTyphoonDetailEntity
import cn.com.cynovo.henanmeteor.bean.typhoon.TyphoonDetailEntity
import cn.com.cynovo.henanmeteor.ui.TyphoonFragment

/** The info window of a track point: name, time, place, wind, pressure, movement and wind-circle radii. */
class TyphoonInfoWindowAdapter(private val fragment: TyphoonFragment) : AMap.InfoWindowAdapter {
    override fun getInfoWindow(marker: Marker): View? {
        val point = marker.getObject() as? TyphoonDetailEntity ?: return null
        val view = TextView(fragment.context)
        view.setBackgroundColor(Color.WHITE)
        view.setPadding(20, 20, 20, 20)
        view.text = infoText(point)
        return view
    }

    override fun getInfoContents(marker: Marker): View? = null

    companion object {
        @JvmStatic
        fun infoText(p: TyphoonDetailEntity): String {
            val sb = StringBuilder()
            // A forecast point's name is followed by its forecasting station in brackets, while an
            // observed point's name stands alone. A missing name gives an empty first line.
            sb.append(p.TyphoonName ?: "").append(if (p is ForecastTyphoonDetailEntity) "（" + p.FORECASTSTATION + "预报）" else "").append('\n')
            sb.append("时间：").append(p.time()).append('\n')
            sb.append("位置：").append(p.LONGITUDE).append("°E, ").append(p.LATITUDE).append("°N\n")
            // Wind power is shown as a whole grade: toInt truncates, so 11.6 shows as 11级. Speed,
            // pressure and the radii are left out when not positive, and movement is left out when
            // it has no direction.
            sb.append("风力：").append(p.WINDPOWER.toInt()).append("级")
            if (p.WINDSPEED > 0) sb.append("（").append(p.WINDSPEED).append("米/秒）")
            if (p.PRESSURE > 0) sb.append("\n气压：").append(p.PRESSURE).append("百帕")
            if (p.MOVEDIRECTION != null) sb.append("\n移向：").append(p.MOVEDIRECTION).append(" ").append(p.MOVESPEED).append("公里/小时")
            if (p.WINDRADIUS7 > 0) sb.append("\n7级风圈：").append(p.WINDRADIUS7).append("公里")
            if (p.WINDRADIUS10 > 0) sb.append("\n10级风圈：").append(p.WINDRADIUS10).append("公里")
            if (p.WINDRADIUS12 > 0) sb.append("\n12级风圈：").append(p.WINDRADIUS12).append("公里")
            return sb.toString()
        }
    }
}
