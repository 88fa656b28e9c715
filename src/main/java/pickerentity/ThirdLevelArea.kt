package pickerentity

import com.github.gzuliyujiang.wheelpicker.entity.CountyEntity

/** A third-wheel area of the address picker (a town), known by its area code. */
class ThirdLevelArea : CountyEntity() {
    var code: String = ""
}
