/*
 * Middle level of the area tree: a City lists its County children and carries its own codes,
 * coordinates and station fields.
 */
package cn.com.cynovo.henanmeteor.bean.push

data class City(
    var areacode: String?,
    var arealevel: String?,
    var children: List<County>?,
    var city: String?,
    var citycode: String?,
    var county: String?,
    var lat: Double?,
    var lon: Double?,
    var name: String?,
    var preareacode: String?,
    var province: String?,
    var provincecode: String?,
    var stationcode: String?,
    var stationname: String?
)
