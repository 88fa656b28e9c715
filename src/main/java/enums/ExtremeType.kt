package enums

/** The elements of the top-10 extreme table: rain total, highest and lowest temperature, strongest wind. */
enum class ExtremeType {
    RAIN,
    TEMPERATURE_MAX,
    TEMPERATURE_MIN,
    WIND
}
