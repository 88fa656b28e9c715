package upload

import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationListener
import cn.com.cynovo.henanmeteor.ui.weatherupload.WeatherUploadActivity

/** The report's one location fix: kept for the upload's coordinates. */
class UploadLocationListener(private val activity: WeatherUploadActivity) : AMapLocationListener {

    override fun onLocationChanged(location: AMapLocation) {
        activity.location = location
    }
}
