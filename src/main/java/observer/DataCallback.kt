package observer

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.cynovo.common_base.libs.recyclerview.wrapper.HeaderAndFooterWrapper
import cn.com.cynovo.henanmeteor.adapter.main.LocationsAdapter
import cn.com.cynovo.henanmeteor.bean.main.LocationPrev
import cn.com.cynovo.henanmeteor.ui.main.LocationsFragment
import d0.LocationItemListener

/** Puts data that a screen's view model delivers on the screen; owner is the screen, n the data. */
class DataCallback(private val n: Int, private val owner: Any) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (owner) {
            // 7: the location history under the current-location header
            is LocationsFragment -> {
                @Suppress("UNCHECKED_CAST")
                val locations = ArrayList(value as List<LocationPrev>)
                owner.locationsAdapter = LocationsAdapter(owner.requireContext(), locations, LocationItemListener(owner, locations))
                owner.headerFooterWrapper = HeaderAndFooterWrapper(owner.locationsAdapter)
                owner.headerFooterWrapper.addHeaderView(owner.headerView)
                owner.binding.recyclerView.layoutManager = LinearLayoutManager(owner.requireContext())
                owner.binding.recyclerView.adapter = owner.headerFooterWrapper
            }
        }
    }
}
