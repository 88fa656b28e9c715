package cn.com.cynovo.henanmeteor.bean

import java.io.Serializable

/**
 * One module of the user's menu: MODULEID names it, PID is its parent (1280 live, 1294 forecast),
 * ISSHOW 1 shows it on the home page.
 */
data class UserMenu(
    var MODULEID: String? = null,
    var PID: Int = 0,
    var ISSHOW: Int = 0
) : Serializable
