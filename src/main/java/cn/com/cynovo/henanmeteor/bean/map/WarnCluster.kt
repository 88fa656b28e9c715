/*
 * Groups warnings shown together in one map marker and places the cluster at the station
 * coordinates of its first warning.
 */
package cn.com.cynovo.henanmeteor.bean.map

import cn.com.cynovo.henanmeteor.bean.main.Warn
import com.amap.api.maps.model.LatLng

class WarnCluster(
        /**
         * 在同一个Marker中显示的这些点的信息
         */
        val warns: List<Warn>) : ClusterItem {
    /**
     * 获取该点位置（取第一个点的位置，没有点时为 null）
     */
    override val position: LatLng?
        get() = if (warns.isNotEmpty()) {
            LatLng(warns[0].getSTATIONLAT().toDouble(), warns[0].getSTATIONLON().toDouble())
        } else null
}
