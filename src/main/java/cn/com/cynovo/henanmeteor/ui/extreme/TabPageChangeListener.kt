/*
 * Recolours tab titles on page selection: the selected tab turns white and every other tab takes
 * textDesc. It reads the count from the fragment's pagerAdapter and the tab views from its
 * binding, so it depends on initData having set both.
 */
package cn.com.cynovo.henanmeteor.ui.extreme

import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import cn.com.cynovo.henanmeteor.R

// tab 切换与fragment调用，监听适配字体颜色
class TabPageChangeListener(val fragment: ExtremeFragment) : ViewPager.OnPageChangeListener {
    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int,
    ) {
    }

    override fun onPageSelected(position: Int) {
        // Assumes the tab container has one child per adapter page, each holding a tab_text view.
        for (i in 0 until fragment.pagerAdapter!!.count) {
            val pos = fragment.binding!!.tabLayout.tabsContainer.getChildAt(i)
            val view = pos.findViewById<TextView>(R.id.tab_text)
            if (i == position) {//选中效果
                view.setTextColor(fragment.resources.getColor(R.color.white))
            } else {
                view.setTextColor(fragment.resources.getColor(R.color.textDesc))
            }
        }
    }

    override fun onPageScrollStateChanged(state: Int) {}
}
