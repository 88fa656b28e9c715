/*
 * Handles the title bar buttons by n. 0 goes through the activity's back handling. 1 sends the URL
 * of the selected tab's image as plain text through a chooser.
 */
package fcst

import android.content.Intent
import android.view.View
import cn.com.cynovo.henanmeteor.ui.fcstweather.BaseFcstWeatherFragment
import cn.com.cynovo.henanmeteor.ui.fcstweather.FcstWeatherFragment

/** The forecast-query title bar: 0 back, 1 shares the shown page's image. */
class TabClickListener(private val owner: FcstWeatherFragment, private val n: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (n) {
            0 -> owner.requireActivity().onBackPressed()
            1 -> {
                // Nothing is shared when the shown page is not a forecast page, or when its
                // selected tab has no image yet, as happens before its images load.
                val page = owner.currentFragment as? BaseFcstWeatherFragment ?: return
                val image = page.images.getOrNull(page.selectedTabIndex) ?: return
                val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, image.url)
                owner.startActivity(Intent.createChooser(send, "分享"))
            }
        }
    }
}
