/*
 * Recolours the tab titles when the pager selects a page. The selected tab's tab_name_text gets
 * view_bg_color and every other tab gets tab_unselect. Scroll callbacks do nothing.
 */
package cn.com.cynovo.henanmeteor.ui.decision

import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import cn.com.cynovo.henanmeteor.R

class TabPageChangeListener(val fragment: ServiceMaterialFragment) : ViewPager.OnPageChangeListener {

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        // pagerAdapter is lateinit, so it must be assigned before the first page change or this
        // throws UninitializedPropertyAccessException.
        val pagerAdapter = fragment.pagerAdapter
        // The loop runs over the adapter's page count: four for province users, one otherwise.
        for (i in 0 until pagerAdapter.count) {
            // getTabAt returns null past the last tab, so having fewer tab views than adapter
            // pages throws here.
            val tabItem = fragment.binding.tabLayout.getTabAt(i)
            val title = tabItem.findViewById<TextView>(R.id.tab_name_text)
            if (i == position) {
                title.setTextColor(fragment.resources.getColor(R.color.view_bg_color))
            } else {
                title.setTextColor(fragment.resources.getColor(R.color.tab_unselect))
            }
        }
    }

    override fun onPageScrollStateChanged(state: Int) {

    }

}
