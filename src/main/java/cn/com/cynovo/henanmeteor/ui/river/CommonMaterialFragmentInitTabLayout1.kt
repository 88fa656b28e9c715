/*
 * Keeps the tab strip of CommonMaterialFragment coloured by selection: on each page selection it
 * walks every tab, setting the selected one dark and the rest gray; scroll callbacks are ignored.
 */
package cn.com.cynovo.henanmeteor.ui.river

import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import cn.com.cynovo.henanmeteor.R

class CommonMaterialFragmentInitTabLayout1(val fragment: CommonMaterialFragment) :
    ViewPager.OnPageChangeListener {
    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageScrolled(
        position: Int, positionOffset: Float, positionOffsetPixels: Int
    ) {

    }

    override fun onPageSelected(position: Int) {
        // This reads the fragment's lateinit pagerAdapter, so it only works after initTabLayout
        // has assigned it; count gives one tab per page title.
        fragment.pagerAdapter.run {
            //选中的Tab标题用深色，其余恢复灰色
            for (i in 0 until count) {
                // Every tab view is common_pager_tab_item's TextView tv_tab.
                val tabTitle = fragment.binding.tabBar.getTabAt(i)
                    .findViewById<TextView>(R.id.tv_tab)
                if (i == position) {
                    tabTitle.setTextColor(fragment.resources.getColor(R.color.sr_black_333))
                } else {
                    tabTitle.setTextColor(fragment.resources.getColor(R.color.sr_gray_666))
                }
            }
        }
    }
}
