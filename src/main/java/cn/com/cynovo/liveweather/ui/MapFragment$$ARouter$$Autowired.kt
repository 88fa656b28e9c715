/*
 * Copies a MapFragment's arguments into its fields when inject runs. The urlStr, eleStr and
 * typeStr keys replace the three strings only when present, keeping the current values as
 * defaults. The userCommon field is always assigned, so it becomes null when that key is absent.
 */
package cn.com.cynovo.liveweather.ui

import router.ARouterWrapper
import cn.com.cynovo.common_base.bean.UserCommon
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe

open class `MapFragment$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null


    override fun inject(target: Any) {
        serializationService =
            ARouterWrapper.getInstance().navigation(SerializationService::class.java)


        val substitute = target as MapFragment
        // getArguments()!! throws if the fragment was created without an arguments bundle.
        substitute.urlParam = target.getArguments()!!.getString("urlStr", substitute.urlParam)
        substitute.eleParam =
            target.getArguments()!!.getString("eleStr", substitute.eleParam)
        substitute.typeParam =
            target.getArguments()!!.getString("typeStr", substitute.typeParam)
        substitute.userCommon =
            target.getArguments()!!.getSerializable("userCommon") as UserCommon?
    }
}
