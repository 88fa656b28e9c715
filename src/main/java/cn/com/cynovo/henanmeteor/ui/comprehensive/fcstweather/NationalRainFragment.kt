/*
 * Shows the national precipitation area images in a list, following the same image-list pattern as
 * the wind page. Unlike that page, it hides the history section and loads at once from initView.
 * refresh sets a fixed argument on the RAIN_NATIONNAL code and asks the view model for
 * predictions. Results reach the adapter 800 ms after each emission, and the loading indicator is
 * dismissed at that point. Tapping an image opens the browse screen.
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
import d9.ImageLoader
import l0.FcstImageCode
import okio.DisplayUtils
import v2.CacheStrategy

/**
 * 全国降水落区
 */
class NationalRainFragment : BaseSingleFcstFragment() {

    /**
     * Assigned in initView before refresh is called, so the observer can fill it.
     */
    lateinit var adapter: MyAdapter

    val rainType: FcstImageCode = FcstImageCode.RAIN_NATIONNAL

    override fun initView(bundle: Bundle?) {
        super.initView(bundle)

        binding.tvTitle.text = "全国降水落区"

        // 隐藏历史天气
        binding.historyLayout.visibility = View.GONE

        // rv
        adapter = MyAdapter().apply {
            // Sends all current URLs and the tapped position to the browser, along with this class
            // name as the source.
            setOnItemClickListener { adapter, _, position ->
                ForecastImageBrowseActivity.toThisActivity(
                    requireContext(),
                    this@NationalRainFragment.javaClass.name,
                    (adapter.data as MutableList<String>).toTypedArray(),
                    position
                )
            }
        }

        // The adapter is attached before refresh runs, so the first results have somewhere to go.
        binding.recyclerView.adapter = adapter

        // 直接请求数据
        refresh()
    }

    override fun observeViewModel() {
        (viewModel as FcstWeatherSinglePageVM).forecastImages.observe(this) {
            binding.recyclerView.postDelayed({
                // The list is replaced on each emission. Because refresh does not clear it, the
                // old images stay visible until the new ones arrive.
                adapter.setList(it)
                binding.recyclerView.visibility = View.VISIBLE

                // 取消显示loading
                dismissLoading()
            }, 800L)
        }
    }

    /**
     * The argument is fixed here instead of coming from pageArg, so every refresh asks for the
     * same product.
     */
    override fun refresh() {
        rainType.setArg("")
        (viewModel as FcstWeatherSinglePageVM).loadPredictTime(rainType)
    }

    /**
     * 图片Adapter
     */
    class MyAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_impending_list_v2) {
        /**
         * Same loading rules as the wind page: center crop, 10 dp rounded corners, full disk
         * caching, and loading or failure placeholders.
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
