/*
 * Mutable record of one live answer: its time span, error fields, result and rain Data.
 */
package cn.com.cynovo.liveweather.bean

data class LiveDesc(
    var BeginTime: String?,
    var Data: Data?,
    var EndTime: String?,
    var ErrorCode: String?,
    var ErrorMessage: Any?,
    var Result: String?
)
