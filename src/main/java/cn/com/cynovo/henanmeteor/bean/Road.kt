/*
 * Holds only a road name, which may be null.
 */
package cn.com.cynovo.henanmeteor.bean

data class Road(
    var name: String?
)
