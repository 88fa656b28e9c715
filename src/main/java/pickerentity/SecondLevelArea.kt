package pickerentity

import com.github.gzuliyujiang.wheelpicker.entity.CityEntity

/** A second-wheel area of the address picker (a county) with its children. */
class SecondLevelArea : CityEntity() {
    var code: String = ""

    @Suppress("UNCHECKED_CAST")
    var childList: MutableList<ThirdLevelArea>
        get() = (countyList ?: ArrayList<ThirdLevelArea>()) as MutableList<ThirdLevelArea>
        set(value) {
            countyList = value
        }
}
