package D

/**
 * What is reported with the old_version_info event: app version, user, where, and the device.
 */
data class DeviceInfo(
    val versionName: String,
    val userId: String,
    val address: String,
    val manufacturer: String,
    val model: String,
    val release: String
)
