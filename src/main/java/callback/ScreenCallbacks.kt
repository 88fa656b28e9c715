package callback

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import cn.com.cynovo.henanmeteor.ui.weatherupload.WeatherUploadActivity
import com.luck.picture.lib.entity.LocalMedia

/**
 * The screens' callbacks; n says which one, owner is the screen. 22: the photo preview
 * (PhotoSelectActivity) returned the photos that are left.
 */
class ScreenCallbacks(private val n: Int, private val owner: Any) : ActivityResultCallback<ActivityResult>,
    cn.com.cynovo.liveweather.adapter.CurrWeatherRankBaseAdapter.ItemCallback {

    /** 23: a lite rank row was tapped: its station page opens. */
    override fun onItemClick(item: cn.com.cynovo.liveweather.bean.LiveRankComparable) {
        if (n == 23 && owner is cn.com.cynovo.liveweather.ui.lite.LiveWeatherBaseFragment<*, *>) {
            owner.onBindArguments(android.os.Bundle().apply {
                putString("stationName", item.STATIONNAME)
                putString("stationCode", item.STATIONCODE)
                putDouble("longitude", item.STATIONLON)
                putDouble("latitude", item.STATIONLAT)
            })
        }
    }

    override fun onActivityResult(result: ActivityResult) {
        when (owner) {
            is WeatherUploadActivity -> if (n == 22 && result.resultCode == Activity.RESULT_OK) {
                val photos = result.data?.getParcelableArrayListExtra<LocalMedia>("photoList") ?: return
                owner.processSelectedMedia(photos)
            }
        }
    }
}
