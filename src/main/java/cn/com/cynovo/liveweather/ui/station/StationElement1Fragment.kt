/*
 * Shows a station's rain_sum series as two trend lists and one bar chart, with the readings split
 * into past and future. initData sets up the two adapters and subscribes a HourPointConsumer to
 * HourAnyPoint events on RxBus. It hands the consumer a window that starts 25 hours before the
 * parent StationFragment's timeMillis and ends at it. The stationPoints observer keeps only
 * rain_sum records with qc 0, sorts the fh slots into past and future, fills both adapters and
 * passes the joined list to renderChart. renderChart drops null values, labels each bar by hour
 * and colours it by which side of the split it falls on.
 */
package cn.com.cynovo.liveweather.ui.station

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.ViewModelProvider
import bus.RxBus
import chart.BarChartHelper
import cn.com.cynovo.common_base.base.BaseViewModel
import cn.com.cynovo.common_base.base.LazyFragment
import cn.com.cynovo.henanmeteor.helper.TimeXAxisRenderer
import cn.com.cynovo.liveweather.R
import cn.com.cynovo.liveweather.adapter.CurrWeatherStationTrendAdapter
import cn.com.cynovo.liveweather.bean.BaseLiveTrend
import cn.com.cynovo.liveweather.bean.HourAnyPoint
import cn.com.cynovo.liveweather.bean.LiveStationBean
import cn.com.cynovo.liveweather.bean.LiveTrendChart
import cn.com.cynovo.liveweather.data.ViewModelFactory
import cn.com.cynovo.liveweather.databinding.LiveweatherStationElementFragmentBinding
import cn.com.cynovo.liveweather.viewmodel.LiveWeatherStationBaseVM
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import consumer.HourPointConsumer
import util.AppUtils

class StationElement1Fragment<T: BaseLiveTrend> : LazyFragment<LiveweatherStationElementFragmentBinding, LiveWeatherStationBaseVM>() {

    //降水
    lateinit var pastTrendAdapter: CurrWeatherStationTrendAdapter
    /**
     * Both adapters are created in initData and must exist before the stationPoints observer
     * fires, because the observer calls setList on both.
     */
    lateinit var futureTrendAdapter: CurrWeatherStationTrendAdapter

    /**
     * Only the stationPoints observer reads this. When it is non-null, the entry at weatherpoints
     * index 23 is appended to past after fh slots 0-6.
     */
    var hourPoint: HourAnyPoint? = null

    /**
     * Records whose ww differs from this code are ignored by the observer, so this fragment draws
     * rain_sum data only.
     */
    val elementCode = "rain_sum"
    val unit = "mm"

    override fun getLayoutId(inflater: LayoutInflater) = R.layout.liveweather_station_element_fragment

    override fun initData(bundle: Bundle?) {
        // Refresh by swipe is disabled, so only RxBus events and view-model updates change what is
        // shown.
        binding.swipeRefresh.isEnabled = false
        binding.swipeRefresh.setColorSchemeColors(
            resources.getColor(
                R.color.colorPrimary,
                null
            )
        )
        // This element is drawn as bars, so the line chart from the shared layout is hidden.
        binding.lineChart.visibility = View.GONE
        binding.barChart.visibility = View.VISIBLE
        binding.tvUnit.text = unit

        // The cast throws ClassCastException unless this fragment is hosted inside
        // StationFragment. Its timeMillis anchors the query window.
        val fradment = parentFragment as StationFragment
        // 86400000 ms is 24 hours and 3600000 ms is one hour, so the window starts 25 hours back.
        // For example, a timeMillis at 12:00 gives a start at 11:00 the previous day.
        val startDateStr =
            AppUtils.formatTime(fradment.timeMillis - 86400000 - 3600000)
        val endDateStr =
            AppUtils.formatTime(fradment.timeMillis)
        //过去
        pastTrendAdapter = CurrWeatherStationTrendAdapter(R.layout.liveweather_station_item, 1)
        //未来
        futureTrendAdapter = CurrWeatherStationTrendAdapter(R.layout.liveweather_station_item, 2)

        binding.layoutTrend.rvPast.adapter = pastTrendAdapter
        binding.layoutTrend.rvFuture.adapter = futureTrendAdapter

        val disposable = RxBus.getDefault().toObservable(
            HourAnyPoint::class.java
        ).subscribe(HourPointConsumer(this, fradment, startDateStr, endDateStr, 0))

        // The subscription is handed to the view model so it can be disposed there.
        viewModel.addDisposable(disposable)
    }

    override fun getVariableId() = 3


    /**
     * The provider is scoped to this fragment, so this fragment gets its own
     * LiveWeatherStationBaseVM instance from the factory.
     */
    override fun createViewModel(): BaseViewModel<*> {
        val factory = ViewModelFactory.getInstance(application)
        return ViewModelProvider(this, factory).get(LiveWeatherStationBaseVM::class.java)
    }

    override fun initViewObservable() {
        // An update is dropped unless ww matches elementCode and qc is 0. A null fh is also
        // ignored, so the lists and the chart keep their previous contents.
        viewModel.stationPoints.observe(this, { ph ->
            if (elementCode != ph.ww || ph.qc != 0) {
                return@observe
            }
            if (ph.fh == null) return@observe
            val past = ArrayList<LiveStationBean>()
            val future = ArrayList<LiveStationBean>()
            // Slots 0-6 go to past, slot 7 expands into six ten-minute readings, and slots from 8
            // onward go to future. A null slot throws at tmp!!.
            for (i in ph.fh!!.indices) {
                val tmp = ph.fh!![i]
                // When i is 7, future is still empty because every earlier slot went to past. The
                // six current readings therefore head the future list, and later slots follow
                // them.
                if (i == 7) {
                    val current = ArrayList<LiveStationBean>()
                    if (i < ph.fh!!.size) {
                        // An empty dd6 or "32766" counts as 0. The other slots also treat "9999"
                        // and "0" as 0. Any other text must parse as a number or toFloat throws.
                        // Values are divided by 10, so "37" becomes 3.7.
                        // Newest first: the six ten-minute values of the current hour.
                        current.add(LiveStationBean(tenMinuteRain(tmp!!.dd6), AppUtils.toMillis(tmp.d65), ""))
                        current.add(LiveStationBean(tenMinuteRain(tmp.dd5), AppUtils.toMillis(tmp.d55), ""))
                        current.add(LiveStationBean(tenMinuteRain(tmp.dd4), AppUtils.toMillis(tmp.d45), ""))
                        current.add(LiveStationBean(tenMinuteRain(tmp.dd3), AppUtils.toMillis(tmp.d35), ""))
                        current.add(LiveStationBean(tenMinuteRain(tmp.dd2), AppUtils.toMillis(tmp.d25), ""))
                        current.add(LiveStationBean(tenMinuteRain(tmp.dd1), AppUtils.toMillis(tmp.d15), ""))
                    }
                    // The loop clears hourPast on each pass, so only the entry at index 23
                    // survives. eTTIME!! throws if that entry has no time.
                    if (hourPoint != null) { //将实况的数据放到过去的预报点的前面
                        val hourPast = ArrayList<LiveStationBean>()
                        for (j in 22 .. 23) {
                            hourPast.clear()
                            hourPast.add(LiveStationBean(hourPoint!!.weatherpoints[j]?.dRAIN, AppUtils.toMillis(
                                hourPoint!!.weatherpoints[j]?.eTTIME!!)))
                        }
                        past.addAll(hourPast)
                        past.addAll(future)
                        //实况数据放到预报数据的前面
                        future.addAll(current)
                    } else {
                        future.addAll(current)
                    }
                    continue
                }
                // ttfh is in tenths, so "25" becomes 2.5. Any text that is not a number makes
                // toFloat throw.
                if (i < 7) {
                    val value = tmp!!.ttfh.toFloat()/10
                    past.add(LiveStationBean(value, AppUtils.toMillis(tmp.timePoint), ""))
                } else {
                    val value = tmp!!.ttfh.toFloat()/10
                    val time = AppUtils.toMillis(tmp.timePoint)
                    // The filter above lets only rain_sum through, so every slot after 7 is added
                    // to future here.
                    if (ph.ww == "rain_sum" || ph.ww == "wind_exmax") {
                        future.add(LiveStationBean(value, time, ""))
                    } else {
                        if (AppUtils.hourOfDay(tmp.timePoint).toInt() == 14) { //把14点的数据删掉
                            continue
                        }
                        future.add(LiveStationBean(value, time, ""))
                    }
                }
            }
            // renderChart removes null values from allList only. The adapters' lists can still
            // hold entries that the chart skips.
            pastTrendAdapter.setList(past)
            futureTrendAdapter.setList(future)

            val allList = ArrayList<LiveStationBean>()
            allList.addAll(past)
            allList.addAll(future)
            // past.size marks where the future bars begin in allList.
            renderChart(past.size, allList)
        })
    }

    override fun consumeBackPressed(): Boolean {
        return false
    }

    /**
     * index is the number of past entries at the front of list. Walking backwards lets removeAt
     * run without shifting entries that are still to be checked. Each removal below index lowers
     * pastCount: with index 8 and a null at position 3, eight past bars become seven.
     */
    fun renderChart(index: Int, list: ArrayList<LiveStationBean>) {
        val liveWeatherDetailChartBean = LiveTrendChart()
        val time = java.util.ArrayList<String>()
        val sunshineValues = java.util.ArrayList<BarEntry>()
        var i = list.size -1
        var pastCount = index
        while (i>=0) {
            if (list[i].value == null) {
                list.removeAt(i)
                if (i < index) pastCount--
            }
            i--
        }
        val colors = ArrayList<Int>()
        val pastColor = resources.getColor(R.color.station_past_color)
        val futureColor = resources.getColor(R.color.station_future_color)
        for (i in list.indices) {
            val bean = list[i]
            val calendar = AppUtils.hourOfDay(bean.time)
            // A label shows the hour followed by 时. The hour "00" is replaced by the day of the
            // month followed by 日, so each day boundary shows its date.
            var text = "${calendar}时"
            if (text == "00时") {
                text = "${AppUtils.dayOfMonth(bean.time)}日"
            }
            // Future labels get a trailing underscore and the future colour. colors stays
            // index-aligned with the bar entries.
            if (i < pastCount) {
                time.add(text)
                colors.add(pastColor)
            } else {
                time.add("${text}_")
                colors.add(futureColor)
            }
            // x is the position after removal, so bars are evenly spaced even where readings were
            // dropped.
            sunshineValues.add(BarEntry(i.toFloat(), bean.value.toFloat()))
        }
        liveWeatherDetailChartBean.bar = sunshineValues
        liveWeatherDetailChartBean.times = time

        val barChart = binding.barChart
        val barChartHelper = BarChartHelper(mContext, barChart)
        val bar = liveWeatherDetailChartBean.bar
        barChartHelper.times = liveWeatherDetailChartBean.times
        // The chart view is reused across updates, so old values are cleared before the new
        // BarData is set.
        if (barChart.data != null) {
            barChart.clearValues()
        }
        Color.parseColor("#5598ff")
        Color.parseColor("#77bdff")
        val barDataSet = BarDataSet(bar, "")
        barDataSet.setColors(colors)
        barDataSet.setDrawValues(false)
        val dataSets = ArrayList<BarDataSet>()
        dataSets.add(barDataSet)
        barChart.data = BarData(dataSets)
        // Both the data and the chart are notified so that bounds are recomputed before the
        // renderer and visible range are applied.
        barChart.data.notifyDataChanged()
        barChart.notifyDataSetChanged()
        // The renderer gets the helper whose times list was just set, together with the chart's
        // viewport, axis and transformer.
        barChart.setXAxisRenderer(
            TimeXAxisRenderer(
                barChartHelper,
                barChart.viewPortHandler,
                barChart.xAxis,
                barChart.getTransformer(barDataSet.axisDependency),
                1
            )
        )

        // At most 28 bars are visible at once, and longer series scroll horizontally.
        barChart.setVisibleXRangeMaximum(28f)
        barChart.invalidate()
    }

    companion object {
        const val defaultPosition = 0

        /** A ten-minute rain value in 0.1 mm: missing (empty, 9999, 32766) and 0 count as 0; others are divided by 10. */
        @JvmStatic
        fun tenMinuteRain(value: String?): Float =
            if (value.isNullOrEmpty() || value == "9999" || value == "0" || value == "32766") 0.0f else value.toFloat() / 10
    }

}
