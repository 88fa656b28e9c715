package search

import cn.com.cynovo.henanmeteor.ui.nationalweather.NationalWeatherFragment
import com.amap.api.services.core.PoiItem
import com.amap.api.services.poisearch.PoiResult
import com.amap.api.services.poisearch.PoiSearch
import toast.ToastUtil

/** Places found for the city search: offered as suggestions, or shown at once for a submitted query. */
class PoiResultListener(private val fragment: NationalWeatherFragment) : PoiSearch.OnPoiSearchListener {

    override fun onPoiSearched(result: PoiResult?, rCode: Int) {
        // 1000 is the search service's success code.
        val items = if (rCode == 1000 && result != null) result.pois else ArrayList()
        fragment.poiItems = items
        val pending = fragment.pendingQuery
        if (pending != null && result?.query?.keyword == pending) {
            fragment.pendingQuery = null
            if (items.isEmpty()) ToastUtil.show("未找到该地点", 0) else fragment.showPlace(items[0])
            return
        }
        if (fragment.binding.searchView.isSearchOpen) {
            fragment.binding.searchView.setSuggestions(items.map { it.title }.toTypedArray())
        }
    }

    override fun onPoiItemSearched(item: PoiItem?, rCode: Int) {
    }
}
