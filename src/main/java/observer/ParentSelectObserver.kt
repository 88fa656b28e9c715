package observer

import androidx.lifecycle.Observer
import cn.com.cynovo.henanmeteor.ui.cloud.CloudFragment
import cn.com.cynovo.henanmeteor.ui.cloud.CloudPageOneFragment
import cn.com.cynovo.henanmeteor.ui.cloud.CloudPageTwoFragment

/**
 * A page watching its host's tab selection (the selected index). The event reaches one observer
 * only, so whichever page hears it pauses every page of the host that is no longer shown. n names
 * the page (1: FY-2, tab 0; 2: FY-4, tab 1).
 */
class ParentSelectObserver(private val n: Int, private val page: Any, private val host: Any) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        if (host !is CloudFragment) return
        for (f in host.childFragmentManager.fragments) {
            when (f) {
                is CloudPageOneFragment -> if (value != 0) f.tabHelper?.pause()
                is CloudPageTwoFragment -> if (value != 1) f.tabHelper?.pause()
            }
        }
    }
}
