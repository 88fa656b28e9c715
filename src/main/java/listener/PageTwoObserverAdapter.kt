package listener

import androidx.lifecycle.Observer
import cn.com.cynovo.henanmeteor.ui.cloud.CloudPageTwoFragment

/** The FY-4 page's view model events: n 0 a load finished (spinner off), n 1 the frames. */
class PageTwoObserverAdapter(private val page: CloudPageTwoFragment, private val n: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (n) {
            0 -> page.binding.refreshLayout.isRefreshing = false
            1 -> page.tabHelper.setData(value as? ArrayList<*> ?: ArrayList<Any>())
        }
    }
}
