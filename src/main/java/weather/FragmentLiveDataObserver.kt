package weather

import android.view.View
import androidx.lifecycle.Observer
import bus.RxBus
import cn.com.cynovo.liveweather.ui.station.StationFragment

/**
 * The station page's results; n says which. 0: the forecast at the station goes to the element
 * tabs (RxBus); 1: the station list is there: the navigation strip shows.
 */
class FragmentLiveDataObserver(private val page: StationFragment, private val n: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        if (value == null) return
        when (n) {
            0 -> RxBus.getDefault().post(value)
            1 -> page.binding.constantNav.visibility = View.VISIBLE
        }
    }
}
