package typhoon

import com.amap.api.maps.AMap
import com.amap.api.maps.model.CameraPosition
import cn.com.cynovo.henanmeteor.ui.TyphoonFragment

/** Moving the map closes the time picker; the wind layer is redrawn for the new view by its timer. */
class CameraChangeListener(private val fragment: TyphoonFragment) : AMap.OnCameraChangeListener {
    override fun onCameraChange(position: CameraPosition?) {}

    override fun onCameraChangeFinish(position: CameraPosition?) {
        fragment.hideTimePicker()
    }
}
