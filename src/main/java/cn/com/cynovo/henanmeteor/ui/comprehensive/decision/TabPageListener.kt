/*
 * Recolors tab titles when the pager selects a page, and both scroll callbacks do nothing. It
 * reads pagerAdapter from ServiceMaterialFragment, a lateinit field, so it must not fire before
 * that field is assigned.
 */
package cn.com.cynovo.henanmeteor.ui.comprehensive.decision

import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import cn.com.cynovo.henanmeteor.R

/**
 * page滑动监听器
 *
 */
class TabPageListener(val fragment: ServiceMaterialFragment) : ViewPager.OnPageChangeListener {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {
        val adapter = fragment.pagerAdapter
        // Example: with four tabs and position 2, index 2 turns theme_blue while indexes 0, 1 and
        // 3 turn black.
        repeat(adapter.count) { index ->
            val tvTitle: TextView =
                fragment.binding.tab.a(index).findViewById(R.id.tv_title)

            if (index == position) {
                tvTitle.setTextColor(fragment.resources.getColor(R.color.theme_blue))
            } else {
                tvTitle.setTextColor(fragment.resources.getColor(R.color.black))
            }
        }
    }

    override fun onPageScrollStateChanged(state: Int) {}
}
