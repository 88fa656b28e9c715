package listener

import android.view.View
import cn.com.cynovo.henanmeteor.ui.main.LocationsFragment
import cn.com.cynovo.henanmeteor.ui.fcstweather.BaseSingleFcstFragment

/** Click handlers of a screen's fixed views; owner is the screen and n says which view. */
class ClickListener(private val owner: Any, private val n: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (owner) {
            // 0: the search entry opens the search box; 1: back
            is LocationsFragment -> when (n) {
                0 -> owner.binding.searchView.showSearch()
                1 -> owner.requireActivity().onBackPressed()
            }
            // 0: the previous region, 1: the next
            is BaseSingleFcstFragment -> owner.stepRegion(if (n == 0) -1 else 1)
        }
    }
}
