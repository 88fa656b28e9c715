/*
 * Groups village entries under one area code; each names its place and gives plant and harvest
 * areas.
 */
package cn.com.cynovo.henanmeteor.bean

data class FarmWork(
    val areacode: String,
    val children: List<Children>
) {
    /**
     * Unlike the outer areacode, this one is nullable.
     */
    data class Children(
        val areacode: String?,  // the village's
        val city: String,
        val county: String,
        val harvestArea: Int,
        val plantArea: Int,
        val town: String,
        val village: String
    )
}
