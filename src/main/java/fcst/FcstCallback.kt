package fcst

/** The element a forecast-query page loads (WeatherType): the image type code of its query. */
interface FcstCallback {
    val typeCode: String
}
