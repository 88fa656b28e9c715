/*
 * Supplies the four forecast-query tabs to a view pager and records each page fragment the pager
 * instantiates, so the host can reach a live page by position through getPage.
 */
package helper

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import cn.com.cynovo.henanmeteor.ui.fcstweather.FcstWeatherFirstFragment
import cn.com.cynovo.henanmeteor.ui.fcstweather.FcstWeatherFourthFragment
import cn.com.cynovo.henanmeteor.ui.fcstweather.FcstWeatherFragment
import cn.com.cynovo.henanmeteor.ui.fcstweather.FcstWeatherSecondFragment
import cn.com.cynovo.henanmeteor.ui.fcstweather.FcstWeatherThirdFragment

/** The forecast-query pages: rain, temperature, wind, visibility; lazy pages load when shown. */
@Suppress("DEPRECATION")
class FcstQueryPagerAdapter(private val host: FcstWeatherFragment, fm: FragmentManager) :
    FragmentPagerAdapter(fm, BEHAVIOR_SET_USER_VISIBLE_HINT) {

    private val titles = arrayOf("降水", "温度", "风", "能见度")
    /**
     * Filled in instantiateItem, so it also holds fragments the fragment manager restored without
     * calling getItem.
     */
    private val pages = HashMap<Int, Fragment>()

    override fun getCount() = titles.size

    /**
     * Position 0, and any position outside 1 to 3, gets the rain page.
     */
    override fun getItem(position: Int): Fragment = when (position) {
        1 -> FcstWeatherSecondFragment()
        2 -> FcstWeatherThirdFragment()
        3 -> FcstWeatherFourthFragment()
        else -> FcstWeatherFirstFragment()
    }

    /**
     * The base call returns either a new fragment from getItem or the one already attached under
     * the pager's tag; either is recorded here.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any =
        super.instantiateItem(container, position).also { pages[position] = it as Fragment }

    /** The page at position once the pager has made or restored it. */
    fun getPage(position: Int): Fragment? = pages[position]

    /**
     * Titles and the page count share one array, so a new tab needs a title here and a case in
     * getItem.
     */
    override fun getPageTitle(position: Int): CharSequence = titles[position]
}
