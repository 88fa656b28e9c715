/*
 * Address with its components and aoi, poi and road lists; any field may be null.
 */
package cn.com.cynovo.henanmeteor.bean

data class Regeocode(
    var addressComponent: AddressComponent?,
    var aois: List<Aoi>?,
    var formatted_address: String?,
    var pois: List<Poi>?,
    var roads: List<Road>?
)
