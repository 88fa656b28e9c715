package A0

import cn.com.cynovo.henanmeteor.R
import cn.com.cynovo.henanmeteor.bean.UserMenu
import cn.com.cynovo.henanmeteor.bean.main.FunctionItem

/**
 * The user's module switches (set from the menu's MODULEIDs on the home page) and the catalogue
 * of home tiles: module code -> feature screen.
 */
object ModuleFlags {
    var syfwcl = false  // 首页服务材料
    var mkpz = false    // 模块配置
    var pfzl = false    // 普法助理
    var sksb = false    // 实况速报
    var sydl = false    // 首页短临
    var sypm = false    // 首页排名
    var sysr = false    // 首页十日
    var sysx = false    // 首页小时
    var tsgn = false    // 推送功能
    var tssz = false    // 推送设置
    var yhtj = false    // 用户推荐
    var zqsb = false    // 政情上报

    const val TYPE_LIVE = 1
    const val TYPE_FCST = 2

    private const val UI = "cn.com.cynovo.henanmeteor.ui."

    /** code, type (1 live, 2 forecast), tile name, fragment class. One entry per feature screen. */
    private val catalogue = arrayOf(
        arrayOf("SK_JS_LITE", "1", "实况降水", "cn.com.cynovo.liveweather.ui.lite.LiveWeatherFragment"),
        arrayOf("SK_LD_LITE", "1", "气象雷达", UI + "radar.lite.RadarFragment"),
        arrayOf("SK_LD_PRO", "1", "雷达专业版", UI + "radar.pro.RadarFragment"),
        arrayOf("SK_XBLD", "1", "X波段雷达", UI + "xradar.XRadarFragment"),
        arrayOf("SK_WXYT", "1", "卫星云图", UI + "cloud.CloudFragment"),
        arrayOf("SK_DL", "1", "短临监测", UI + "impending.ImpendingFragment"),
        arrayOf("SK_TF", "1", "台风路径", UI + "TyphoonFragment"),
        arrayOf("SK_QHTJ", "1", "气候统计", UI + "extreme.ExtremeFragment"),
        arrayOf("SK_GIS", "1", "GIS监测", UI + "MapFragment"),
        arrayOf("YB_JS_LITE", "2", "降水预报", UI + "fcstweather.FcstRainFragment"),
        arrayOf("YB_QW", "2", "温度预报", UI + "fcstweather.FcstTempFragment"),
        arrayOf("YB_FL", "2", "风力预报", UI + "fcstweather.FcstWindFragment"),
        arrayOf("YB_NJD", "2", "能见度预报", UI + "fcstweather.FcstVisFragment"),
        arrayOf("YB_QGJS", "2", "全国降水", UI + "fcstweather.NationalRainFragment"),
        arrayOf("YB_YJXH_LITE", "2", "预警信号", UI + "warn.WarnsInfoFragment"),
        arrayOf("YB_YJXH_PRO", "2", "预警专业版", UI + "warn.WarnsInfoFragment"),
        arrayOf("YB_CSTQ", "2", "城市天气", UI + "nationalweather.NationalWeatherFragment"),
        arrayOf("YB_FWCL", "2", "服务材料", UI + "decision.ServiceMaterialFragment"),
        arrayOf("YB_NST", "2", "气象农事通", UI + "farmwork.FarmWorkFragment")
    )

    /**
     * The tiles of one type for the given modules (MODULEID -> menu entry), in the modules' order.
     * Codes with no screen in the catalogue are left out.
     */
    @JvmStatic
    fun selectModules(type: Int, modules: Map<String, UserMenu>): ArrayList<FunctionItem> {
        val list = ArrayList<FunctionItem>()
        modules.keys.forEach { code ->
            val index = catalogue.indexOfFirst { it[0] == code }
            if (index < 0 || catalogue[index][1].toInt() != type) return@forEach
            val entry = catalogue[index]
            val item = FunctionItem(index + 1, R.drawable.main_function_on, R.drawable.main_function_off,
                entry[2], entry[3], true)
            item.code = code
            item.index = list.size
            list.add(item)
        }
        return list
    }
}
