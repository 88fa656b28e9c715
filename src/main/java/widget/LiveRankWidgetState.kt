package widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.RemoteViews
import cn.com.cynovo.henanmeteor.R
import cn.com.cynovo.henanmeteor.bean.main.LiveRankComparable
import cn.com.cynovo.henanmeteor.desktopwidget.WidgetLiveRankProvider
import cn.com.cynovo.henanmeteor.desktopwidget.WidgetLiveRankService
import cn.com.cynovo.henanmeteor.ui.WidgetLiveActivity
import cn.com.cynovo.henanmeteor.ui.WidgetLocChoseActivity
import city.CityCodeUtils
import util.AppUtils
import screen.ScreenUtils
import util.EventLogger
import widget.WidgetState.Companion.text

/**
 * The rain-rank widget: the stations of an area (a county, or the whole province) ranked by the
 * rain of the last 24 hours. The list rows come from LiveRankViewsFactory, which reads [rows].
 */
class LiveRankWidgetState private constructor() : WidgetState(WidgetLiveRankProvider::class.java) {

    /** The ranked stations shown now, most rain first. */
    @Volatile
    var rows: List<LiveRankComparable> = emptyList()

    /** Whether the widgets show the whole province (set by the switch-area broadcast). */
    fun isProvRankShown(context: Context): Boolean = AppUtils.getBoolean(context, PROVINCE_KEY, false)

    /** The area shown now: null for the province, else the chosen county. */
    fun currentArea(context: Context): String? = if (isProvRankShown(context)) null else defaultArea(context)

    /** Empties the list while the other area loads. */
    fun prepareSwitch(context: Context) {
        rows = emptyList()
        notifyList(context.applicationContext)
    }

    /** Loads the rank of area (null: the province) and draws it. */
    fun showRank(context: Context, area: String?) {
        AppUtils.putBoolean(context.applicationContext, PROVINCE_KEY, area == null)
        load(context, area)
    }

    override fun update(context: Context) {
        load(context, currentArea(context))
    }

    private fun load(context: Context, area: String?) {
        val app = context.applicationContext
        worker.execute {
            val list = runCatching { loadRank(area) }
                .onFailure { EventLogger.log(3, "桌面微件", "rank failed: $it") }
                .getOrNull()
            main.post {
                if (list != null) rows = list
                switchingArea = false
                updateViews(app, area)
                notifyList(app)
            }
        }
    }

    /** Draws every placed rank widget for area (null: the province). */
    fun updateViews(context: Context, area: String?) {
        val manager = AppWidgetManager.getInstance(context)
        for (id in ids(context)) {
            val views = RemoteViews(context.packageName, R.layout.widget_live_rank)
            views.setTextViewText(R.id.widget_rank_title, (area ?: "全省") + "24小时降水排行")
            views.setTextViewText(R.id.widget_rank_switch, if (area == null) "本地" else "全省")
            views.setTextViewText(
                R.id.widget_rank_time,
                if (switchingArea) "加载中…" else "更新于" + AppUtils.formatTime(System.currentTimeMillis()).substring(11, 16)
            )
            val adapter = Intent(context, WidgetLiveRankService::class.java)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)
            adapter.data = Uri.parse(adapter.toUri(Intent.URI_INTENT_SCHEME))
            views.setRemoteAdapter(R.id.widget_rank_list, adapter)
            views.setEmptyView(R.id.widget_rank_list, R.id.widget_rank_empty)
            // A row tap opens the live list on rain; each row fills in its station.
            views.setPendingIntentTemplate(
                R.id.widget_rank_list,
                PendingIntent.getActivity(context, id, Intent(context, WidgetLiveActivity::class.java),
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)
            )
            views.setOnClickPendingIntent(
                R.id.widget_rank_switch,
                PendingIntent.getBroadcast(context, id,
                    Intent(context, WidgetLiveRankProvider::class.java).setAction(ACTION_SWITCH_AREA),
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            )
            views.setOnClickPendingIntent(
                R.id.widget_rank_title,
                PendingIntent.getActivity(context, id,
                    Intent(context, WidgetLocChoseActivity::class.java).putExtra("widgetType", WidgetType.RAIN),
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            )
            manager.updateAppWidget(id, views)
        }
    }

    private fun notifyList(context: Context) {
        AppWidgetManager.getInstance(context).notifyAppWidgetViewDataChanged(ids(context), R.id.widget_rank_list)
    }

    companion object {
        const val ACTION_SWITCH_AREA = "cn.com.cynovo.henanpublicmeteor.action.switch_area"
        const val PROVINCE_KEY = "widget_is_chose_province"
        /** Rows a widget lists. */
        const val TOP = 10

        @JvmStatic
        val instance = LiveRankWidgetState()

        /** true from a switch-area broadcast until the new area's rank is drawn. */
        @JvmStatic
        var switchingArea = false

        /** The mode the last switch-area broadcast chose. */
        @JvmStatic
        var isShowProvRank: Boolean? = null

        /** The county of the place chosen for the widgets, or null when none is chosen. */
        @JvmStatic
        fun defaultArea(context: Context): String? {
            val place = chosenPlace(context) ?: return null
            return place.district?.takeIf { it.isNotBlank() } ?: place.city
        }

        /** The 24-hour rain rank of area (null: the province), the first TOP rows (blocking). */
        @JvmStatic
        fun loadRank(area: String?): List<LiveRankComparable> {
            val now = System.currentTimeMillis()
            val start = AppUtils.formatTime(now - 24 * 60 * 60 * 1000L).substring(0, 14) + "00:00"
            val end = AppUtils.formatTime(now).substring(0, 14) + "00:00"
            val url = ScreenUtils.rankUrl(-1, CityCodeUtils.getCityCode(1), start, end)
            return rank(rows(url).map { row ->
                LiveRankComparable().apply {
                    STATIONCODE = row.text("STATIONCODE")
                    STATIONNAME = row.text("STATIONNAME")
                    CITY = row.text("CITY")
                    COUNTY = row.text("COUNTY")
                    compareValue = row.text("RAIN_SUM_VALUE")?.toDoubleOrNull()
                    title = "降水"
                }
            }, area)
        }

        /** The stations of area (its county or city; null: all) with rain, most first, at most TOP. */
        @JvmStatic
        fun rank(list: List<LiveRankComparable>, area: String?): List<LiveRankComparable> =
            list.filter { area == null || area == it.COUNTY || area == it.CITY }
                .filter { (it.compareValue ?: 0.0) > 0.0 }
                .sortedByDescending { it.compareValue }
                .take(TOP)
    }
}
