/*
 * Hosts the two farm-work tabs in a ViewPager, with a custom tab strip and a title bar.
 * MyPagerAdapter gives page 0 the harvest list fragment and every other page the material list
 * with code o_qxns. tabTitles sets both the page count and the page titles. A listener on the tab
 * strip recolors the tab labels on each page change, and a listener on the pager adjusts its top
 * margin.
 */
package cn.com.cynovo.henanmeteor.ui.farmwork

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import cn.com.cynovo.common_base.base.BaseFragment
import cn.com.cynovo.common_base.base.BaseViewModel
import cn.com.cynovo.common_base.bus.event.SingleLiveEvent
import cn.com.cynovo.henanmeteor.R
import cn.com.cynovo.henanmeteor.databinding.FarmWorkFragmentBinding
import density.DensityUtils
import listener.FarmWorkFragmentClickListener
import screen.ScreenUtils
import tools.ActivityTracker

/**
 *  气象农事通
 */
class FarmWorkFragment : BaseFragment<FarmWorkFragmentBinding, BaseViewModel<*>>() {

    /**
     * Created in initData before the tab listener is registered, because that listener
     * dereferences it with !!.
     */
    private var pagerAdapter: MyPagerAdapter? = null

    private val selectedEvent = SingleLiveEvent<Any>()
    /**
     * Last selected tab position, written by the tab listener.
     */
    private var currentPage = 0
    private val tabTitles = arrayOf("收割遥感监测", "农事交通服务")

    override fun getLayoutId(inflater: LayoutInflater): Int {
        return R.layout.farm_work_fragment
    }

    override fun initData(savedInstanceState: Bundle?) {
        //沉浸式状态栏
        mBinding.titleBar.statusBar.layoutParams.height = ScreenUtils.getStatusBarHeight()
        mBinding.titleBar.tvTitle.text = "气象农事通"
        // Each title-bar button gets a FarmWorkFragmentClickListener with its own index: 0 for the
        // hidden right button and 1 for the left one.
        mBinding.titleBar.btnRight.setOnClickListener(FarmWorkFragmentClickListener(this, 0))
        mBinding.titleBar.btnRight.visibility = View.GONE
        mBinding.tabLayout.visibility = View.VISIBLE
        mBinding.titleBar.btnLeft.setOnClickListener(FarmWorkFragmentClickListener(this, 1))
        pagerAdapter = MyPagerAdapter(this.childFragmentManager)
        mBinding.viewPager.adapter = pagerAdapter
        // A limit of 3 keeps both pages alive once they are built, so switching tabs does not
        // recreate them.
        mBinding.viewPager.offscreenPageLimit = 3
        mBinding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                // Sets the pager's top margin to 0 for position 3 and to 8dp in pixels for any
                // other page; reassigning layoutParams applies the change.
                val lpRoot = mBinding.viewPager.layoutParams as ConstraintLayout.LayoutParams
                lpRoot.topMargin = if (position == 3) {
                    0
                } else {
                    DensityUtils.dp2px(8f)
                }
                mBinding.viewPager.layoutParams = lpRoot
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
        mBinding.tabLayout.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            // Loops over every page of the adapter, coloring the text_content label white in the
            // selected tab and gray in all others.
            override fun onPageSelected(position: Int) {
                currentPage = position
                for (i in 0 until pagerAdapter!!.count) {
                    val parent = mBinding
                        .tabLayout
                        .getTabAt(i)
                    val txt: TextView = parent.findViewById(R.id.text_content)
                    if (i == position) {
                        txt.setTextColor(resources.getColor(android.R.color.white, null))
                    } else {
                        txt.setTextColor(resources.getColor(R.color.gray))
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
        mBinding.tabLayout.setViewPager(mBinding.viewPager)
        // The tab listener runs only when the page changes, so the first tab's label is made white
        // here for the starting page.
        val parent = mBinding.tabLayout.getTabAt(0)
        val name = parent.findViewById(R.id.text_content) as TextView
        name.setTextColor(resources.getColor(android.R.color.white, null))

    }

    override fun getVariableId(): Int {
        return 0
    }

    override fun consumeBackPressed(): Boolean {
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tracks the host activity once the view exists, after the base class has finished its own
        // setup.
        ActivityTracker.track(mActivity)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    inner class MyPagerAdapter(fm: FragmentManager) :
        FragmentPagerAdapter(fm, BEHAVIOR_SET_USER_VISIBLE_HINT) {
        override fun getCount(): Int {
            return tabTitles.size
        }

        /**
         * Every position other than 0 gets a new second fragment whose "code" argument is o_qxns;
         * that fragment sets nothing up without arguments.
         */
        override fun getItem(position: Int): Fragment {
            if (position == 0) {
                return FarmWorkChildFirstFragment()
            } else {
                val bundle = Bundle()
                bundle.putString("code", "o_qxns")
                return FarmWorkChildSecondFragment().also { it.arguments = bundle }
            }
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return tabTitles[position]
        }
    }
}
