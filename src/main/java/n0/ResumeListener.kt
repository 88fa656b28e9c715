package n0

import androidx.fragment.app.FragmentManager
import cn.com.cynovo.henanmeteor.helper.PageStatistics
import cn.com.cynovo.henanmeteor.ui.main.MainFragment

/** n 1: the screens over the home page were all closed, so the home page shows again. */
class ResumeListener(private val fragment: MainFragment, private val n: Int) : FragmentManager.OnBackStackChangedListener {
    override fun onBackStackChanged() {
        if (n == 1 && fragment.isAdded && fragment.parentFragmentManager.backStackEntryCount == 0) {
            PageStatistics.onPageStart("首页")
        }
    }
}
