/*
 * Holds one area record with province, city, county and town names and codes, a lat/lon pair,
 * southwest and northeast coordinate lists, and untyped children.
 */
package cn.com.cynovo.common_base.bean

data class Town(
    val areacode: String,
    val arealevel: String,
    val children: List<Any>,
    val city: String,
    val citycode: String,
    val county: String,
    val countycode: String,
    val lat: Double,
    val lon: Double,
    val name: String,
    val northeast: List<Double>,
    val preareacode: String,
    val province: String,
    val provincecode: String,
    val southwest: List<Double>,
    val stationcode: String,
    val stationname: String,
    val town: String,
    val towncode: String
)
