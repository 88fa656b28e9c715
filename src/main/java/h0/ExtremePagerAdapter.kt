package h0

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import cn.com.cynovo.henanmeteor.ui.extreme.ExtremeFragment
import cn.com.cynovo.henanmeteor.ui.extreme.ExtremeNotTodayFragment
import cn.com.cynovo.henanmeteor.ui.extreme.ExtremeTodayFragment
import enums.PeriodType

/**
 * The climate statistics' pages, one a period (PeriodType order): WEEK is the not-today page, the
 * others the extremes page. Lazy pages load when shown (user-visible hint).
 */
@Suppress("DEPRECATION")
class ExtremePagerAdapter(private val fragment: ExtremeFragment, fm: FragmentManager) :
    FragmentPagerAdapter(fm, BEHAVIOR_SET_USER_VISIBLE_HINT) {

    override fun getCount() = PeriodType.values().size

    override fun getItem(position: Int): Fragment {
        val period = PeriodType.values()[position]
        val page: Fragment = if (period == PeriodType.WEEK) ExtremeNotTodayFragment() else ExtremeTodayFragment()
        page.arguments = Bundle().apply { putSerializable("period_name", period) }
        return page
    }

    override fun getPageTitle(position: Int): CharSequence = PeriodType.values()[position].title
}
