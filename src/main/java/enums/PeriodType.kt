package enums

/** The periods of the climate statistics (气候统计); searchId is the period argument of the history query. */
enum class PeriodType(val searchId: Int, val title: String) {
    DAY(1, "今日"),
    WEEK(2, "本周"),
    MONTH(3, "本月"),
    YEAR(4, "本年")
}
