package A

import cn.com.cynovo.common_base.bean.LocationInfo

/**
 * Holds the place the home page shows (the device's or the one picked), for screens opened from it.
 */
class LocationStore private constructor() {

    var location: LocationInfo? = null
        private set

    fun updateLocation(info: LocationInfo) {
        location = info
    }

    companion object {
        private val instance = LocationStore()

        @JvmStatic
        fun getInstance() = instance
    }
}
