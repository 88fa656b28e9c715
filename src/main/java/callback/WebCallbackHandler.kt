package callback

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import bridge.JsBridge
import cn.com.cynovo.common_base.ContainerActivity
import util.AppUtils

/**
 * The H5 map's bridge calls; n 0 is the home tile's map (added over the home page with the back
 * stack), 1 the /live/map route (alone in its ContainerActivity).
 */
class WebCallbackHandler(private val fragment: Fragment, private val n: Int) : JsBridge.Callback {

    override fun onClosePage() {
        if (n == 0) fragment.parentFragmentManager.popBackStack() else fragment.requireActivity().finish()
    }

    /** Opens /live/station in the fragment host, as the home page's station line does, for the current hour. */
    override fun onOpenStation(stationCode: String, stationName: String, longitude: Double, latitude: Double, element: String) {
        val bundle = Bundle().apply {
            putString("stationName", stationName)
            putString("stationCode", stationCode)
            putString("time", AppUtils.formatTime(System.currentTimeMillis()))
            putDouble("longitude", longitude)
            putDouble("latitude", latitude)
            putString("weatherElementStr", element)
        }
        fragment.startActivity(Intent(fragment.requireContext(), ContainerActivity::class.java)
            .putExtra("fragment_path", "/live/station")
            .putExtra("bundle", bundle))
    }
}
