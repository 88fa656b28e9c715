package cn.com.cynovo.henanmeteor.bean

/**
 * An area of interest in AMap's reverse-geocode answer; all fields may be missing.
 */
data class Aoi(
    var id: String?,
    var name: String?,
    var adcode: String?,
    var location: String?
)
