/*
 * Draws every placed summary widget from the place stored for the widgets. update reads that
 * place; with none it draws the choose-a-place prompt at once. Otherwise load runs on the shared
 * single-thread worker, asking the weather server first for a weather text and then for the
 * warnings, and draw runs with the result on the main thread. A load that throws is logged and
 * drawn as a failure text with zero warnings. countWarns takes now as an argument and does no I/O.
 */
package widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import cn.com.cynovo.henanmeteor.R
import cn.com.cynovo.henanmeteor.bean.main.LocationPrev
import cn.com.cynovo.henanmeteor.desktopwidget.WidgetMainSummaryProvider
import cn.com.cynovo.henanmeteor.ui.LaunchActivity
import cn.com.cynovo.henanmeteor.ui.WidgetLocChoseActivity
import util.AppUtils
import util.EventLogger
import widget.WidgetState.Companion.text

/**
 * The summary widget: the chosen place, its live weather text (the rain report of its county,
 * else of its city, else of the province) and the number of warnings in force there.
 */
class MainWidgetState private constructor() : WidgetState(WidgetMainSummaryProvider::class.java) {

    /** What the widgets show: the weather text and the warning count. */
    class Summary(val weather: String, val warnCount: Int)

    override fun update(context: Context) {
        val app = context.applicationContext
        val place = chosenPlace(app)
        /**
         * With no place chosen nothing is fetched: the widgets show the prompt, "--" for the
         * weather and an empty warning line.
         */
        if (place == null) {
            draw(app, null, null)
            return
        }
        worker.execute {
            val summary = runCatching { load(place) }
                .onFailure { EventLogger.log(3, "桌面微件", "summary failed: $it") }
                .getOrNull()
            // A failed load still draws the place, with the failure text and a count of 0, so the
            // warning line reads 0 rather than staying empty.
            main.post { draw(app, place, summary ?: Summary("加载失败", 0)) }
        }
    }

    private fun draw(context: Context, place: LocationPrev?, summary: Summary?) {
        val manager = AppWidgetManager.getInstance(context)
        for (id in ids(context)) {
            val views = RemoteViews(context.packageName, R.layout.widget_main_summary)
            views.setTextViewText(R.id.widget_summary_location, place?.let { placeName(it) } ?: "点击选择地址")
            views.setTextViewText(R.id.widget_summary_weather, summary?.weather ?: "--")
            views.setTextViewText(R.id.widget_summary_warn, if (summary == null) "" else "预警信号 ${summary.warnCount} 条")
            // The request code is the widget id, so each placed widget gets its own chooser
            // PendingIntent, while the container tap below shares code 0 across all widgets.
            views.setOnClickPendingIntent(
                R.id.widget_summary_location,
                PendingIntent.getActivity(context, id,
                    Intent(context, WidgetLocChoseActivity::class.java).putExtra("widgetType", WidgetType.MAIN),
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            )
            views.setOnClickPendingIntent(
                R.id.widget_summary_container,
                PendingIntent.getActivity(context, 0, Intent(context, LaunchActivity::class.java),
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            )
            manager.updateAppWidget(id, views)
        }
    }

    companion object {
        private const val SERVER = "http://203.0.113.10:10003/Weather/"

        @JvmStatic
        val instance = MainWidgetState()

        /**
         * City then district, e.g. city "A" and district "B" give "AB"; a null district or one
         * equal to the city gives "A", and a null city contributes "".
         */
        @JvmStatic
        fun placeName(place: LocationPrev): String =
            (place.city ?: "") + if (place.district == null || place.district == place.city) "" else place.district

        /** The place's summary from the weather server (blocking). */
        @JvmStatic
        fun load(place: LocationPrev): Summary {
            val now = System.currentTimeMillis()
            val code = place.adCode ?: ""
            // The report of the county, else of its city, else of the province.
            val codes = listOf(code, code.take(4) + "00", "410000").filter { it.length == 6 }.distinct()
            var weather = "暂无实况"
            for (c in codes) {
                val url = SERVER + "ZDZ?projectname=HenanMeteor-android&calltype=4&iquery=ZDZ.GetHenanAppRainClearMoreElementWeatherTextData" +
                        "|2|String;" + c + "|String;onehour|String;henan_all|DateTime;" + AppUtils.formatTime(now - 24 * 3600 * 1000L) +
                        "|DateTime;" + AppUtils.formatTime(now) + "|String;|String;"
                // The first row with a primitive contentText is taken; a blank or missing text
                // moves on to the next code, and if every code fails the default text stays.
                val text = rows(url).firstNotNullOfOrNull { it.text("contentText") }
                if (!text.isNullOrBlank()) {
                    weather = text
                    break
                }
            }
            // The warnings are fetched once for the whole province and narrowed to the place only
            // in countWarns.
            val warns = rows(SERVER + "SWP?projectname=HenanMeteor-android&calltype=4&iquery=ALMT.GetDataByCollectionCode|5|String;henan_almt")
            return Summary(weather, countWarns(warns.map { Warning(it.text("COUNTY"), it.text("CITY"), it.text("ISSUETIME2"), it.text("SIGNALVALIDHOUR")) }, place, now))
        }

        class Warning(val county: String?, val city: String?, val issueTime: String?, val validHours: String?)

        /** The warnings of the place's county (of its city where the place is a city) still in force at now. */
        @JvmStatic
        fun countWarns(warns: List<Warning>, place: LocationPrev, now: Long): Int = warns.count { w ->
            val issued = w.issueTime?.let { AppUtils.toMillis(it) } ?: 0L
            /**
             * A missing or non-numeric validity counts as 0 hours, so the warning ends at its
             * issue time and is not counted.
             */
            val hours = w.validHours?.toDoubleOrNull() ?: 0.0
            /**
             * A place whose district is blank or equals its city is matched on city; otherwise
             * only warnings of the same county count.
             */
            val inPlace = if (place.district.isNullOrBlank() || place.district == place.city) w.city == place.city
            else w.county == place.district
            /**
             * Example: issued 10:00 with 6 hours is counted at 15:00 but not at 16:00, since the
             * end must be strictly after now; a missing issue time gives 0 and is never counted.
             */
            inPlace && issued > 0 && issued + (hours * 3600 * 1000).toLong() > now
        }
    }
}
