/*
 * Recolours LawFragment's tab labels when a page is selected: the selected tab's tv_tab text
 * becomes text_blue_main and all other tabs become text_A6. It reads the fragment's lateinit
 * pagerAdapter, which must be assigned before the first selection.
 */
package cn.com.cynovo.henanmeteor.ui

import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import cn.com.cynovo.henanmeteor.R

class TabPageChangeListener(private val fragment: LawFragment) : ViewPager.OnPageChangeListener {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        val pagerAdapter = fragment.pagerAdapter
        val length = pagerAdapter.count
        // Loops up to the adapter's page count, so the tab bar must hold at least that many tabs,
        // each containing a tv_tab view.
        for (i in 0 until length) {
            val tabView = fragment.binding.tabBar.getTabAt(i).findViewById<TextView>(R.id.tv_tab)
            if (i == position) {
                tabView.setTextColor(fragment.resources.getColor(R.color.text_blue_main))
            } else {
                tabView.setTextColor(fragment.resources.getColor(R.color.text_A6))
            }
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
    }
}
