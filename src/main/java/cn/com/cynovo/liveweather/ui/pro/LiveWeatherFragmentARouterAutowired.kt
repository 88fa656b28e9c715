/*
 * Copies routed values from the fragment's arguments into its latestElementFlagStr and userCommon
 * fields when injection runs.
 */
package cn.com.cynovo.liveweather.ui.pro

import router.ARouterWrapper

import cn.com.cynovo.common_base.bean.UserCommon

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe

class `LiveWeatherFragment$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService =
            ARouterWrapper.getInstance().navigation(SerializationService::class.java) as SerializationService?
        val substitute = target as LiveWeatherFragment
        // Requires an arguments bundle. A missing flag key keeps the current value, while a
        // missing userCommon key sets the field to null.
        substitute.latestElementFlagStr =
            substitute.arguments!!.getString("latestElementFlagStr", substitute.latestElementFlagStr)
        substitute.userCommon =
            substitute.arguments!!.getSerializable("userCommon") as UserCommon?
    }
}
