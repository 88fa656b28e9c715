package cn.com.cynovo.henanmeteor.ui.fcstweather

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.navigation.Navigation
import anim.AnimationEndListener
import cn.com.cynovo.common_base.R as CommonR
import cn.com.cynovo.henanmeteor.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tencent.bugly.crashreport.CrashReport
import density.DensityUtils
import fcst.FcstType
import j1.o_2
import observer.LiveDataObserver
import q1.g_2

class FcstWindFragment : BaseSingleFcstFragment() {

    /**
     * The type is fixed and there is no choice to make, so the tab strip is hidden below.
     */
    val type = FcstType.WIND_12
    private lateinit var adapter: MyAdapter
    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        CrashReport.setUserSceneTag(mContext, 234972)

        binding.d.visibility = View.GONE
        binding.g.text="风预报"
        adapter = MyAdapter(R.layout.fcstweather_single_page_fragment_gridview_item, null).apply {
            setOnItemClickListener { _, _, position ->
                val time = data[position].substring(0,12)
                val selector = ActionFcstWeatherFragmentDirections.actionFcstweatherFragmentToFcstweatherDetailFragment(time, type)
                Navigation.findNavController(requireView()).navigate(selector)
            }
        }
        binding.c.apply {
            adapter = this@FcstWindFragment.adapter
        }
        // The first load is made here only when state is being restored. A fresh start leaves it
        // to this listener.
        animationListener = AnimationEndListener(3, this)
        if (savedInstanceState != null) {
            loadData()
        }
    }

    override fun loadData() {
        // Uses the region code picked at construction. It is empty when no region matched.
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
        const val INITIAL_INDEX5 = 0
    }
}
