package pickerentity

import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity

/** A first-wheel area of the address picker (a city of AreaRelationToTown.json) with its children. */
class FirstLevelArea : ProvinceEntity() {
    var code: String = ""

    @Suppress("UNCHECKED_CAST")
    var childList: MutableList<SecondLevelArea>
        get() = (cityList ?: ArrayList<SecondLevelArea>()) as MutableList<SecondLevelArea>
        set(value) {
            cityList = value
        }
}
