/*
 * Recolors the extreme screen's tab titles when a page is selected, and both scroll callbacks do
 * nothing. ExtremeFragment paints the default tab once itself. pagerAdapter is read with !!, so a
 * callback that arrives before initView assigns it throws.
 */
package cn.com.cynovo.henanmeteor.ui.comprehensive.extreme

import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import cn.com.cynovo.henanmeteor.R

/**
 * page滑动监听器
 *
 */
class TabPageListener(val fragment: ExtremeFragment) : ViewPager.OnPageChangeListener {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {
        val adapter = fragment.pagerAdapter!!
        // Example: with three tabs and position 0, index 0 turns theme_blue while indexes 1 and 2
        // turn black.
        repeat(adapter.count) { index ->
            val tvTitle: TextView =
                fragment.binding.tabFcst.a(index).findViewById(R.id.tv_title)

            if (index == position) {
                tvTitle.setTextColor(fragment.resources.getColor(R.color.theme_blue))
            } else {
                tvTitle.setTextColor(fragment.resources.getColor(R.color.black))
            }
        }
    }

    override fun onPageScrollStateChanged(state: Int) {}
}
