package listener

import androidx.lifecycle.Observer
import cn.com.cynovo.henanmeteor.ui.cloud.CloudPageOneFragment

/** The FY-2 page's view model events: n 0 a load finished (spinner off), n 1 the frames. */
class ObserverAdapter(private val page: CloudPageOneFragment, private val n: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (n) {
            0 -> page.binding.refreshLayout.isRefreshing = false
            1 -> page.tabHelper.setData(value as? ArrayList<*> ?: ArrayList<Any>())
        }
    }
}
