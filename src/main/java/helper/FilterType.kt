package helper

/** The element a climate-statistics ranking is filtered by: rain total, max or min temperature, max wind. */
enum class FilterType { RAIN, TMAX, TMIN, WIND }
