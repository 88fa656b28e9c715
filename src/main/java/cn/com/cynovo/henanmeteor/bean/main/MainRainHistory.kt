/*
 * Holds one station's rainfall record as a mutable data class, with place names and codes, station
 * position and metadata, a maximum rain value with its begin, end and happen times, and a parallel
 * set of those times and value under the HISEX1_1H suffix.
 */
package cn.com.cynovo.henanmeteor.bean.main

/**
 * No parameter has a default, so every constructor call must pass all of them. RANKING and the
 * four Any fields cannot be null. RAIN_MAX_VALUE is a Double, but its HISEX1_1H counterpart is a
 * String.
 */
data class MainRainHistory(
    var CITY: String?,
    var CITYCODE: String?,
    var COUNTRY: String?,
    var COUNTY:String?,
    var COUNTYCODE: String?,
    var ELEMENTCOUNT: Any,
    var HAPPENTIME: Any,
    var ISEXCLUDE: String?,
    var PROVINCE: String?,
    var PROVINCECODE: String?,
    var RAIN_MAX_BEGINTIME:String?,
    var RAIN_MAX_BEGINTIME_HISEX1_1H: String?,
    var RAIN_MAX_ENDTIME: String?,
    var RAIN_MAX_ENDTIME_HISEX1_1H:String?,
    var RAIN_MAX_HAPPENTIME: String?,
    var RAIN_MAX_HAPPENTIME_HISEX1_1H: String?,
    var RAIN_MAX_RANKVALUE:String?,
    var RAIN_MAX_VALUE: Double?,
    var RAIN_MAX_VALUE_HISEX1_1H: String?,
    var RANKING: Int,
    var STATIONCODE: String?,
    var STATIONELEMENT: String?,
    var STATIONHEIGHT: Double?,
    var STATIONLAT: Double?,
    var STATIONLAT_CORRECTION: Any,
    var STATIONLEVEL_TYPE:String?,
    var STATIONLEVEL_XZ: String?,
    var STATIONLON: Double?,
    var STATIONLON_CORRECTION: Any,
    var STATIONNAME:String?,
    var STATIONNAME_PINYIN: String?,
    var STATIONTYPE: String?,
    var TOWN: String? ,
    var VILLAGE: String?
)
