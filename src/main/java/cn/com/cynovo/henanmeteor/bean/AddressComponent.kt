/*
 * Holds address parts by administrative level; only city is typed Any? rather than String?.
 */
package cn.com.cynovo.henanmeteor.bean

data class AddressComponent(
    var adcode: String?,
    var city: Any?,
    var district: String?,
    var province: String?,
    var township: String?
)
