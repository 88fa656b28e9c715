package typhoon

import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.amap.api.maps.model.LatLng
import cn.com.cynovo.henanmeteor.ui.TyphoonFragment

/**
 * A location fix: it becomes the centre of the distance lines, gets the location marker and the
 * 100/300/500 km circles; a fix after the first (the locate button) moves the map there.
 */
class TyphoonLocationListener(private val fragment: TyphoonFragment) : BDAbstractLocationListener() {
    private var fixes = 0

    override fun onReceiveLocation(location: BDLocation?) {
        if (location == null || fragment.aMap == null) return
        val latLng = LatLng(location.latitude, location.longitude)
        fragment.currentCenter = latLng
        TyphoonFragment.addCenterMarker(fragment, latLng)
        TyphoonFragment.clearRangeCircles(fragment)
        fragment.rangeCircles.clear()
        fragment.rangeTexts.clear()
        TyphoonFragment.drawRangeCircles(fragment, latLng)
        if (fixes++ > 0) fragment.moveCamera(latLng, fragment.aMap!!.cameraPosition.zoom, true)
        if (fragment.distanceDrawn) {
            fragment.clearDistanceLines()
            fragment.drawDistanceLines(latLng, fragment.collectPoints(fragment.viewModel.typhoonDetails, fragment.forecastMode))
        }
    }
}
