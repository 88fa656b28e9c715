package cn.com.cynovo.henanmeteor.bean

/**
 * 高德定位结果：高德地图获取的地理编码信息
 */
data class AMapQueryLoc(
    var regeocode: Regeocode?,
    var status: String?
)
