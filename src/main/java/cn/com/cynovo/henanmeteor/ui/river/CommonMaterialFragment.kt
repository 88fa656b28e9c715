/*
 * Hosts a titled ViewPager of CommonMaterialChildFragment pages, one per entry in the typeNames
 * and typeCodes arguments, with a tab strip above it. initData reads the arguments and title, then
 * delays initTabLayout by animDuration. initTabLayout creates pagerAdapter and hooks a
 * CommonMaterialFragmentInitTabLayout1 listener to the tab strip. Each page gets its type code as
 * pageTag plus the shared hideTime flag. Clicks arrive through the clickListener binding variable,
 * and analytics start and end are recorded around resume and pause.
 */
package cn.com.cynovo.henanmeteor.ui.river

import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import cn.com.cynovo.common_base.base.BaseFragment
import cn.com.cynovo.common_base.base.BaseViewModel
import cn.com.cynovo.common_base.databinding.CommonPagerFragmentBinding
import cn.com.cynovo.henanmeteor.BR
import cn.com.cynovo.henanmeteor.R
import analytics.AnalyticsHelper
import toolkit.ImageSaver
import screen.ScreenUtils
import capture.ViewBitmapUtils

class CommonMaterialFragment : BaseFragment<CommonPagerFragmentBinding, BaseViewModel<*>>() {
    lateinit var pagerAdapter: MyPagerAdapter
    var typeNames: List<String> = emptyList()
    var typeCodes: List<String> = emptyList()

    var hideTime = false

    var title: String? = null

    /**
     * Main-thread handler for the delayed tab setup; its pending callback is dropped in
     * onDestroyView so initTabLayout never runs against a destroyed view.
     */
    private val tabHandler = Handler(Looper.getMainLooper())

    override fun getLayoutId(inflater: LayoutInflater): Int {
        return R.layout.common_pager_fragment
    }

    override fun initData(bundle: Bundle?) {
        binding.titleBar.statusBar.layoutParams.height = ScreenUtils.getStatusBarHeight()

        arguments?.run {
            typeNames = getStringArrayList("typeNames") ?: emptyList()
            typeCodes = getStringArrayList("typeCodes") ?: emptyList()
            hideTime = getBoolean("hideTime")
            title = getString("title")
        }

        // A null title falls back to the default heading; an empty string is still shown as is.
        title?.run {
            binding.titleBar.tvTitle.text = this
        } ?: let {
            binding.titleBar.tvTitle.text = "服务材料"
        }

        //等转场动画结束后再初始化标签页
        tabHandler.postDelayed({
            initTabLayout()
        }, animDuration)
    }

    override fun getVariableId(): Int {
        // Binding this fragment as clickListener is what routes the layout's back and share clicks
        // to onClick.
        binding.setVariable(BR.clickListener, this)
        return 0
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> mActivity.onBackPressed()
            R.id.iv_share -> {
                if (view == null) {
                    return
                }
                // The share action renders the fragment's root view into a bitmap and hands it to
                // ImageSaver with the activity.
                val viewBitmap = ViewBitmapUtils.getViewBitmap(view)
                val imageSaver = ImageSaver()
                BitmapFactory.decodeResource(resources, R.drawable.logo_title)
                imageSaver.save(mActivity, viewBitmap)
            }
        }
    }

    private fun initTabLayout() {
        // pagerAdapter is first assigned here, so the tab listener, which reads it, must not run
        // before this point.
        pagerAdapter = MyPagerAdapter(childFragmentManager)

        binding.viewPager.run {
            adapter = pagerAdapter //绑定适配器
            currentItem = DEFAULT_INDEX
        }

        // The tab strip makes one tv_tab view per page title; the listener recolours them.
        val tabListener = CommonMaterialFragmentInitTabLayout1(this@CommonMaterialFragment)
        binding.tabBar.setOnPageChangeListener(tabListener)
        binding.tabBar.setViewPager(binding.viewPager)
        // Called directly so the starting tab is coloured before any page-change event arrives.
        tabListener.onPageSelected(DEFAULT_INDEX)
    }

    override fun consumeBackPressed(): Boolean {
        return false
    }

    override fun onDestroyView() {
        tabHandler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        AnalyticsHelper.onPageStart("module_decision_reports")
    }

    override fun onPause() {
        super.onPause()
        AnalyticsHelper.onPageEnd(mContext, "module_decision_reports")
    }

    inner class MyPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, 0) {

        override fun getItem(position: Int): Fragment {
            // Pages are counted from typeNames but keyed by typeCodes, so typeCodes needs at least
            // as many entries as typeNames or this index throws.
            val pageTag = typeCodes[position]

            val bundle = Bundle().apply {
                putString("pageTag", pageTag)
                putBoolean("hideTime", hideTime)
            }

            val commonFragment = CommonMaterialChildFragment()
            commonFragment.arguments = bundle
            return commonFragment
        }

        //设置tab名称
        override fun getPageTitle(position: Int): CharSequence {
            return typeNames[position]
        }

        //tabLayout的数量
        override fun getCount(): Int {
            return typeNames.size
        }

        override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
            val fragment = (obj as BaseFragment<*, *>)

            super.setPrimaryItem(container, position, obj)
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
