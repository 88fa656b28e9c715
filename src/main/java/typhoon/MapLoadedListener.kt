package typhoon

import com.amap.api.maps.AMap
import cn.com.cynovo.henanmeteor.ui.TyphoonFragment

/** The map is ready: the camera goes to the default centre and zoom. */
class MapLoadedListener(private val fragment: TyphoonFragment) : AMap.OnMapLoadedListener {
    override fun onMapLoaded() {
        fragment.moveCamera(fragment.defaultCenter, fragment.defaultZoomText!!.toFloat(), false)
    }
}
