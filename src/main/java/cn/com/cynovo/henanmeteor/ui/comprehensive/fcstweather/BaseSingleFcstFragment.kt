/*
 * Shared base for the single forecast pages. It uses one common layout, attaches TabClickListener
 * to the previous and next buttons with indices 0 and 1, and shows the first location name.
 * Subclasses call super.initView first, then add their own tabs and implement refresh. selectTab
 * keeps the highlighted tab's views so that the next call can restore them.
 */
package cn.com.cynovo.henanmeteor.ui.comprehensive.fcstweather

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import cn.com.cynovo.common_base.base.BaseFragment
import cn.com.cynovo.common_base.base.BaseViewModel
import cn.com.cynovo.henanmeteor.R
import cn.com.cynovo.henanmeteor.ViewModelFactory
import cn.com.cynovo.henanmeteor.databinding.FcstweatherSinglePageFragmentBinding
import cn.com.cynovo.henanmeteor.viewmodel.comprehensive.fcstweather.FcstWeatherSinglePageVM
import f1.TabClickListener

abstract class BaseSingleFcstFragment : BaseFragment<FcstweatherSinglePageFragmentBinding,
        FcstWeatherSinglePageVM>() {
    companion object {
        /**
         * 顶部三级标题栏的默认位置
         */
        const val TAB_INDEX_DEFAULT = 0
    }

    /**
     * 标签列表
     */
    protected val tabs = ArrayList<String>()

    protected var pageTag: String = ""

    /**
     * Each subclass's refresh copies this into its image code before it asks for a load.
     */
    protected var pageArg: String = ""

    private var selectedTabLayout: ConstraintLayout? = null

    private var selectedTabText: TextView? = null

    private var selectedTabIndicator: View? = null

    private var tabIndex = TAB_INDEX_DEFAULT

    /**
     * Set in initView; reading it before then throws UninitializedPropertyAccessException.
     */
    protected lateinit var locations: Array<String>

    /*
     * 页面变量 结束
     */

    override fun initView(savedInstanceState: Bundle?) {
        /*
         * 为多个view设置一个OnClickListener
         */
        binding.btnPre.setOnClickListener(TabClickListener(this, 0))
        binding.btnNext.setOnClickListener(TabClickListener(this, 1))
        locations = resources.getStringArray(R.array.locations)
        // An empty locations array would throw here, because index 0 is read without a check.
        binding.location.text = locations[0]
    }

    /**
     * Implementations clear the image list, set pageArg on their image code, then call
     * loadPredictTime.
     */
    abstract fun refresh()

    /**
     * 选中标签：恢复上一个标签的样式，并高亮当前标签
     */
    fun selectTab(view: View) {
        // All three fields stay null until the first selectTab call, so the restore step is
        // skipped that first time.
        if (selectedTabText != null && selectedTabLayout != null &&
            selectedTabIndicator != null) {
            with(selectedTabText) {
                this?.setTextColor(resources.getColor(R.color.common_base_nor_color))
            }
            with(selectedTabIndicator) {
                this?.visibility = View.GONE
            }
        }

        // Throws ClassCastException unless a ConstraintLayout is passed. After the cast, view is
        // smart-cast for the lookups below.
        view as ConstraintLayout
        selectedTabLayout = view
        selectedTabText = view.findViewById<TextView>(R.id.tv_tab_content).also {
            it.setTextColor(resources.getColor(R.color.common_base_selected_color))
        }

        selectedTabIndicator = view.findViewById<View>(R.id.indicator).also {
            it.visibility = View.VISIBLE
        }
    }

    final override fun getLayoutId(inflater: LayoutInflater) = R.layout.fcstweather_single_page_fragment

    final override fun initVariableId() = 3

    override fun isLazyLoad() = false

    /**
     * Scoped to this fragment, so repeated calls during its lifetime return the same view model.
     */
    final override fun createViewModel(): BaseViewModel<*> {
        val factory = ViewModelFactory.getInstance(mApp)
        return ViewModelProvider(this, factory)[FcstWeatherSinglePageVM::class.java]
    }
}
