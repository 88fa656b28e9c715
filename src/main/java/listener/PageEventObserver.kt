package listener

import androidx.lifecycle.Observer
import cn.com.cynovo.henanmeteor.bean.comprehensive.xradar.XRadarOptionsContent
import cn.com.cynovo.henanmeteor.bean.comprehensive.xradar.XRadarOptionsTitle
import cn.com.cynovo.henanmeteor.ui.xradar.XRadarPageOneFragment

/**
 * The X-band single-station page's view model events: n 0 a load finished, n 1 the option tree
 * (the first radar is chosen if none is yet), n 2 the chosen radar's images for the player.
 */
class PageEventObserver(private val page: XRadarPageOneFragment, private val n: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (n) {
            0 -> page.viewModel.dismissLoading()
            1 -> {
                val titles = (value as? List<*>)?.filterIsInstance<XRadarOptionsTitle>() ?: return
                page.optionList = titles
                if (page.viewModel.optionsLiveData.value == null) {
                    val first = titles.flatMap { it.contents ?: emptyList() }.firstOrNull() as? XRadarOptionsContent ?: return
                    first.isChose = true
                    page.viewModel.optionsLiveData.value = first.xRadarOption
                }
            }
            2 -> page.pageHelper.setData(value as? ArrayList<*> ?: ArrayList<Any>())
        }
    }
}
