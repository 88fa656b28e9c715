/*
 * Holds a function name and its version; either may be null.
 */
package cn.com.cynovo.common_base.bean

data class WS2PostFunction(
    val Name: String?,
    val Version: String?,
)
