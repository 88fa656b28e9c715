package rain

/**
 * The home page's live rank lists: 24-hour rain, the hour's maximum wind, the hour's minimum
 * visibility. label is the list's title, unit the value's unit.
 */
enum class RainPeriod(val label: String, val unit: String) {
    RAIN_24("24小时降水", "mm"),
    WIND("极大风速", "m/s"),
    VIS("最低能见度", "m")
}
