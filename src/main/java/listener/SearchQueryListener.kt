package listener

import cn.com.cynovo.common_base.bean.LocationInfo
import cn.com.cynovo.henanmeteor.bean.main.LocationPrev
import cn.com.cynovo.henanmeteor.bean.push.AreaRelation
import cn.com.cynovo.henanmeteor.ui.main.LocationsFragment
import cn.com.cynovo.henanmeteor.widget.MaterialSearchView
import com.google.gson.Gson
import d0.LocationItemListener
import java.io.IOException

/**
 * The location picker's search over the place data: Henan's cities and counties from the asset
 * AreaRelation.json, offered as suggestions. A submitted name picks the place it names (or the
 * first one containing it); a name that matches nothing leaves the screen as it is.
 */
class SearchQueryListener(private val fragment: LocationsFragment) : MaterialSearchView.OnQueryTextListener {

    init {
        val places = ArrayList<LocationInfo>()
        try {
            val json = fragment.requireContext().assets.open("AreaRelation.json").bufferedReader().use { it.readText() }
            val area = Gson().fromJson(json, AreaRelation::class.java)
            area.children?.forEach { city ->
                places.add(place(area.name, city.name, city.name, city.lat, city.lon, city.areacode))
                city.children?.forEach { county ->
                    places.add(place(area.name, city.name, county.name, county.lat, county.lon, county.areacode))
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        fragment.locationList = places
        fragment.dataList = places.map { if (it.city == it.district) it.city else it.city + it.district }
        fragment.binding.searchView.setSuggestions(fragment.dataList.map { it ?: "" }.toTypedArray())
    }

    private fun place(province: String?, city: String?, district: String?, lat: Double?, lon: Double?, adCode: String?) =
        LocationInfo().also {
            it.province = province ?: ""
            it.city = city ?: ""
            it.district = district
            it.address = (province ?: "") + it.city + if (city == district) "" else district ?: ""
            it.latitude = lat ?: 0.0
            it.longitude = lon ?: 0.0
            it.adCode = adCode ?: ""
        }

    override fun onQueryTextSubmit(query: String): Boolean {
        val names = fragment.dataList
        var index = names.indexOf(query)
        if (index < 0) {
            index = names.indexOfFirst { it != null && it.contains(query) }
        }
        // No match: nothing is chosen and the box stays open over the unchanged history.
        if (index < 0) {
            return true
        }
        val info = fragment.locationList[index]
        val prev = LocationPrev().also {
            it.latitude = info.latitude
            it.longitude = info.longitude
            it.province = info.province
            it.city = info.city
            it.district = info.district
            it.address = info.address
            it.poiName = info.district
            it.adCode = info.adCode
        }
        // Closed first, so the back press that pops the picker is not taken by the open box.
        fragment.binding.searchView.closeSearch()
        LocationItemListener(fragment, ArrayList()).choose(prev)
        return true
    }

    override fun onQueryTextChange(newText: String): Boolean {
        return false
    }
}
