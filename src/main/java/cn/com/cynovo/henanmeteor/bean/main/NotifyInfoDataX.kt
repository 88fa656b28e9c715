package cn.com.cynovo.henanmeteor.bean.main

/**
 * One alarm notice.
 */
data class NotifyInfoDataX(
    var content: String? = null
)
