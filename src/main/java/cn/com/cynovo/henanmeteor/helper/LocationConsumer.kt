package cn.com.cynovo.henanmeteor.helper

import androidx.lifecycle.Observer
import cn.com.cynovo.common_base.bean.LocationInfo
import cn.com.cynovo.henanmeteor.ui.impending.ImpendingFragment
import com.amap.api.maps.model.LatLng

/** The first location found while the map is open: it is kept and marked. */
class LocationConsumer(private val n: Int, private val fragment: ImpendingFragment) : Observer<LocationInfo?> {

    override fun onChanged(value: LocationInfo?) {
        if (value == null || fragment.locationInfo != null) return
        fragment.locationInfo = value
        fragment.moveLocateMarker(LatLng(value.latitude, value.longitude))
    }
}
