/*
 * Supplies the rows of the rain-rank widget's list by copying LiveRankWidgetState.instance.rows
 * when the factory is created and again on each data-set change. Every row then comes from that
 * local list. A row shows its 1-based rank, its station, its county and its rain total. It also
 * carries a fill-in intent with its station code for the list's click template.
 */
package widget

import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import cn.com.cynovo.henanmeteor.R
import cn.com.cynovo.henanmeteor.bean.main.LiveRankComparable

/** The rows of the rain-rank widget's list, from LiveRankWidgetState's ranked stations. */
class LiveRankViewsFactory(private val context: Context) : RemoteViewsService.RemoteViewsFactory {

    /**
     * A local copy, so getCount and getViewAt read the same list between refreshes even if the
     * state's rows are replaced meanwhile.
     */
    private var rows: List<LiveRankComparable> = emptyList()

    override fun onCreate() {
        rows = LiveRankWidgetState.instance.rows
    }

    override fun onDataSetChanged() {
        rows = LiveRankWidgetState.instance.rows
    }

    override fun onDestroy() {
        rows = emptyList()
    }

    override fun getCount(): Int = rows.size

    override fun getViewAt(position: Int): RemoteViews {
        val row = rows[position]
        val views = RemoteViews(context.packageName, R.layout.widget_live_rank_item)
        views.setTextViewText(R.id.widget_rank_no, (position + 1).toString())
        views.setTextViewText(R.id.widget_rank_station, row.STATIONNAME ?: "")
        views.setTextViewText(R.id.widget_rank_county, row.COUNTY ?: "")
        // A missing total prints as 0.0mm; otherwise one decimal in the default locale, e.g. 12.34
        // becomes "12.3mm".
        views.setTextViewText(R.id.widget_rank_value, String.format("%.1fmm", row.compareValue ?: 0.0))
        // Fills the template's WidgetLiveActivity intent: the live list opens on rain.
        views.setOnClickFillInIntent(
            R.id.widget_rank_row,
            Intent().putExtra("latestElementFlagStr", "RAIN").putExtra("stationCode", row.STATIONCODE)
        )
        return views
    }

    override fun getLoadingView(): RemoteViews? = null

    override fun getViewTypeCount(): Int = 1

    /**
     * Ids are plain positions, hence hasStableIds false: after a reload the same id can name
     * another station.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun hasStableIds(): Boolean = false
}
