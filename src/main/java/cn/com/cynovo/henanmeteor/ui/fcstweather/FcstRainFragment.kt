/*
 * Precipitation forecast page where two tabs choose between RAIN_3 and RAIN_24. The current type,
 * tagged with a region code, is sent to the view model's loadPredictTimes. Results from
 * fcstPredictTimes go to RainPredictTimesHandler, and MyAdapter renders the image URLs, opening
 * ImageShowActivity on tap. How the first load happens depends on the host: a fresh start inside
 * MainActivity only installs an AnimationListener, while any other case loads at once.
 */
package cn.com.cynovo.henanmeteor.ui.fcstweather

import android.os.Bundle
import android.widget.ImageView
import cn.com.cynovo.common_base.CommonFillTabSelectAdapter
import cn.com.cynovo.common_base.ImageShowActivity
import cn.com.cynovo.common_base.R as CommonR
import cn.com.cynovo.henanmeteor.R
import cn.com.cynovo.henanmeteor.ui.MainActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.tencent.bugly.crashreport.CrashReport
import density.DensityUtils
import fcst.FcstType
import listener.AnimationListener
import observer.LiveDataObserver

class FcstRainFragment : BaseSingleFcstFragment() {

    private lateinit var adapter: MyAdapter
    var type: FcstType = FcstType.RAIN_3
    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // Each subclass that tags crash reports uses its own scene number; this one is 234969.
        CrashReport.setUserSceneTag(mContext, 234969)
        binding.g.text="降水预报"
        val rainTypes = mContext.resources.getStringArray(R.array.fcst_rain_types)
        // Appends to the base class's list, the same list the tab adapter below is given.
        tabTitles.addAll(listOf(*rainTypes))
        val rainTypeAdapter = CommonFillTabSelectAdapter(R.layout.common_fill_tab, tabTitles).apply {
            setOnItemClickListener { _, _, position ->
                val type = when (position) {
                    0 -> FcstType.RAIN_3
                    1 -> FcstType.RAIN_24
                    else -> return@setOnItemClickListener
                }
                // Re-tapping the tab already in force does not reload.
                if (this@FcstRainFragment.type != type) {
                    this@FcstRainFragment.type = type
                    loadData()
                }
            }
        }
        binding.d.apply {
            adapter = rainTypeAdapter
            // Deferred via post so the first tab is marked selected after initData returns; it
            // matches the RAIN_3 default of type.
            post {
                rainTypeAdapter.selectPosition(0)
            }
        }

        adapter = MyAdapter(R.layout.fcstweather_single_page_fragment_gridview_item, null).apply {
            // Despite its name, this turns on center-crop with 10 dp rounded corners in
            // MyAdapter.convert, not a circular crop.
            circleCrop = true
            // Hands ImageShowActivity a copy of the adapter's current URL list and the tapped
            // position.
            setOnItemClickListener { _, view, position ->
                ImageShowActivity.startWithUrls(mActivity, view, ArrayList(data), position)
            }
        }

        binding.c.apply { adapter = this@FcstRainFragment.adapter }

        // savedInstanceState is always null on this branch, so AnimationListener receives null,
        // and initData makes no direct loadData call here. A restored fragment, or one hosted by
        // another activity, loads right away.
        if (mActivity is MainActivity && savedInstanceState == null) {
            animationListener = AnimationListener(this, savedInstanceState, 0)
        } else {
            loadData()
        }
    }

    override fun loadData() {
        // The national type ignores the selected region and uses the fixed code "86". The tabs
        // here only set RAIN_3 or RAIN_24, but type is a public var.
        if (type == FcstType.RAIN_NATIONNAL) {
            type.region = "86"
        } else {
            type.region = regionCode
        }
        // The region is written onto the type object itself, and then the whole type goes to the
        // view model.
        viewModel.loadPredictTimes(type)
    }

    override fun initViewObservable() {
        // Observed with the fragment as lifecycle owner, so results reach the handler only while
        // the fragment is active.
        viewModel.fcstPredictTimes.observe(this, LiveDataObserver(RainPredictTimesHandler(this), 9))
    }

    class MyAdapter(layoutResId: Int, data: MutableList<String>?) :
        BaseQuickAdapter<String, BaseViewHolder>(layoutResId, data) {
        var circleCrop = false
        override fun convert(holder: BaseViewHolder, item: String) {
            val view: ImageView = holder.getView(R.id.image)
            // When true, applies center-crop plus 10 dp rounded corners converted to pixels; when
            // false, loads with no transform. Both paths cache the decoded result on disk and show
            // the loading and failure placeholders.
            if (circleCrop) {
                Glide.with(view)
                    .load(item)
                    .transform(CenterCrop(), RoundedCorners(DensityUtils.dp2px(10f)))
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .placeholder(CommonR.drawable.image_loading_placeholder)
                    .error(CommonR.drawable.image_failed_placeholder)
                    .into(view)
            } else {
                Glide.with(view)
                    .load(item)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .placeholder(CommonR.drawable.image_loading_placeholder)
                    .error(CommonR.drawable.image_failed_placeholder)
                    .into(view)
            }
        }
    }

    companion object {
        const val INITIAL_INDEX2 = 0
    }
}
