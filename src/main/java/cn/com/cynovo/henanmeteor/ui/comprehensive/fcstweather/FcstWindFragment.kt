/*
 * Shows the wind forecast page as a list of image URLs under a fixed title, with the base slider
 * hidden. refresh clears the list and asks the shared single-page view model to load predictions
 * for the WIND_12 image code. The view model's forecastImages feed the adapter after a short
 * delay. Tapping an image opens the browse screen on the full list. Switching tabs resumes or
 * pauses playback.
 */
package cn.com.cynovo.henanmeteor.ui.comprehensive.fcstweather

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import c3.CenterCropTransform
import c3.RoundedCornerTransform
import cn.com.cynovo.common_base.R
import cn.com.cynovo.henanmeteor.viewmodel.comprehensive.fcstweather.FcstWeatherSinglePageVM
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tencent.bugly.crashreport.CrashReport
import d9.ImageLoader
import k0.TabSelectionListener
import l0.FcstImageCode
import okio.DisplayUtils
import v2.CacheStrategy

/**
 * 风预报
 */
class FcstWindFragment : BaseSingleFcstFragment() {

    /**
     * Assigned in initView, so it must not be touched by refresh or the observer before initView
     * has run.
     */
    lateinit var imgAdapter: MyAdapter

    /**
     * This code object is also handed to the view model, and setArg changes it before each load.
     */
    val windType: FcstImageCode = FcstImageCode.WIND_12

    override fun initView(bundle: Bundle?) {
        super.initView(bundle)

        // Tags crash reports raised while this screen is active with a scene id through the Bugly
        // SDK.
        CrashReport.setUserSceneTag(context, 234972)

        // 隐藏滑块
        binding.slider.visibility = View.GONE

        binding.tvTitle.text = "风预报"

        // rv
        imgAdapter = MyAdapter().apply {
            // Passes every URL in the adapter and the tapped index, so the browser can open on
            // that image and page through the rest; the class name tells the browser which page
            // launched it.
            setOnItemClickListener { adapter, _, position ->
                ForecastImageBrowseActivity.toThisActivity(
                    requireContext(),
                    this@FcstWindFragment.javaClass.name,
                    (adapter.data as MutableList<String>).toTypedArray(),
                    position
                )
            }
        }
        binding.recyclerView.adapter = imgAdapter

        // Only the first tab keeps playback running; selecting any other tab pauses it.
        tabListener = TabSelectionListener {
            // 切换暂停播放
            if (it.position == 0) {
                resumePlay()
            } else {
                pausePlay()
            }
        }
    }

    override fun observeViewModel() {
        (viewModel as FcstWeatherSinglePageVM).forecastImages.observe(this) {
            // Each emission replaces the list 800 ms later on the RecyclerView's queue, and the
            // list is made visible only then.
            binding.recyclerView.postDelayed({
                // 设置数据
                imgAdapter.setList(it)
                binding.recyclerView.visibility = View.VISIBLE
            }, 800L)
        }
    }

    /**
     * Setting the list to null empties it first, so old images are not shown while the new request
     * is pending. setArg must come before loadPredictTime so the request carries the current
     * pageArg.
     */
    override fun refresh() {
        // 重置数据
        imgAdapter.setList(null)

        // 刷新数据
        windType.setArg(pageArg)
        (viewModel as FcstWeatherSinglePageVM).loadPredictTime(windType)
    }

    /**
     * 简单的图片Adapter
     */
    class MyAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_impending_list_v2) {
        /**
         * Loads each URL with a center crop and then 10 dp rounded corners (dp converted to
         * pixels), caches every form on disk, and shows the loading placeholder until the image
         * arrives or the failure image if it does not.
         */
        override fun convert(holder: BaseViewHolder, item: String) {
            val iv = holder.getView<ImageView>(R.id.iv)
            val url = item

            ImageLoader.with(iv)
                .load(url)
                .transform(CenterCropTransform(), RoundedCornerTransform(DisplayUtils.dp2px(10.0f)))
                .diskCacheStrategy(CacheStrategy.ALL)
                .placeholder(R.drawable.image_loading_placeholder)
                .error(R.drawable.image_failed_placeholder)
                .into(iv)
        }
    }
}
