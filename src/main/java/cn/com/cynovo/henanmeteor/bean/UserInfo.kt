/*
 * Holds a user's identity, token, area level, role code string and menu modules, and is
 * Serializable so it can be stored or passed whole. The module methods build insertion-ordered
 * maps keyed by MODULEID from userMenu. setChoseModule changes ISSHOW on those shared menu
 * entries, and getChoseModuleList reads that flag back. getAllModuleList also resets, recomputes
 * and persists the global MyApp.TEMP_RAIN_PERMISSION flag, so calling it has effects beyond its
 * return value.
 */
package cn.com.cynovo.henanmeteor.bean

import cn.com.cynovo.henanmeteor.MyApp
import java.io.Serializable
import util.EventLogger
import util.AppUtils
import density.DensityUtils

data class UserInfo(
    //用户ID
    var userId: String = "",
    //登录类型名称
    var loginOptionTypeName: String = "",
    //手机号
    var phone: String = "",
    //登录有效身份标识
    var token: String = "",
    //身份token有效时间
    var tokenExpiration: String = "",
    //气象员级别
    var areaLevel: Int = 1,
    //区划代码
    var userLevelAdCode: String = "",
    var provinceCode: String = "",
    var cityCode: String = "",
    var countyCode: String = "",
    var areaName: String = "",

    //角色ID
    //342 职责性气象员
    //343 决策者气象员
    //347 专业性气象员
    //398 政府
    private var roleType: String? = "",
    //用户所拥有的菜单模块
    var userMenu: MutableList<UserMenu>? = mutableListOf()
) :
    Serializable {
    //实况
    val liveFlag = 1280

    //预报
    val fcstFlag = 1294
    /**
     * A userId that is empty or only whitespace counts as logged out.
     */
    fun isLogin(): Boolean {
        return !userId.isBlank()
    }

    /**
     * 获取用户所有模块列表，map key=MODULEID
     */
    fun getAllModuleList(): LinkedHashMap<String, UserMenu> {
        val map = LinkedHashMap<String, UserMenu>()
        if (userMenu == null) return map
        //默认无降水临时版权限
        MyApp.TEMP_RAIN_PERMISSION = false
        userMenu!!.forEach {
            // Entries with a null MODULEID are skipped; a repeated MODULEID replaces the earlier
            // value but keeps its first position in the map.
            it.MODULEID?.let { key ->
                map[key] = it
                when (key) {
                    "YB_JS_LITE" -> {
                    }
                    "SK_LD_PRO" -> {
                    }
                    "YB_YJXH_LITE" -> {
                    }
                    "SK_JS_LITE" -> {
                        MyApp.TEMP_RAIN_PERMISSION = true
                    }
                }
            }
        }
        AppUtils.putBoolean(DensityUtils.getContext(), "live_rain_lite_permission", MyApp.TEMP_RAIN_PERMISSION)
        return map
    }

    /**
     * 获取用户展示模块列表
     */
    fun getChoseModuleList(): LinkedHashMap<String, UserMenu> {
        val map = LinkedHashMap<String, UserMenu>()
        if (userMenu == null) return map
        userMenu!!.forEach {
            //只显示下发下来 ISSHOW=1 的模块
            if (it.ISSHOW == 1) {
                it.MODULEID?.let { key ->
                    map[key] = it
                }
            }
        }
        return map
    }

    /**
     * 根据MODULEID标记用户所选的模块显示
     */
    fun setChoseModule(moduleList: List<UserMenu>, type: Int) {
        // return@outer ends work on the current entry only, like continue. A chosen entry is
        // shown; an unchosen one is hidden only for type 1 with PID liveFlag or type 2 with PID
        // fcstFlag. Example: type 1, an unchosen entry with PID 1294 keeps its ISSHOW.
        userMenu?.forEach outer@{ all ->
            moduleList.forEach { cho ->
                if (all.MODULEID == cho.MODULEID) {
                    all.ISSHOW = 1
                    return@outer
                }
            }
            if (type == 1 && all.PID == liveFlag) {
                all.ISSHOW = 0
                return@outer
            }
            if (type == 2 && all.PID == fcstFlag) {
                all.ISSHOW = 0
                return@outer
            }
        }
    }

    /**
     * 是否为省级级气象员
     */
    fun isProvinceLevel(): Boolean {
        return areaLevel == 1
    }

    fun isCityLevel(): Boolean {
        return areaLevel == 2
    }

    fun isCountyLevel(): Boolean {
        return areaLevel == 3
    }

    fun isInsider(): Boolean {
        return getUserRole() != UserRole.PUBLIC
    }

    fun getUserRole(): UserRole {
        // Codes are found by substring in a fixed order, so "342,347" yields PRO; null or empty
        // yields PUBLIC.
        if (roleType.isNullOrEmpty()) {
            return UserRole.PUBLIC
        } else if (roleType!!.contains("347")) {
            return UserRole.PRO
        } else if (roleType!!.contains("343")) {
            return UserRole.DECISION
        } else if (roleType!!.contains("342")) {
            return UserRole.RESP
        } else if (roleType!!.contains("398")) {
            return UserRole.GOVERNMENT
        } else {
            return UserRole.PUBLIC
        }
    }

    enum class UserRole {
        PRO, DECISION, RESP, GOVERNMENT, PUBLIC
    }

    fun isTokenValid(): Boolean {
        // The expiry text is turned into epoch millis and compared with now; a blank token makes
        // the result false whatever the time.
        var isValid = AppUtils.toMillis(tokenExpiration) > System.currentTimeMillis()
        EventLogger.log(3, "token是否过期", "$isValid token有效期：$tokenExpiration 当前时间：${AppUtils.now()}")
        return !token.isBlank() && isValid
    }
}
