/*
 * Hosts the service-material screen, a pager with four report tabs. Each tab is backed by a
 * ServiceMaterialChildFragment that receives a fixed tag through its arguments. The nested
 * MyPagerAdapter builds those children and reads titles and count from tabTitles, so that one
 * array defines the tabs. onClick handles back navigation and sharing a snapshot of the whole
 * view, and onResume/onPause bracket page statistics under one page name.
 */
package cn.com.cynovo.henanmeteor.ui.comprehensive.decision

import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import b0.ShareUtil
import b0.StatUtil

import cn.com.cynovo.common_base.base.BaseFragment
import cn.com.cynovo.common_base.base.BaseViewModel
import cn.com.cynovo.common_base.databinding.CommonPagerFragmentBinding
import cn.com.cynovo.henanmeteor.R

import com.tencent.bugly.crashreport.CrashReport

import j0.BitmapUtil

import k0.TabSelectionListener

import k2.ScreenUtil

/**
 * 服务材料界面
 *
 */
class ServiceMaterialFragment : BaseFragment<CommonPagerFragmentBinding?, BaseViewModel<*>?>() {
    override fun layoutId(inflater: LayoutInflater): Int {
        return R.layout.common_pager_fragment
    }

    override val bindingVariable: Int
        get() {
            // Each read of this property also binds this fragment into the layout binding, and
            // then reports 0 as the variable id.
            binding.setVariable(2, this)
            return 0
        }

    override val isLazyLoad: Boolean
        get() = false

    /**
     * The order must match getItem's positions, since getCount uses this array's size: index 0
     * pairs with W_hnappzytxbg, index 3 with W_hnappqxxxkb. A new title needs a matching case in
     * getItem.
     */
    internal val tabTitles = arrayOf("重要天气报告", "重要气象信息", "重要预警报告", "气象信息快报")
    internal lateinit var pagerAdapter: MyPagerAdapter

    override fun initView(savedInstanceState: Bundle?) {
        CrashReport.setUserSceneTag(mContext, 234975)

        binding.llContent.viewStatusBar.layoutParams.height = ScreenUtil.getStatusBarHeight()
        binding.llContent.tvTitle.setText("服务材料")

        initTask = TabSelectionListener(1, this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Back pops the parent fragment manager's stack, returning to the screen that pushed
            // this one.
            R.id.ll_back -> parentFragmentManager.popBackStack()

            R.id.iv_share -> {

                // If the fragment has no view yet, the handler returns here and nothing is shared.
                val bitmap = BitmapUtil.getViewBitmap(view?:return)

                BitmapFactory.decodeResource(resources, 2131231263)
                ShareUtil().shareImage(mActivity, bitmap)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // The page name matches the one in onResume, so start and end events pair up.
        StatUtil.onPageEnd(mContext, "module_decision_reports")
    }

    override fun onResume() {
        super.onResume()
        StatUtil.onPageStart("module_decision_reports")
    }

    /**
     * This is an inner class so getPageTitle and getCount can read the enclosing fragment's
     * tabTitles.
     */
    inner class MyPagerAdapter
    /**
     * @param fm 要设置的 MyPagerAdapter的FragmentManager.
     */
    (fm: FragmentManager) : FragmentPagerAdapter(fm, 0) {
        // Each call builds a fresh child fragment. Positions 0 to 3 map one to one onto tabTitles,
        // and any other position falls back to the same tag as position 1.
        override fun getItem(position: Int) =
            when (position) {
                0 -> createChildFragment("W_hnappzytxbg")
                1 -> createChildFragment("W_hnappzyqxxx")
                2 -> createChildFragment("W_hnappzyyjbg")
                3 -> createChildFragment("W_hnappqxxxkb")
                else -> createChildFragment("W_hnappzyqxxx")
            }

        override fun getPageTitle(position: Int): CharSequence {
            return tabTitles[position]
        }

        override fun getCount(): Int {
            return tabTitles.size
        }

        override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
            val item = `object` as BaseFragment<*, *>
            super.setPrimaryItem(container, position, `object`)
        }

        // Stores the tag under PAGE_TAG, the key the child reads in initView. A child built
        // without this bundle skips its whole setup.
        fun createChildFragment(pageTag:String):BaseFragment<*, *>{
            val bundle = Bundle()
            bundle.putString(PAGE_TAG, pageTag)
            val fragment = ServiceMaterialChildFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    companion object {
        const val DEFAULT_TAB = 0
        /**
         * This argument key is shared with ServiceMaterialChildFragment.
         */
        const val PAGE_TAG = "pageTag"
    }
}
