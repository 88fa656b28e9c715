package listener

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import holders.LazyHolder

/** Pull-to-refresh of a bound layout: runs the view model's refresh command (none: nothing). */
class RefreshListener(private val command: LazyHolder?) : SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        command?.execute()
    }
}
