package bridge

import android.app.Activity
import android.webkit.JavascriptInterface

/**
 * The "AppInteraction" object of the H5 map pages. The page calls it on the WebView's bridge
 * thread; each call reaches [callbackListener] on the main thread.
 */
class JsBridge(private val activity: Activity) {

    interface Callback {
        /** The page's own back button: leave the map screen. */
        fun onClosePage()

        /** A station tapped on the map: open its live page for the element shown. */
        fun onOpenStation(stationCode: String, stationName: String, longitude: Double, latitude: Double, element: String)
    }

    var callbackListener: Callback? = null

    @JavascriptInterface
    fun closePage() = post { it.onClosePage() }

    @JavascriptInterface
    fun openStation(stationCode: String, stationName: String, longitude: Double, latitude: Double, element: String) =
        post { it.onOpenStation(stationCode, stationName, longitude, latitude, element) }

    private fun post(call: (Callback) -> Unit) {
        activity.runOnUiThread { callbackListener?.let(call) }
    }
}
