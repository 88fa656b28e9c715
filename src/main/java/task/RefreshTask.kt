package task

import cn.com.cynovo.henanmeteor.ui.TyphoonFragment

/** n 5: the typhoon screen's timed refresh of the current typhoons (while auto refresh is on). */
class RefreshTask(private val n: Int, private val fragment: TyphoonFragment) : Runnable {
    override fun run() {
        if (fragment.isAutoRefresh && fragment.view != null) fragment.loadCurrentTyphoons()
    }
}
