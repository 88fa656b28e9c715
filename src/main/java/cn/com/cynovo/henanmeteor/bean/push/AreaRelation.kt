/*
 * Root of an area tree whose children are City nodes, each holding County nodes.
 */
package cn.com.cynovo.henanmeteor.bean.push

data class AreaRelation(
    var areacode: String?,
    var arealevel: String?,
    var children: List<City>?,
    var lat: Double?,
    var lon: Double?,
    var name: String?
)
