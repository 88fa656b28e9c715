/*
 * Holds nullable, mutable attributes describing one IP address's network, location and country.
 */
package cn.com.cynovo.common_base.bean

/**
 * Every field accepts null, so a record can be built with any subset missing; postal is typed
 * Any?, so readers must check its runtime type before use.
 */
data class IpInfo2(
    var asn: String?,
    var city: String?,
    var continent_code: String?,
    var country: String?,
    var country_area: Double?,
    var country_calling_code: String?,
    var country_capital: String?,
    var country_code: String?,
    var country_code_iso3: String?,
    var country_name: String?,
    var country_population: Int?,
    var country_tld: String?,
    var currency: String?,
    var currency_name: String?,
    var in_eu: Boolean?,
    var ip: String?,
    var languages: String?,
    var latitude: Double?,
    var longitude: Double?,
    var org: String?,
    var postal: Any?,
    var region: String?,
    var region_code: String?,
    var timezone: String?,
    var utc_offset: String?,
    var version: String?
)
