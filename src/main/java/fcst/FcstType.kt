package fcst

/**
 * The forecast image products: element and period as the server's type and sub codes. region is
 * set on the product before each request (the page's area code; "86" for the national map); an
 * empty region, the whole province, asks for Henan's code.
 */
enum class FcstType(val typeCode: String, val subCode: String) {
    RAIN_3("i_hn_rainpng_app2", "03"),
    RAIN_24("i_hn_rainpng_app2", "24"),
    RAIN_NATIONNAL("i_qg_rainpng_app2", "24"),
    TEMP_HIGH("i_hn_tmppng_app2", "max"),
    TEMP_LOW("i_hn_tmppng_app2", "min"),
    TEMP_V("i_hn_tmppng_app2", "chg"),
    WIND_12("i_hn_windpng_app2", "12"),
    VIS_12("i_hn_vispng_app2", "12");

    var region: String = ""

    val areaCode: String
        get() = region.ifEmpty { PROVINCE_CODE }

    companion object {
        const val PROVINCE_CODE = "410000"
    }
}
