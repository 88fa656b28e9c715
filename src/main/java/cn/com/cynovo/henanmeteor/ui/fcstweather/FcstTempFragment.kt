/*
 * Temperature forecast page with three tabs: TEMP_HIGH, TEMP_LOW and TEMP_V. A tab change stores
 * the new type and reloads. loadData tags the type with the current regionCode before calling the
 * view model's loadPredictTimes. Results from fcstPredictTimes go to TempPredictTimesHandler, and
 * MyAdapter shows each URL with rounded corners, opening ImageShowActivity on tap. An
 * AnimationEndListener is always installed, and initData loads directly only when the fragment is
 * being restored.
 */
package cn.com.cynovo.henanmeteor.ui.fcstweather

import android.os.Bundle
import android.widget.ImageView
import anim.AnimationEndListener
import cn.com.cynovo.common_base.CommonFillTabSelectAdapter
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

class FcstTempFragment : BaseSingleFcstFragment() {

    /**
     * Private, unlike the rain page's type, and starts on TEMP_HIGH to match tab 0.
     */
    private var type: FcstType = FcstType.TEMP_HIGH
    private lateinit var adapter: MyAdapter

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        CrashReport.setUserSceneTag(mContext, 234970)

        val tempTypes = mContext.resources.getStringArray(R.array.fcst_temp_types)
        tabTitles.addAll(listOf(*tempTypes))
        val tempTypeAdapter = CommonFillTabSelectAdapter(R.layout.common_fill_tab, tabTitles).apply {
            setOnItemClickListener { _, _, position ->
                val type = when (position) {
                    0 -> FcstType.TEMP_HIGH
                    1 -> FcstType.TEMP_LOW
                    2 -> FcstType.TEMP_V
                    else -> return@setOnItemClickListener
                }
                // Selecting the tab already in force skips the reload.
                if (this@FcstTempFragment.type != type) {
                    this@FcstTempFragment.type = type
                    loadData()
                }
            }
        }
        // Setup tab
        binding.d.apply {
            adapter = tempTypeAdapter
            // Marks tab 0 after initData returns, matching the TEMP_HIGH default.
            post {
                tempTypeAdapter.selectPosition(0)
            }
        }

        binding.g.text="气温预报"
        // Setup list
        adapter = MyAdapter(R.layout.fcstweather_single_page_fragment_gridview_item, null).apply {
            setOnItemClickListener { _, view, position ->
                ImageShowActivity.startWithUrls(mActivity, view, ArrayList(data), position)
            }
        }
        binding.c.apply {
            adapter = this@FcstTempFragment.adapter
        }

        // Try to load data
        animationListener = AnimationEndListener(1, this)
        // A restored fragment loads straight away.
        if (savedInstanceState != null) {
            loadData()
        }
    }

    override fun loadData() {
        // Writes the region onto the type object before it is handed to the view model.
        type.region = regionCode
        viewModel.loadPredictTimes(type)
    }

    override fun initViewObservable() {
        viewModel.fcstPredictTimes.observe(this, LiveDataObserver(TempPredictTimesHandler(this), 10))
    }

    class MyAdapter(layoutResId: Int, data: MutableList<String>?) :
        BaseQuickAdapter<String, BaseViewHolder>(layoutResId, data) {
        override fun convert(holder: BaseViewHolder, item: String) {
            val view: ImageView = holder.getView(R.id.image)
            // Always center-crops and rounds corners by 10 dp, caching the transformed result on
            // disk; placeholders cover loading and failure.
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
        const val INITIAL_INDEX3 = 0
    }
}
