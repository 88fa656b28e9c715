/*
 * Pairs a parameter's type string with a non-null value of any type.
 */
package cn.com.cynovo.common_base.bean

data class WS2PostParam(
    val Type: String,

    val Value: Any,
)
