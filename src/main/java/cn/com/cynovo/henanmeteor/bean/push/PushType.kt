package cn.com.cynovo.henanmeteor.bean.push

/**
 * One warning type of the push settings. levelSum counts the levels received from red down:
 * 0 none, 1 red, 2 orange and above, 3 yellow and above, 4 all. A plain class, so changing the
 * level keeps it in the sets that hold it.
 */
class PushType(var type: String, var levelSum: Int) {

    /** The push tag for this type in one area: "type_level_area", e.g. "暴雨_3_410100". */
    fun getTagWithArea(area: String): String = type + "_" + levelSum + "_" + area
}
