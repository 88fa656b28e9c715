/*
 * Holds one location lookup result as seven nullable strings, all reassignable after construction.
 */
package cn.com.cynovo.common_base.bean

data class LonLatInfo(
    var adcode: String?,
    var city: String?,
    var info: String?,
    var infocode: String?,
    var province: String?,
    var rectangle: String?,
    var status: String?
)
