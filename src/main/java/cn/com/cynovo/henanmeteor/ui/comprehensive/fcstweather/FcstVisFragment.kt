/*
 * Visibility forecast page. It hides the tab row, so no label selection happens, and every refresh
 * requests the VIS_12 image code. Tapping an image opens ImageShowFragment over the whole list at
 * the tapped position. refresh clears the list and requests images for pageArg, which
 * forecastImages delivers to LiveDataObserver 9.
 */
package cn.com.cynovo.henanmeteor.ui.comprehensive.fcstweather

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import c3.g_2
import c3.w_2
import cn.com.cynovo.henanmeteor.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tencent.bugly.crashreport.CrashReport
import d9.u_2
import k0.TabSelectionListener
import l0.FcstImageCode
import util.AppUtils
import v2.p_2
import y0.LiveDataObserver

/**
 * 功能：短时预测/能见度预测fragment
 */
class FcstVisFragment : BaseSingleFcstFragment() {
    companion object {
        /**
         * 顶部二级标题栏的默认位置，动画
         */
        private const val TAB_INDEX_DEFAULT4 = 0
    }

    private lateinit var imgAdapter: MyAdapter

    /**
     * A val, but refresh still writes pageArg into this object.
     */
    private val type = FcstImageCode.VIS_12

    /*
     * 功能变量 结束
     */

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // bugly
        CrashReport.setUserSceneTag(mContext, 234971)

        binding.tab.visibility = View.GONE

        binding.title.text = "能见度预报"

        imgAdapter = MyAdapter()
        imgAdapter.setOnItemClickListener { _, view: View, position: Int ->
            val data = imgAdapter.data
            // Copied, so a later setList(null) in refresh does not change the list handed to the
            // viewer.
            val photos = ArrayList(data)

            val imageShowFragment =
                ImageShowFragment.getInstance(photos as List<String>, position, null, true)
            // Shown with childFragmentManager under the tag image_show, so the viewer is tied to
            // this fragment's lifecycle.
            imageShowFragment.show(childFragmentManager, "image_show")
        }
        binding.rvContent.adapter = imgAdapter

        initTask = TabSelectionListener(5, this)
    }

    override fun refresh() {
        // Clears the grid first, so images from the previous load are not shown while the new one
        // is pending.
        imgAdapter.setList(null)
        type.pageArg = pageArg
        viewModel.loadPredictTime(type)
    }

    override fun initObserver() {
        viewModel.forecastImages.observe(this, LiveDataObserver(9, this))
    }

    class MyAdapter : BaseQuickAdapter<String, BaseViewHolder>(
        R.layout.fcstweather_forecasted_weather_item, null
    ) {
        override fun convert(holder: BaseViewHolder, item: String) {
            val img = holder.getView<ImageView>(R.id.img)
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
