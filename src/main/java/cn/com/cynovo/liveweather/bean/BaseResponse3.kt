/*
 * Generic response wrapper whose success depends only on the Result string.
 */
package cn.com.cynovo.liveweather.bean

/**
 * 统一返回数据类
 */
class BaseResponse3<T> {

    var Result: String = "false"//true:成功，false:失败
    var ErrorCode: String = ""
    var ErrorMessage: String = ""
    var Data: T? = null
        private set

    /**
     * Exact, case-sensitive match, so any value other than "true" counts as failure.
     */
    fun isSuccess(): Boolean {
        return Result == "true"
    }
}
