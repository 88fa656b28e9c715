/*
 * Wind forecast page for the fixed type WIND_12, laid out like the visibility page: no tabs,
 * binding.d hidden, and images that open ImageShowActivity on tap. loadData tags WIND_12 with
 * regionCode and calls loadPredictTimes, and results go to WindPredictTimesHandler. Unlike the
 * visibility page, it does not clear the adapter before reloading, so earlier images remain while
 * a new load runs.
 */
package cn.com.cynovo.henanmeteor.ui.fcstweather

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import anim.AnimationEndListener
import cn.com.cynovo.common_base.ImageShowActivity
import cn.com.cynovo.common_base.R as CommonR
import cn.com.cynovo.henanmeteor.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.tencent.bugly.crashreport.CrashReport
import density.DensityUtils
import fcst.FcstType
import observer.LiveDataObserver

class FcstWindFragment : BaseSingleFcstFragment() {

    /**
     * Inferred as FcstType; the reference never changes, and each load only overwrites its region.
     */
    val type = FcstType.WIND_12
    private lateinit var adapter: MyAdapter
    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        CrashReport.setUserSceneTag(mContext, 234972)

        binding.d.visibility = View.GONE
        binding.g.text="风预报"
        adapter = MyAdapter(R.layout.fcstweather_single_page_fragment_gridview_item, null).apply {
            setOnItemClickListener { _, view, position ->
                ImageShowActivity.startWithUrls(mActivity, view, ArrayList(data), position)
            }
        }
        binding.c.apply {
            adapter = this@FcstWindFragment.adapter
        }
        // Set on every path; initData loads directly only when the fragment is being restored.
        animationListener = AnimationEndListener(3, this)
        if (savedInstanceState != null) {
            loadData()
        }
    }

    override fun loadData() {
        type.region = regionCode
        viewModel.loadPredictTimes(type)
    }

    override fun initViewObservable() {
        viewModel.fcstPredictTimes.observe(this, LiveDataObserver(WindPredictTimesHandler(this), 12))
    }

    class MyAdapter(layoutResId: Int, data: MutableList<String>?) :
        BaseQuickAdapter<String, BaseViewHolder>(layoutResId, data) {
        override fun convert(holder: BaseViewHolder, item: String) {
            val view: ImageView = holder.getView(R.id.image)
            // Same rendering as the other pages: center-crop, 10 dp rounded corners, a disk-cached
            // result, and loading and failure placeholders.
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
        const val INITIAL_INDEX5 = 0
    }
}
