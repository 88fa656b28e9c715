package cn.com.cynovo.henanmeteor.bean.comprehensive.decision

/**
 * A waterlogging station row: its 0-based rank and its name.
 */
data class Waterlogging(
    var rank: Int,
    var station: String?
)
