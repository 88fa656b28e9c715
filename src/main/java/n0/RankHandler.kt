package n0

import androidx.lifecycle.Observer
import cn.com.cynovo.henanmeteor.ui.main.MainFragment

/** The wind rank list (rankData) of the home page's rank card arrived. */
class RankHandler(private val fragment: MainFragment) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        RankLists.arrived(fragment, 1)
    }
}
