/*
 * Turns area JSON into picker entities. parseData builds a JSONArray from the text, and parse
 * walks it three levels deep, reading each level's code, name and child array.
 */
package addressparser

import com.github.gzuliyujiang.wheelpicker.contract.AddressParser
import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity
import org.json.JSONArray
import org.json.JSONObject
import pickerentity.FirstLevelArea
import pickerentity.SecondLevelArea
import pickerentity.ThirdLevelArea

/** Reads a three-level area JSON array (with the field names of its config) into picker areas. */
class AreaJsonParser(private val config: AreaParserConfig) : AddressParser {

    /**
     * Malformed text makes the JSONArray constructor throw a JSONException.
     */
    override fun parseData(text: String): List<ProvinceEntity> = parse(JSONArray(text))

    fun parse(array: JSONArray): List<FirstLevelArea> = objects(array).map { first ->
        FirstLevelArea().apply {
            // optString gives an empty string when the key is missing.
            code = first.optString(config.provinceCode)
            name = first.optString(config.provinceName)
            childList = objects(first.optJSONArray(config.provinceList)).map { second ->
                SecondLevelArea().apply {
                    code = second.optString(config.cityCode)
                    name = second.optString(config.cityName)
                    childList = objects(second.optJSONArray(config.cityList)).map { third ->
                        ThirdLevelArea().apply {
                            code = third.optString(config.countyCode)
                            name = third.optString(config.countyName)
                        }
                    }.toMutableList()
                }
            }.toMutableList()
        }
    }

    /**
     * A missing child array gives an empty list, and elements that are not objects are dropped:
     * for [{...}, 5] only the first element is kept.
     */
    private fun objects(array: JSONArray?): List<JSONObject> =
        if (array == null) emptyList() else (0 until array.length()).mapNotNull { array.optJSONObject(it) }
}
