package click

import android.view.View
import cn.com.cynovo.henanmeteor.bean.comprehensive.xradar.XRadarOptionsContent
import cn.com.cynovo.henanmeteor.ui.xradar.XRadarPageOneFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

/** Item clicks of a screen's lists; n 12: a radar picked in the X-band popup (the choice is marked, the popup closes). */
class ItemClickListener(private val n: Int, private val owner: Any) : OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // 7-10: a forecast-query page's element tab shows its image and ranking
        if (owner is cn.com.cynovo.henanmeteor.ui.fcstweather.BaseFcstWeatherFragment) return owner.showTab(position)
        val page = owner as? XRadarPageOneFragment ?: return
        val picked = adapter.data[position] as? XRadarOptionsContent ?: return
        for (item in adapter.data) if (item is XRadarOptionsContent) item.isChose = item === picked
        adapter.notifyDataSetChanged()
        page.optionsPopup?.dismiss()
        page.viewModel.optionsLiveData.value = picked.xRadarOption
    }
}
