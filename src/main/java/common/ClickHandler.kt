package common

import android.view.View
import cn.com.cynovo.liveweather.ui.lite.LiveWeatherFragment

/** Click handlers of the live screens' title bars; n says which. 10: back from the lite list. */
class ClickHandler(private val n: Int, private val owner: Any) : View.OnClickListener {

    override fun onClick(v: View) {
        when (owner) {
            // Opened from a home tile it sits on the back stack; as a shortcut or widget page it is the activity's only page.
            is LiveWeatherFragment -> if (n == 10) owner.parentFragmentManager.let { fm ->
                if (fm.backStackEntryCount > 0) fm.popBackStack() else owner.requireActivity().finish()
            }
        }
    }
}
