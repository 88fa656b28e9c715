package location

import cn.com.cynovo.henanmeteor.MyApp

/** The device's last located place, as the live screens read it. */
class LocationProvider private constructor() {

    val location: Any? get() = MyApp.locationInfo

    companion object {
        private val INSTANCE = LocationProvider()

        @JvmStatic
        fun getInstance(): LocationProvider = INSTANCE
    }
}
