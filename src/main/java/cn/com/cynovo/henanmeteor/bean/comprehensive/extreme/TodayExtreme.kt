package cn.com.cynovo.henanmeteor.bean.comprehensive.extreme

/**
 * A station's extremes of one period (ZDZSTAT.GetExtremeHisDataByStationcodeAndQueryTime): for rain
 * total, max and min temperature and max wind, the period's VALUE and its TIME, the historic extreme
 * HISVALUE of EXTIME, the value's rank EXRANK among the years, and BREAK when it beats the record.
 */
class TodayExtreme {
    var STATIONCODE: String? = null
    var STATIONNAME: String? = null

    var RAINSUMMAXVALUE: Float? = null
    var RAINSUMMAXHISVALUE: Float? = null
    var RAINSUMMAXEXTIME: String? = null
    var RAINSUMMAXEXRANK: Int? = null
    var RAINSUMMAXBREAK: Boolean? = null
    var RAINSUMMAXTIME: String? = null

    var AIRTEMPMAXVALUE: Float? = null
    var AIRTEMPMAXHISVALUE: Float? = null
    var AIRTEMPMAXEXTIME: String? = null
    var AIRTEMPMAXEXRANK: Int? = null
    var AIRTEMPMAXBREAK: Boolean? = null
    var AIRTEMPMAXTIME: String? = null

    var AIRTEMPMINVALUE: Float? = null
    var AIRTEMPMINHISVALUE: Float? = null
    var AIRTEMPMINEXTIME: String? = null
    var AIRTEMPMINEXRANK: Int? = null
    var AIRTEMPMINBREAK: Boolean? = null
    var AIRTEMPMINTIME: String? = null

    var WINDSPEEDMAXVALUE: Float? = null
    var WINDSPEEDMAXHISVALUE: Float? = null
    var WINDSPEEDMAXEXTIME: String? = null
    var WINDSPEEDMAXEXRANK: Int? = null
    var WINDSPEEDMAXBREAK: Boolean? = null
    var WINDSPEEDMAXTIME: String? = null
}
