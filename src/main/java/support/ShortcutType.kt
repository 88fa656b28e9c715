package support

/** The app shortcuts ShortCutActivity opens (extra shortcut_name 1 to 4), as reported to analytics. */
enum class ShortcutType {
    WARN_LITE, RAIN_LITE, RADAR_LITE, FCST_RAIN
}
