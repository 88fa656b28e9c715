package listener

import android.view.View
import cn.com.cynovo.henanmeteor.ui.main.LocationsFragment
import cn.com.cynovo.henanmeteor.ui.fcstweather.BaseSingleFcstFragment
import cn.com.cynovo.henanmeteor.ui.cloud.CloudFragment
import cn.com.cynovo.henanmeteor.ui.cloud.CloudPageOneFragment
import cn.com.cynovo.henanmeteor.ui.cloud.CloudPageTwoFragment
import cn.com.cynovo.henanmeteor.ui.xradar.XRadarFragment
import cn.com.cynovo.henanmeteor.ui.xradar.XRadarPageOneFragment
import cn.com.cynovo.henanmeteor.ui.xradar.XRadarPageTwoFragment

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
            // 0: share the shown page's frames as a GIF; 1: back (from a home tile it sits on the back stack)
            is CloudFragment -> when (n) {
                0 -> owner.childFragmentManager.fragments.forEach {
                    val shown = owner.binding.viewPager.currentItem
                    if (it is CloudPageOneFragment && shown == 0) it.tabHelper?.generateGif()
                    if (it is CloudPageTwoFragment && shown == 1) it.tabHelper?.generateGif()
                }
                1 -> owner.parentFragmentManager.let { fm ->
                    if (fm.backStackEntryCount > 0) fm.popBackStack() else owner.requireActivity().finish()
                }
            }
            // 0: back; 1: share the shown page's frames as a GIF
            is XRadarFragment -> when (n) {
                0 -> owner.parentFragmentManager.let { fm ->
                    if (fm.backStackEntryCount > 0) fm.popBackStack() else owner.requireActivity().finish()
                }
                1 -> owner.childFragmentManager.fragments.forEach {
                    val shown = owner.binding.viewPager.currentItem
                    if (it is XRadarPageOneFragment && shown == 0) it.pageHelper?.generateGif()
                    if (it is XRadarPageTwoFragment && shown == 1) it.shareAnimation()
                }
            }
        }
    }
}
