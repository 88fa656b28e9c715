/*
 * Rain forecast page. It appends the rain tab labels to the inherited tab list, shows them through
 * a fill-style adapter, and lists forecast image URLs in rvContent. Labels get
 * RainItemClickListener index 1 and images get index 0. refresh clears the images and asks the
 * view model to load for the current pageArg; results come back through forecastImages.
 */
package cn.com.cynovo.henanmeteor.ui.comprehensive.fcstweather

import android.os.Bundle
import android.widget.ImageView
import c3.g_2
import c3.w_2
import cn.com.cynovo.common_base.CommonFillTabSelectAdapter
import cn.com.cynovo.henanmeteor.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tencent.bugly.crashreport.CrashReport
import d9.u_2
import f1.RainItemClickListener
import k0.TabSelectionListener
import l0.FcstImageCode
import util.AppUtils
import v2.p_2
import y0.LiveDataObserver

/**
 * 功能：短时预测/雨量预测fragment
 */
class FcstRainFragment : BaseSingleFcstFragment() {
    companion object {
        /**
         * 顶部二级标题栏的默认位置，动画
         */
        private const val TAB_INDEX_DEFAULT2 = 0
    }

    private lateinit var imgAdapter: MyAdapter

    /**
     * Changed in refresh: its pageArg is overwritten with this fragment's pageArg before each
     * load.
     */
    private var type = FcstImageCode.RAIN_3

    /*
     * 功能变量 结束
     */

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // bugly
        CrashReport.setUserSceneTag(mContext, 234969)
        binding.title.text = "降水预报"

        // Appends to tabs rather than replacing it, so another initView call on the same instance
        // would add the labels again.
        tabs.addAll(listOf(*resources.getStringArray(R.array.fcstweather_rain_tab)))

        val labelAdapter = CommonFillTabSelectAdapter(R.layout.common_fill_tab_item, tabs)
        labelAdapter.setOnItemClickListener(RainItemClickListener(this, 1))
        binding.tab.adapter = labelAdapter
        // Posted with a 100 ms delay, so the default selection runs after initView returns and the
        // adapter is already attached.
        binding.tab.postDelayed({ labelAdapter.selectClick(TAB_INDEX_DEFAULT2) }, 100)

        imgAdapter = MyAdapter()
        imgAdapter.setOnItemClickListener(RainItemClickListener(this, 0))
        binding.rvContent.adapter = imgAdapter

        initTask = TabSelectionListener(3, this)
    }

    override fun refresh() {
        // Clearing first removes images from the previous request while the new load runs.
        imgAdapter.setList(null)
        type.pageArg = pageArg
        viewModel.loadPredictTime(type)
    }

    override fun initObserver() {
        viewModel.forecastImages.observe(this, LiveDataObserver(7, this))
    }

    class MyAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.fcstweather_forecasted_weather_item, null) {
        override fun convert(holder: BaseViewHolder, item: String) {
            val img = holder.getView<ImageView>(R.id.img)
            // Loads item into img through this builder chain, which also sets the common loading
            // and failed placeholder drawables.
            u_2.t0(img)
                .n(item)
                .Q(g_2(), w_2(AppUtils.toMillis(10f)))
                .f(p_2.a)
                .p(cn.com.cynovo.common_base.R.drawable.image_loading_placeholder)
                .h(cn.com.cynovo.common_base.R.drawable.image_failed_placeholder)
                .F(img)

        }
    }
}
