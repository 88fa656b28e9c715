/*
 * One observer class serves three LiveData streams, picked by n. For 0 and 1, a true value shows
 * the loading dialog, and any other value hides it and highlights the wind or radar tab. For 2, a
 * grid replaces the wind-route helper.
 */
package typhoon

import android.view.View
import androidx.lifecycle.Observer
import cn.com.cynovo.henanmeteor.helper.WindRouteHelper
import cn.com.cynovo.henanmeteor.ui.TyphoonFragment

/** n 0 satellite loading, 1 radar loading (the tab lights up when done), 2 wind-field grid arrived. */
class ViewStateObserver(private val fragment: TyphoonFragment, private val n: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val b = fragment.binding
        when (n) {
            0, 1 -> if (value == true) {
                fragment.showLoading()
            } else {
                fragment.dismissLoading()
                if (n == 0) fragment.selectTab(b.ivWindTab, b.tvWindTab, true)
                else fragment.selectTab(b.ivRadarTab, b.tvRadarTab, true)
            }
            2 -> {
                val grid = value as? WindRouteHelper.Grid ?: return
                fragment.viewModel.dismissLoading()
                // The layer is built only while the route is shown. The old helper's timer is
                // cancelled first, so the previous helper stops redrawing the layer.
                if (!fragment.isRouteShown) return
                fragment.viewModel.routeHelper?.timer?.cancel()
                val helper = WindRouteHelper(b.routeLayer, fragment.aMap!!, grid)
                fragment.viewModel.routeHelper = helper
                helper.start()
                b.routeLegend.visibility = View.VISIBLE
            }
        }
    }
}
