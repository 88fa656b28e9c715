/*
 * Carries a function descriptor, its parameter list and a version string, all nullable.
 */
package cn.com.cynovo.common_base.bean

data class WS2PostBean(
    val Function: WS2PostFunction?,

    val Params: List<WS2PostParam?>?,

    val Version: String?
)
