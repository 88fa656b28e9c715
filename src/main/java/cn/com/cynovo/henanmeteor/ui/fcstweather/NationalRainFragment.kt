package cn.com.cynovo.henanmeteor.ui.fcstweather

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.navigation.Navigation
import cn.com.cynovo.common_base.R as CommonR
import cn.com.cynovo.henanmeteor.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import density.DensityUtils
import fcst.FcstType
import j1.o_2
import observer.LiveDataObserver
import q1.g_2

class NationalRainFragment : BaseSingleFcstFragment() {

    /**
     * The type is fixed. Its region is always "86", never the user's region code.
     */
    val type = FcstType.RAIN_NATIONNAL
    private lateinit var adapter: MyAdapter

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // Unlike the other pages, this one sets no crash scene tag and no animation listener. It
        // loads on every initData.
        binding.g.text="全国降水落区"
        binding.b.visibility = View.GONE
        adapter = MyAdapter(R.layout.fcstweather_single_page_fragment_gridview_item, null).apply {
            setOnItemClickListener { _, _, position ->
                val time = data[position].substring(0,12)
                // Navigates through this fragment's own action rather than the one the other pages
                // share.
                val selector = NationalRainFragmentDirections.actionNationalRainFragmentToFcstweatherDetailFragment(time, type)
                Navigation.findNavController(requireView()).navigate(selector)
            }
        }
        binding.c.apply {
            adapter = this@NationalRainFragment.adapter
        }
        loadData()
    }

    override fun loadData() {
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
            DensityUtils.glideWith(view)
                .load(item)
                .transform(g_2(), q1.x_2(DensityUtils.dp2px(10f)))
                .diskCacheStrategy(o_2.d)
                .placeholder(CommonR.drawable.image_loading_placeholder)
                .error(CommonR.drawable.image_failed_placeholder)
                .into(view)
        }
    }

    companion object {
        const val INITIAL_INDEX6 = 0
    }
}
