/*
 * Holds an area record as a fixed three-level tree of immutable data classes: the top record lists
 * Children, each Children lists ChildrenX, and ChildrenX ends the typed nesting. Values come only
 * through constructors, and data-class equality compares every field, nested lists included.
 */
package cn.com.cynovo.common_base.bean

data class CityCountyRelation(
    val areacode: String,
    val arealevel: String,
    val children: List<Children>,
    val lat: Double,
    val lon: Double,
    val name: String,
    val northeast: List<Double>,
    val southwest: List<Double>
) {
    /**
     * Second level; it repeats province, city and county fields beside its own codes, so an entry
     * reads without its parent.
     */
    data class Children(
        val areacode: String,
        val arealevel: String,
        val children: List<ChildrenX>,
        val city: String,
        val citycode: String,
        val county: String,
        val lat: Double,
        val lon: Double,
        val name: String,
        val northeast: List<Double>,
        val preareacode: String,
        val province: String,
        val provincecode: String,
        val southwest: List<Double>,
        val stationcode: String,
        val stationname: String
    )

    /**
     * Third level; same fields as Children plus countycode, with children typed Any, so deeper
     * entries carry no checked type.
     */
    data class ChildrenX(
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
        val stationname: String
    )
}
