/*
 * Shows a pager of five tabbed categories under a title bar, where each page is a LawChildFragment
 * set up by a per-tab tag string. tabTitles and pageTags are parallel arrays indexed by page
 * position, so MyPagerAdapter reads both at the same index. initData sizes and titles the title
 * bar and assigns a LawInitAction as the animation listener. onClick handles back and a screenshot
 * save, and onResume and onPause bracket analytics page timing.
 */
package cn.com.cynovo.henanmeteor.ui

import analytics.AnalyticsHelper
import toolkit.ImageSaver

import screen.ScreenUtils

import capture.ViewBitmapUtils

import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import cn.com.cynovo.common_base.base.BaseFragment
import cn.com.cynovo.common_base.base.BaseViewModel
import cn.com.cynovo.common_base.databinding.CommonPagerFragmentBinding
import cn.com.cynovo.henanmeteor.R

import com.tencent.bugly.crashreport.CrashReport

class LawFragment : BaseFragment<CommonPagerFragmentBinding, BaseViewModel<*>>() {

    /**
     * Indexed by page position. getCount returns this array's size, so pageTags needs at least as
     * many entries or getItem throws ArrayIndexOutOfBoundsException.
     */
    val tabTitles = arrayOf(
        "气象法律",
        "气象法规",
        "气象规章",
        "气象标准",
        "气象科普"
    )
    /**
     * Each child receives its entry under the "pageTag" key, and index i belongs to the tab titled
     * tabTitles[i].
     */
    val pageTags = arrayOf(
        "w_pfzl_qxfl",
        "w_pfzl_xzfg",
        "w_pfzl_xzgz",
        "w_pfzl_qxbz",
        "o_kepu"
    )
    /**
     * This is lateinit, so it must be assigned before any reader such as TabPageChangeListener
     * touches it, or an UninitializedPropertyAccessException is thrown.
     */
    lateinit var pagerAdapter: MyPagerAdapter

    override fun getLayoutId(inflater: LayoutInflater) = R.layout.common_pager_fragment

    /**
     * Binds this fragment into the layout's binding variable as a side effect, then reports 0 as
     * the variable id.
     */
    override fun getVariableId(): Int {
        binding.setVariable(2, this)
        return 0
    }

    override fun initData(savedInstanceState: Bundle?) {
        CrashReport.setUserSceneTag(mContext, 234975)
        // Sizes the status-bar spacer inside the title bar to the system status bar height so the
        // title sits below it.
        binding.titleBar.statusBar.layoutParams.height = ScreenUtils.getStatusBarHeight()
        binding.titleBar.tvTitle.text = "科普与普法"
        animationListener = LawInitAction(this)
    }

    /**
     * Returning false reports that the back press was not consumed here.
     */
    override fun consumeBackPressed() : Boolean {
        return false
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> parentFragmentManager.popBackStack()
            R.id.iv_share -> {
                // The root view is null before the view is created or after it is destroyed, and
                // the share click is then ignored.
                val view = view ?: return
                // The whole fragment view is drawn to a bitmap, which ImageSaver saves using the
                // host activity.
                val bitmap = ViewBitmapUtils.getViewBitmap(view)
                val imageSaver = ImageSaver()
                val logoImage = BitmapFactory.decodeResource(resources, R.drawable.ic_logo)
                imageSaver.save(mActivity, bitmap)
            }

        }
    }

    /**
     * BEHAVIOR_SET_USER_VISIBLE_HINT is the legacy mode, where off-screen pages are still resumed
     * and visibility is signalled through setUserVisibleHint.
     */
    inner class MyPagerAdapter(fm: FragmentManager) :
        FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT) {

        override fun getCount(): Int {
            return tabTitles.size
        }

        /**
         * FragmentPagerAdapter calls this only when no fragment exists yet for the position. For
         * example, position 3 yields a child whose pageTag is "w_pfzl_qxbz".
         */
        override fun getItem(position: Int): Fragment {
            val pageTag = pageTags[position]
            val bundle = Bundle()
            bundle.putString("pageTag", pageTag)
            val fragment = LawChildFragment()
            fragment.arguments = bundle
            return fragment
        }

        override fun getPageTitle(position: Int): CharSequence {
            return tabTitles[position]
        }

        /**
         * The cast requires every page to be a BaseFragment, or a ClassCastException is thrown
         * before the superclass runs.
         */
        override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
            val currentFragment = obj as BaseFragment<*, *>
            super.setPrimaryItem(container, position, obj)
        }
    }

    companion object {
        const val initialPage = 0
    }

    override fun onPause() {
        super.onPause()
        // Closes the page timing started in onResume under the same page name.
        AnalyticsHelper.onPageEnd(mContext, "module_decision_reports")
    }

    override fun onResume() {
        super.onResume()
        AnalyticsHelper.onPageStart("module_decision_reports")
    }
}
