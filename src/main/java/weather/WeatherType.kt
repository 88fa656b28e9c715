package weather

import fcst.FcstCallback
import fcst.FcstType

/** The elements of the forecast-query pages, with the image type code each one asks for. */
enum class WeatherType(override val typeCode: String) : FcstCallback {
    RAIN(FcstType.RAIN_24.typeCode),
    TEMP(FcstType.TEMP_HIGH.typeCode),
    WIND(FcstType.WIND_12.typeCode),
    VIS(FcstType.VIS_12.typeCode)
}
