/*
 * Service-materials screen that hosts ServiceMaterialChildFragment lists. Province-level users see
 * the tab layout; MyPagerAdapter then offers four lists, each keyed by its own pageTag. Other
 * users see a location bar instead, and the adapter offers one list. The bar's picker chooses from
 * materialTypes. changeCity then shows the choice and passes it to the child through
 * cityChangeListener, and the child reloads page 1. Share turns the fragment's view into a bitmap
 * and saves it with ImageSaver. Analytics page start and end follow resume and pause.
 */
package cn.com.cynovo.henanmeteor.ui.decision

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
import cn.com.cynovo.common_base.databinding.ServiceMaterialFragmentBinding
import cn.com.cynovo.henanmeteor.BR
import cn.com.cynovo.henanmeteor.MyApp
import cn.com.cynovo.henanmeteor.R
import com.github.gzuliyujiang.wheelpicker.OptionPicker
import com.tencent.bugly.crashreport.CrashReport
import listener.CityChangeListener

/**
 * description： 服务材料
 */
class ServiceMaterialFragment : BaseFragment<ServiceMaterialFragmentBinding, BaseViewModel<*>>() {

    override fun getLayoutId(inflater: LayoutInflater): Int {
        return R.layout.service_material_fragment
    }

    override fun getVariableId(): Int {
        // Binds this fragment as the layout's click variable. This runs inside getVariableId, so
        // the binding must already exist when the base class calls it.
        binding.setVariable(BR.click, this)
        return 0
    }

    /**
     * Index 0, "全部", is both the default title and the picker's default; the child sends it as an
     * empty type.
     */
    private val materialTypes = listOf(
        "全部",
        "决策服务产品", "中长期预报", "短临预警类产品", "气候监测", "气候评价与评估", "气候变化与预测", "农气服务产品",
        "农作物专报", "农业气象灾害预警", "专业服务产品", "新能源服务产品", "融媒体产品", "其他服务产品", "气候统计"
    )
    /**
     * Tab order matches getItem positions 0 to 3 and their pageTags.
     */
    private val tabTitles = arrayOf(
        "重要天气报告",
        "重要气象信息",
        "重要预警报告", "气象信息快报"
    )
    lateinit var pagerAdapter: MyPagerAdapter

    override fun initData(savedInstanceState: Bundle?) {
        CrashReport.setUserSceneTag(mContext, 234975)
        // The spacer takes the status-bar height.
        binding.cutoutView.layoutParams.height = ScreenUtils.getStatusBarHeight()
        binding.areaText.text = "服务材料"
        if (MyApp.userInfo.isProvinceLevel()) {
            binding.tabLayout.visibility = View.VISIBLE
            binding.locationLayout.visibility = View.GONE

        } else {
            binding.tabLayout.visibility = View.GONE
            binding.locationLayout.visibility = View.VISIBLE
            // The title starts at "全部", which matches the child's empty first request.
            binding.titleText.text = materialTypes[0]
        }
        // The share view is wired by hand and goes through onClick like the other views.
        binding.root.findViewById<View>(R.id.share).setOnClickListener { onClick(it) }
        animationListener = ServiceMaterialAnimationListener(this)
    }

    override fun consumeBackPressed(): Boolean {
        return false
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.back -> {
                // This pops the parent fragment manager's back stack, not the activity.
                parentFragmentManager.popBackStack()
            }
            R.id.share -> {
                // With no view attached, onClick returns without saving anything.
                val bitmap = ViewBitmapUtils.getViewBitmap(this.view ?: return)
                val imageSaver = ImageSaver()
                BitmapFactory.decodeResource(resources, R.drawable.material_share_logo)
                imageSaver.save(
                    mActivity,
                    bitmap
                )

            }
            R.id.locationLayout -> {
                OptionPicker(mActivity).apply {
                    wheelLayout.wheelView.setStyle(R.style.WheelStyle)
                    titleView.text = "城市选择"
                    titleView.textSize = 17f
                    titleView.setTextColor(mContext.getColor(R.color.common_search_title))
                    okView.text = "确认"
                    okView.setTextColor(mContext.getColor(R.color.common_dialog_button_color))
                    cancelView.setTextColor(mContext.getColor(R.color.text_lines))
                    setBackgroundDrawable(resources.getDrawable(R.drawable.common_ic_arrow_down, null))
                    topLineView.visibility = View.GONE

                    // Each opening starts at "全部", not at the current choice.
                    setDefaultPosition(0)
                    // The same list is indexed by changeCity, so the picked index matches
                    // materialTypes.
                    setData(materialTypes)
                    setOnOptionPickedListener(this@ServiceMaterialFragment::changeCity)
                    show()
                }
            }
            else -> {

            }
        }
    }

    /* 切换城市 */
    private fun changeCity(index: Int, item: Any?) {
        // The index comes from the picker, whose data is materialTypes.
        binding.titleText.text = materialTypes[index]
        // The first argument is null and the child ignores it. If no child has registered, as with
        // province users, nothing reloads.
        cityChangeListener?.accept(null, materialTypes[index])
    }

    /**
     * Set by a non-province child. This is a single field, so the last registration wins.
     */
    var cityChangeListener: CityChangeListener? = null

    override fun onPause() {
        super.onPause()
        AnalyticsHelper.onPageEnd(mContext,"module_decision_reports")
    }

    override fun onResume() {
        super.onResume()
        // Started on every resume and ended on every pause, so the starts and ends are paired
        // one to one.
        AnalyticsHelper.onPageStart("module_decision_reports")
    }


    /**
     * A null manager throws at fm!!.
     */
    inner class MyPagerAdapter(fm: FragmentManager?) :
        FragmentPagerAdapter(fm!!, BEHAVIOR_SET_USER_VISIBLE_HINT) {
        override fun getPageTitle(position: Int): CharSequence {
            // Generate title based on item position
            return tabTitles[position]
        }

        // Other users have one list, whose type the picker sets.
        private val pageCount = if (MyApp.userInfo.isProvinceLevel()) tabTitles.size else 1

        override fun getCount(): Int {
            return pageCount
        }

        /**
         * Positions 0 to 3 map to four pageTags. With one page for non-province users only
         * position 0 is made, and those users' loads ignore pageTag.
         */
        override fun getItem(position: Int): Fragment {
            var fragment: ServiceMaterialChildFragment

            fragment = when (position) {
                0 -> {
                    createChildFragment("W_hnappzytxbg")
                }
                1 -> {
                    createChildFragment("W_hnappzyqxxx")
                }
                2 -> {
                    createChildFragment("W_hnappzyyjbg")
                }
                3 -> {
                    createChildFragment("W_hnappqxxxkb")
                }
                else -> {
                    createChildFragment("W_hnappzyqxxx")
                }
            }

            return fragment
        }

        /**
         * Arguments are needed because the child's initData does nothing without them; a null
         * pageTag is read back as "".
         */
        fun createChildFragment(pageTag: String?): ServiceMaterialChildFragment {
            val bundle = Bundle()
            bundle.putString("pageTag", pageTag)
            val fragment = ServiceMaterialChildFragment()
            fragment.arguments = bundle
            return fragment
        }

        override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
            // Every page must be a BaseFragment or this cast throws; getItem only makes
            // ServiceMaterialChildFragment.
            val fragment = `object` as BaseFragment<*, *>
            super.setPrimaryItem(container, position, `object`)
        }
    }
}
