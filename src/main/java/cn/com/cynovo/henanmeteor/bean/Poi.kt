package cn.com.cynovo.henanmeteor.bean

/**
 * A point of interest in AMap's reverse-geocode answer; all fields may be missing.
 */
data class Poi(
    var id: String?,
    var name: String?,
    var address: String?,
    var location: String?
)
