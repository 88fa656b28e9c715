package typhoon

import com.amap.api.maps.AMap
import com.amap.api.maps.model.Marker
import cn.com.cynovo.henanmeteor.bean.typhoon.TyphoonDetailEntity
import cn.com.cynovo.henanmeteor.ui.TyphoonFragment

/** A track point tapped: the time picker opens on it (its info window shows by default). */
class MarkerClickListener(private val fragment: TyphoonFragment) : AMap.OnMarkerClickListener {
    override fun onMarkerClick(marker: Marker): Boolean {
        if (marker.getObject() is TyphoonDetailEntity && marker.title != null) {
            TyphoonFragment.showTimePicker(fragment, marker)
        }
        return false
    }
}
