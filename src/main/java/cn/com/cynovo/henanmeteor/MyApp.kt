package cn.com.cynovo.henanmeteor

import android.app.Application
import android.content.Context
import androidx.lifecycle.MutableLiveData
import cn.com.cynovo.common_base.bean.LocationInfo
import cn.com.cynovo.common_base.bean.UserCommon
import cn.com.cynovo.common_base.http.RetrofitClient
import cn.com.cynovo.henanmeteor.bean.UserInfo

/**
 * The application. Its callers read the signed-in user, the location and the app context under
 * several names: each has one home here and the other names point at it.
 */
class MyApp : Application() {

    override fun onCreate() {
        super.onCreate()
        application = this
        versionName = packageManager.getPackageInfo(packageName, 0).versionName ?: ""
        RetrofitClient.baseUrl = host
    }

    companion object {
        const val host = "http://203.0.113.10:10003/"

        @JvmStatic
        lateinit var application: MyApp

        @JvmStatic
        val appContext: Context get() = application

        @JvmStatic
        val context: Context get() = application

        /** The signed-in user; ApiService.saveUserInfo sets it. */
        @JvmStatic
        var userInfo = UserInfo()

        @JvmStatic
        val user get() = userInfo

        @JvmStatic
        val userArea get() = userInfo

        @JvmStatic
        val currentArea get() = userInfo

        @JvmStatic
        val areaConfig get() = userInfo

        @JvmStatic
        val userCommon: UserCommon
            get() = UserCommon(userInfo.token, userInfo.areaLevel, userInfo.userLevelAdCode, userInfo.cityCode)

        /** The place shown on the home page: the device's fix or a picked place. */
        @JvmStatic
        val locationLiveData = MutableLiveData<LocationInfo>()

        @JvmStatic
        val currLocationLiveData get() = locationLiveData

        /** The device's own fix (MainFragment's location report); a picked place leaves it. */
        @JvmStatic
        var lastLocation: LocationInfo? = null

        @JvmStatic
        var currentLocation: LocationInfo?
            get() = lastLocation
            set(value) {
                lastLocation = value
            }

        @JvmStatic
        val currLocationInfo: LocationInfo? get() = lastLocation

        @JvmStatic
        val locationInfo: LocationInfo? get() = lastLocation

        @JvmStatic
        val location: LocationInfo? get() = lastLocation

        /** Umeng app key: the stand-in needs none. */
        @JvmStatic
        val appKey = ""

        @JvmStatic
        var versionName = ""

        @JvmStatic
        val sessionKey get() = versionName

        @JvmStatic
        var TEMP_RAIN_PERMISSION = false

        @JvmStatic
        var radarShortcut = false

        @JvmStatic
        var liveRainShortcut = false

        @JvmStatic
        var fcstRainShortcut = false

        @JvmStatic
        var warnShortcut = false
    }
}
