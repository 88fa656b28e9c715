/*
 * Shows a station's airtemp_current series as past and future trend lists plus a line chart.
 * initData sets up the adapters and subscribes a HourPointConsumer to HourAnyPoint events on
 * RxBus. The consumer's window runs from 25 hours before the parent StationFragment's timeMillis
 * up to that time. The stationPoints observer keeps airtemp_current records with qc 0, puts fh
 * slots 0-6 in past and the rest in future, and passes the joined list to renderChart. renderChart
 * hands labelled points and per-point colours to LineChartHelper.
 */
package cn.com.cynovo.liveweather.ui.station

import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import bus.RxBus
import chart.LineChartHelper
import cn.com.cynovo.common_base.base.BaseViewModel
import cn.com.cynovo.common_base.base.LazyFragment
import cn.com.cynovo.liveweather.R
import cn.com.cynovo.liveweather.adapter.CurrWeatherStationTrendAdapter
import cn.com.cynovo.liveweather.bean.BaseLiveTrend
import cn.com.cynovo.liveweather.bean.HourAnyPoint
import cn.com.cynovo.liveweather.bean.LiveStationBean
import cn.com.cynovo.liveweather.bean.LiveTrendChart
import cn.com.cynovo.liveweather.data.ViewModelFactory
import cn.com.cynovo.liveweather.databinding.LiveweatherStationElementFragmentBinding
import cn.com.cynovo.liveweather.viewmodel.LiveWeatherStationBaseVM
import com.github.mikephil.charting.data.Entry
import consumer.HourPointConsumer
import util.AppUtils

class StationElement2Fragment<T: BaseLiveTrend> : LazyFragment<LiveweatherStationElementFragmentBinding, LiveWeatherStationBaseVM>() {

    lateinit var pastTrendAdapter: CurrWeatherStationTrendAdapter
    lateinit var futureTrendAdapter: CurrWeatherStationTrendAdapter

    var hourPoint: HourAnyPoint? = null

    /**
     * Records whose ww differs from this code are ignored, so only air temperature is drawn.
     */
    val elementCode = "airtemp_current"
    val unit = " °C"

    override fun getLayoutId(inflater: LayoutInflater) = R.layout.liveweather_station_element_fragment

    /**
     * Chart visibility is not changed here, so the layout's defaults decide which chart shows.
     */
    override fun initData(bundle: Bundle?) {
        binding.swipeRefresh.isEnabled = false
        binding.swipeRefresh.setColorSchemeColors(
            resources.getColor(
                R.color.colorPrimary,
                null
            )
        )
        binding.tvUnit.text = unit

        // The cast throws ClassCastException unless this fragment is hosted inside
        // StationFragment.
        val fradment = parentFragment as StationFragment

        // The start is 24 h plus 1 h before timeMillis. For example, 12:00 becomes 11:00 on the
        // previous day.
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
        ).subscribe(HourPointConsumer(this, fradment, startDateStr, endDateStr, 1))

        viewModel.addDisposable(disposable)
    }

    override fun getVariableId() = 3


    /**
     * The provider is scoped to this fragment, so it gets its own LiveWeatherStationBaseVM
     * instance.
     */
    override fun createViewModel(): BaseViewModel<*> {
        val factory = ViewModelFactory.getInstance(application)
        return ViewModelProvider(this, factory).get(LiveWeatherStationBaseVM::class.java)
    }

    override fun initViewObservable() {
        // An update with another ww, a nonzero qc or a null fh leaves the lists and the chart
        // unchanged.
        viewModel.stationPoints.observe(this, { ph ->
            if (elementCode != ph.ww || ph.qc != 0) {
                return@observe
            }
            if (ph.fh == null) return@observe
            val past = ArrayList<LiveStationBean>()
            val future = ArrayList<LiveStationBean>()
            for (i in ph.fh!!.indices) {
                val tmp = ph.fh!![i]
                // ttfh is in tenths, so "153" becomes 15.3. A null slot throws at tmp!!, and
                // non-numeric text makes toFloat throw.
                if (i < 7) {
                    val value = tmp!!.ttfh.toFloat()/10
                    past.add(LiveStationBean(value, AppUtils.toMillis(tmp.timePoint), ""))
                } else {
                    val value = tmp!!.ttfh.toFloat()/10
                    val time = AppUtils.toMillis(tmp.timePoint)
                    // The filter above fixes ww to airtemp_current, so the final else runs: future
                    // slots at hour 14 are skipped and all others are added.
                    if (ph.ww == "rain_sum" || ph.ww == "wind_exmax" || ph.ww == "airpressure_sealevel" || ph.ww == "airpressure_msl" ||
                        ph.ww == "humidity_max" || ph.ww == "humidity_min") {
                        future.add(LiveStationBean(value, time, ""))
                    } else if (ph.ww == "airtemp_max") {
                        if (AppUtils.hourOfDay(tmp.timePoint).toInt() == 14) {
                            continue
                        }
                        future.add(LiveStationBean(value, time, ""))
                    }  else if (ph.ww == "airtemp_min") {
                        if (AppUtils.hourOfDay(tmp.timePoint).toInt() == 2) {
                            continue
                        }
                        future.add(LiveStationBean(value, time, ""))
                    }  else if (ph.ww == "windangle_current") {
                        if (value <= 90) {
                            future.add(LiveStationBean(0.6F, time, "", "北风"))
                        } else if (value <= 180) {
                            future.add(LiveStationBean(1.2F, time, "", "东风"))
                        } else if (value <= 270) {
                            future.add(LiveStationBean(1.8F, time, "", "南风"))
                        } else if (value <= 360) {
                            future.add(LiveStationBean(2.4F, time, "", "西风"))
                        }
                    }  else {
                        if (AppUtils.hourOfDay(tmp.timePoint).toInt() == 14) { //把14点的数据删掉
                            continue
                        }
                        future.add(LiveStationBean(value, time, ""))
                    }
                }
            }
            // The adapters get the lists as built, including any null values that renderChart
            // later drops from its own copy.
            pastTrendAdapter.setList(past)
            futureTrendAdapter.setList(future)

            if (ph.ww == "windangle_current") {
                val allList = ArrayList<LiveStationBean>()
                allList.addAll(past)
                allList.addAll(future)
                renderChart(past.size, allList)
            } else {
                val allList = ArrayList<LiveStationBean>()
                allList.addAll(past)
                allList.addAll(future)
                renderChart(past.size, allList)
            }
        })
    }

    override fun consumeBackPressed(): Boolean {
        return false
    }

    /**
     * Null values are removed by walking backwards so that removeAt does not skip entries. index
     * is not adjusted, so the first index remaining points get the past colour and plain labels.
     */
    fun renderChart(index: Int, list: ArrayList<LiveStationBean>) {
        val liveWeatherDetailChartBean = LiveTrendChart()
        val time = java.util.ArrayList<String>()
        val sunshineValues = java.util.ArrayList<Entry>()
        var i = list.size -1
        while (i>=0) {
            if (list?.get(i)?.value == null) {
                list.removeAt(i)
            }
            i--
        }
        val colors = ArrayList<Int>()
        val pastColor = resources.getColor(R.color.station_past_color)
        val futureColor = resources.getColor(R.color.station_future_color)
        for (i in list.indices) {
            val bean = list[i]
            val calendar = AppUtils.hourOfDay(bean.time)
            var text = "${calendar}时"
            // Midnight shows the day of the month followed by 日 instead of 00时, marking each day
            // boundary.
            if (text == "00时") {
                text = "${AppUtils.dayOfMonth(bean.time)}日"
            }
            if (i < index) {
                time.add(text)
                colors.add(pastColor)
            } else {
                // Future labels carry a trailing underscore. colors gets one entry per point, in
                // the same order as the entries.
                time.add("${text}_")
                colors.add(futureColor)
            }
            // x is the position after removal, so points are evenly spaced regardless of time
            // gaps.
            sunshineValues.add(Entry(i.toFloat(), bean.value.toFloat()))
        }
        liveWeatherDetailChartBean.line = sunshineValues
        liveWeatherDetailChartBean.times = time

        // LineChartHelper receives the entries, the labels and the index-aligned colours in a
        // single call.
        LineChartHelper(mContext, binding.lineChart).setChartData(liveWeatherDetailChartBean, 2, colors)
    }

    companion object {
        const val defaultPosition = 0
    }

}
