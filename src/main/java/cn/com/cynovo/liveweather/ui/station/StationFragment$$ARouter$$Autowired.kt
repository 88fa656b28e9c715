/*
 * Copies route arguments from a StationFragment's arguments bundle into its annotated fields. It
 * also looks up a SerializationService through ARouterWrapper and keeps it in a field.
 */
package cn.com.cynovo.liveweather.ui.station

import router.ARouterWrapper
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe

open class `StationFragment$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouterWrapper.getInstance().navigation(SerializationService::class.java)
    // The target must be a StationFragment, and its arguments bundle must be non-null, or the cast
    // or the first read throws.
    val substitute = target as StationFragment
    // Each read passes the field's current value as the default, so a missing key leaves that
    // field unchanged.
    substitute.stationCode = substitute.arguments!!.getString("stationCode", substitute.stationCode) 
    substitute.stationName = substitute.arguments!!.getString("stationName", substitute.stationName) 
    substitute.longitude = substitute.arguments!!.getDouble("longitude", substitute.longitude) 
    substitute.latitude = substitute.arguments!!.getDouble("latitude", substitute.latitude) 
    substitute.time = substitute.arguments!!.getString("time", substitute.time) 
    substitute.weatherElementStr = substitute.arguments!!.getString("weatherElementStr", substitute.weatherElementStr) 
  }
}
