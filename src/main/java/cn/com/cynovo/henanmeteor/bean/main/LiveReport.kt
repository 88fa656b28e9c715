package cn.com.cynovo.henanmeteor.bean.main

/**
 * 天气直播播报
 */
data class LiveReport(
    var contentText: String?
)
