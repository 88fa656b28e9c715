/*
 * Generic wrapper for an answer made of a Name and a mutable Rows list of T.
 */
package cn.com.cynovo.liveweather.bean

data class BaseResponse<T>(val Name: String?, val Rows: MutableList<T>)
