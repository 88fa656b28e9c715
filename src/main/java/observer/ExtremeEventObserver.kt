package observer

import androidx.lifecycle.Observer
import cn.com.cynovo.henanmeteor.ui.extreme.ExtremeTodayFragment

/** The climate statistics' place changed: the period page shows it is loading the new station. */
class ExtremeEventObserver(private val fragment: ExtremeTodayFragment, private val n: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        fragment.binding.refreshLayout.isEnabled = true
        fragment.binding.refreshLayout.isRefreshing = true
    }
}
