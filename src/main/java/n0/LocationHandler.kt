package n0

import cn.com.cynovo.henanmeteor.ui.main.MainFragment
import cn.com.cynovo.henanmeteor.viewmodel.main.MainFragmentVM
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation

/**
 * Fixes of the home page's location client. A fix without a place is a failure unless a place is
 * already shown. The home page reloads on the first fix and when the device moves to another
 * district, but not while it shows a place picked by hand.
 */
class LocationHandler(private val fragment: MainFragment) : BDAbstractLocationListener() {

    override fun onReceiveLocation(location: BDLocation?) {
        if (!fragment.isAdded) return
        val vm = fragment.viewModel
        val last = vm.lastLocation
        if (location == null || location.city == null || location.latitude == 0.0 || location.longitude == 0.0) {
            if (last == null) vm.onLocationFailed()
            return
        }
        if (last != null && vm.locating.get() != true) return
        if (last != null && last.city == location.city && last.district == (location.district ?: "")) return
        MainFragment.onLocationReported(fragment, MainFragmentVM.toLocationInfo(location))
    }
}
