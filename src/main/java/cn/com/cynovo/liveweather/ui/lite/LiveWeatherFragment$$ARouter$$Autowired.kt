/*
 * Fills a LiveWeatherFragment's fields from its arguments bundle when ARouterWrapper injects it:
 * latestElementFlag from "latestElementFlagStr" and userCommon from "userCommon".
 */
package cn.com.cynovo.liveweather.ui.lite

import cn.com.cynovo.common_base.bean.UserCommon
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import router.ARouterWrapper

class `LiveWeatherFragment$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouterWrapper.getInstance().getService(SerializationService::class.java)
        val substitute = target as LiveWeatherFragment

        // The arguments bundle must exist. If the key is missing, the field keeps its current
        // value.
        substitute.latestElementFlag = substitute.arguments!!.getString(
            "latestElementFlagStr",
            substitute.latestElementFlag
        )

        substitute.userCommon =
            substitute.arguments!!.getSerializable("userCommon") as UserCommon?
    }
}
