/*
 * Nationwide precipitation page that always requests RAIN_NATIONNAL with the fixed region code
 * "86", so the user's selected region never affects what it loads. It hides binding.b, builds no
 * tabs, and loads straight away in initData on every start. It sets no animation listener and no
 * crash-report scene tag. Results reach NationalRainPredictTimesHandler, and tapped images open in
 * ImageShowActivity.
 */
package cn.com.cynovo.henanmeteor.ui.fcstweather

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import cn.com.cynovo.common_base.ImageShowActivity
import cn.com.cynovo.common_base.R as CommonR
import cn.com.cynovo.henanmeteor.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import density.DensityUtils
import fcst.FcstType
import observer.LiveDataObserver

class NationalRainFragment : BaseSingleFcstFragment() {

    val type = FcstType.RAIN_NATIONNAL
    private lateinit var adapter: MyAdapter

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        binding.g.text="全国降水落区"
        // The base initData gave binding.b a ClickListener(this, 1); this page hides it.
        binding.b.visibility = View.GONE
        adapter = MyAdapter(R.layout.fcstweather_single_page_fragment_gridview_item, null).apply {
            setOnItemClickListener { _, view, position ->
                ImageShowActivity.startWithUrls(mActivity, view, ArrayList(data), position)
            }
        }
        binding.c.apply {
            adapter = this@NationalRainFragment.adapter
        }
        // Unconditional, whereas the other pages may defer their first load on a fresh start.
        loadData()
    }

    override fun loadData() {
        // Ignores regionCode, so stepRegion and pull-to-refresh both reload the same national
        // data.
        type.region = "86"
        viewModel.loadPredictTimes(type)
    }

    override fun initViewObservable() {
        viewModel.fcstPredictTimes.observe(this, LiveDataObserver(NationalRainPredictTimesHandler(this), 13))
    }

    class MyAdapter(layoutResId: Int, data: MutableList<String>?) :
        BaseQuickAdapter<String, BaseViewHolder>(layoutResId, data) {
        override fun convert(holder: BaseViewHolder, item: String) {
            val view: ImageView = holder.getView(R.id.image)
            Glide.with(view)
                .load(item)
                .transform(CenterCrop(), RoundedCorners(DensityUtils.dp2px(10f)))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(CommonR.drawable.image_loading_placeholder)
                .error(CommonR.drawable.image_failed_placeholder)
                .into(view)
        }
    }

    companion object {
        const val INITIAL_INDEX6 = 0
    }
}
