package cn.com.cynovo.henanmeteor.bean.comprehensive.extreme

/**
 * A station row of the top-10 extreme table: per element, its value and when it happened (rain: the
 * end of the total).
 */
class Top10Extreme {
    var STATIONNAME: String? = null
    var CITY: String? = null
    var COUNTY: String? = null
    var RAIN_SUM_VALUE: Float? = null
    var RAIN_SUM_ENDTIME: String? = null
    var AIRTEMP_MAX_VALUE: Float? = null
    var AIRTEMP_MAX_HAPPENTIME: String? = null
    var AIRTEMP_MIN_VALUE: Float? = null
    var AIRTEMP_MIN_HAPPENTIME: String? = null
    var WIND_MAX_SPEEDVALUE: Float? = null
    var WIND_MAX_HAPPENTIME: String? = null
}
