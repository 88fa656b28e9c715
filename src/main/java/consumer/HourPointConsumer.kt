/*
 * Hands a forecast point to the station element tab that built this consumer, then starts that
 * tab's trend load for its own element code over start..end. The point is set on the tab before
 * loadTrend is called. Without a station code, nothing is stored and nothing is loaded.
 */
package consumer

import cn.com.cynovo.common_base.base.LazyFragment
import cn.com.cynovo.liveweather.bean.HourAnyPoint
import cn.com.cynovo.liveweather.ui.station.StationElement1Fragment
import cn.com.cynovo.liveweather.ui.station.StationElement2Fragment
import cn.com.cynovo.liveweather.ui.station.StationElement3Fragment
import cn.com.cynovo.liveweather.ui.station.StationFragment
import io.reactivex.rxjava3.functions.Consumer

/**
 * A station element tab (n: 0 rain, 1 temperature, 2 wind) takes the forecast at the station and
 * loads the station's trend of its element over start..end.
 */
class HourPointConsumer(
    private val tab: LazyFragment<*, *>,
    private val station: StationFragment,
    private val start: String,
    private val end: String,
    private val n: Int
) : Consumer<HourAnyPoint> {

    override fun accept(point: HourAnyPoint) {
        // A station whose code is still null ends the call here, so the tab keeps its previous
        // point and no trend is requested.
        val code = station.stationCode ?: return
        // Each of the three tab classes is matched on its own and handled the same way; a tab of
        // any other type gets neither the point nor a load.
        when (tab) {
            is StationElement1Fragment<*> -> {
                tab.hourPoint = point
                tab.viewModel.loadTrend(code, tab.elementCode, start, end)
            }
            is StationElement2Fragment<*> -> {
                tab.hourPoint = point
                tab.viewModel.loadTrend(code, tab.elementCode, start, end)
            }
            is StationElement3Fragment<*> -> {
                tab.hourPoint = point
                tab.viewModel.loadTrend(code, tab.elementCode, start, end)
            }
        }
    }
}
