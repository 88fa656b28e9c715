/*
 * Applies a city chosen in the wheel picker to the page and, when the parent is not null, to its
 * LiveWeatherFragment host. It then refreshes the label and resets the page.
 */
package livelite

import area.AreaCodeMap
import cn.com.cynovo.liveweather.ui.lite.LiveWeatherBaseFragment
import cn.com.cynovo.liveweather.ui.lite.LiveWeatherFragment
import com.github.gzuliyujiang.wheelpicker.contract.OnOptionPickedListener
import user.UserHolder

/** The city picker's choice (n 0): the page and its host take the city, and the page reloads. */
class CityPickListener(private val page: LiveWeatherBaseFragment<*, *>, private val n: Int) : OnOptionPickedListener {

    override fun onOptionPicked(position: Int, item: Any?) {
        // A null item ends the pick before any state changes.
        val name = item?.toString() ?: return
        // A name missing from the area map gets an empty code, not null.
        val code = AreaCodeMap.getMap(UserHolder.userCommon)[name] ?: ""
        page.cityPickerIndex = position
        page.cityName = name
        page.provinceCode = code
        (page.parentFragment as LiveWeatherFragment?)?.let {
            it.cityName = name
            it.cityCode = code
        }
        page.updateCityLabel(name)
        page.onReset()
    }
}
