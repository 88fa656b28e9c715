/*
 * Leaf level of the area tree, a plain class rather than a data class, so it has a no-argument
 * constructor and no generated equals or copy.
 */
package cn.com.cynovo.henanmeteor.bean.push

class County {
    var areacode: String? = null
    var arealevel: String? = null
    /**
     * Typed as Any, so nothing below a County is given a shape.
     */
    var children: List<Any>? = null
    var city: String? = null
    var citycode: String? = null
    var county: String? = null
    var countycode: String? = null
    var lat: Double? = null
    var lon: Double? = null
    var name: String? = null
    var permission: Int? = null
    var preareacode: String? = null
    var province: String? = null
    var provincecode: String? = null
    var stationcode: String? = null
    var stationname: String? = null
}
