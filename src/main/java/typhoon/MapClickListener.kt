package typhoon

import com.amap.api.maps.AMap
import com.amap.api.maps.model.LatLng
import cn.com.cynovo.henanmeteor.ui.TyphoonFragment

/** A tap on the map closes the time picker and the history panel. */
class MapClickListener(private val fragment: TyphoonFragment) : AMap.OnMapClickListener {
    override fun onMapClick(latLng: LatLng?) {
        fragment.hideTimePicker()
        fragment.historyView?.visibility = android.view.View.GONE
    }
}
