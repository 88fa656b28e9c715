package cn.com.cynovo.henanmeteor.bean.map

import com.amap.api.maps.model.LatLng

/** A point that cluster.ClusterManager groups with its neighbours on the map. */
interface ClusterItem {
    val position: LatLng?
}
