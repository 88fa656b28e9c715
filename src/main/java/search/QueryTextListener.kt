package search

import cn.com.cynovo.henanmeteor.ui.nationalweather.NationalWeatherFragment
import cn.com.cynovo.henanmeteor.widget.MaterialSearchView

/** The city search box of 城市天气: typing searches places, submitting shows the chosen one's forecast. */
class QueryTextListener(private val fragment: NationalWeatherFragment) : MaterialSearchView.OnQueryTextListener {

    override fun onQueryTextSubmit(query: String): Boolean {
        val picked = fragment.poiItems?.firstOrNull { it.title == query }
        if (picked != null) {
            fragment.showPlace(picked)
        } else {
            // The places of this text have not come yet: the first one found is shown.
            fragment.pendingQuery = query
            fragment.search(query)
        }
        return false
    }

    override fun onQueryTextChange(newText: String): Boolean {
        if (newText.isNotBlank()) fragment.search(newText.trim())
        return false
    }
}
