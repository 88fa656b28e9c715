/*
 * Renders one rain-history record per list row, numbering rows from 1 and stacking each main value
 * over a smaller second line of context. convert fills five text views and colours the whole row
 * red when the record's rank is "1". The static formatRainTime helper turns the record's begin and
 * end timestamps into short time-range labels, and convert calls it for both the current maximum
 * and the historic one-hour extreme. onCreateViewHolder adds vertical margins to the value view
 * once, when each holder is created.
 */
package cn.com.cynovo.henanmeteor.adapter.main

import android.graphics.Color
import android.text.style.RelativeSizeSpan
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import cn.com.cynovo.henanmeteor.R
import cn.com.cynovo.henanmeteor.bean.main.MainRainHistory

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import density.DensityUtils

import spans.SpanText

open class MainRainHistoryAdapter(layoutResId: Int, list: MutableList<MainRainHistory>?) :
    BaseQuickAdapter<MainRainHistory, BaseViewHolder>(layoutResId, list) {

    var rainHistoryList: MutableList<MainRainHistory>? = null
    /**
     * Called for each bound row; fields that are null show "-" instead of a value.
     */
    final override fun convert(holder: BaseViewHolder, item: MainRainHistory) {
        // adapterPosition is 0-based, so the first row shows "1".
        holder.setText(R.id.tv_number, (holder.adapterPosition + 1).toString())
        // The station name is drawn at 1.17× size, with "(city/county)" on a second line at normal
        // size.
        holder.setText(
            R.id.tv_station_ad,
            SpanText(
                item.stationname,
                RelativeSizeSpan(1.17f)
            ).apply { appendText("\n(" + item.city + "/" + item.county + ")") }
        )
        // The current maximum is enlarged the same way, with its hour range in brackets below it,
        // built by formatRainTime with isCurrent = true.
        holder.setText(
            R.id.tv_value,
            if (item.raiN_MAX_VALUE==null) "-" else SpanText(
                item.raiN_MAX_VALUE.toString(),
                RelativeSizeSpan(1.17f)
            ).apply { appendText("\n(" + formatRainTime(item, true) + ")") }
        )
        holder.setText(R.id.tv_max, if (item.raiN_MAX_RANKVALUE==null) "-" else item.raiN_MAX_RANKVALUE)
        // The historic one-hour extreme gets no extra brackets here, because formatRainTime
        // already wraps its date and hour range in them.
        holder.setText(
            R.id.tv_value_hisex,
            if (item.raiN_MAX_VALUE_HISEX1_1H==null) "-" else SpanText(
                item.raiN_MAX_VALUE_HISEX1_1H.toString(),
                RelativeSizeSpan(1.17f)
            ).apply { appendText("\n" + formatRainTime(item, false)) }
        )
        // Only the exact string "1" triggers the red highlight; any other rank, or null, takes the
        // default colour.
        if (item.raiN_MAX_RANKVALUE!=null && item.raiN_MAX_RANKVALUE!!.equals("1")) {
            holder.setTextColor(R.id.tv_number, Color.RED)
            holder.setTextColor(R.id.tv_station_ad, Color.RED)
            holder.setTextColor(R.id.tv_value, Color.RED)
            holder.setTextColor(R.id.tv_max, Color.RED)
            holder.setTextColor(R.id.tv_value_hisex, Color.RED)
        } else {
            // Holders are recycled, so the default colour must be set again here; otherwise a row
            // reused after a rank-1 row would stay red.
            val color=context.getColor(R.color.text_default)
            holder.setTextColor(R.id.tv_number, color)
            holder.setTextColor(R.id.tv_station_ad, color)
            holder.setTextColor(R.id.tv_value, color)
            holder.setTextColor(R.id.tv_max, color)
            holder.setTextColor(R.id.tv_value_hisex, color)
        }
    }

    companion object {
        @JvmStatic
        fun formatRainTime(history: MainRainHistory, isCurrent: Boolean): String {
            val timeStr: String = if (isCurrent) {
                if (history.raiN_MAX_BEGINTIME == null || history.raiN_MAX_ENDTIME == null) {
                    "-"
                } else {
                    history.raiN_MAX_BEGINTIME!!.substring(5, 7) + "/" + history.raiN_MAX_BEGINTIME!!.substring(
                        8,
                        10
                    ) + " " + history.raiN_MAX_BEGINTIME!!.substring(11, 13) + "-" + history.raiN_MAX_ENDTIME!!.substring(
                        11,
                        13
                    ) + "时"
                }
            } else {
                if (history.raiN_MAX_BEGINTIME_HISEX1_1H == null || history.raiN_MAX_ENDTIME_HISEX1_1H == null) {
                    "-"
                } else {
                    "(" + history.raiN_MAX_BEGINTIME_HISEX1_1H!!.substring(
                        0,
                        4
                    ) + "/" + history.raiN_MAX_BEGINTIME_HISEX1_1H!!.substring(
                        5,
                        7
                    ) + "/" + history.raiN_MAX_BEGINTIME_HISEX1_1H!!.substring(
                        8,
                        10
                    ) + "\n" + history.raiN_MAX_BEGINTIME_HISEX1_1H!!.substring(
                        11,
                        13
                    ) + "-" + history.raiN_MAX_ENDTIME_HISEX1_1H!!.substring(11, 13) + "时)"
                }
            }
            return timeStr
        }
    }

    /**
     * Margins are set here, not in convert, so they are applied once per created view rather than
     * on every bind.
     */
    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val holder = super.onCreateViewHolder(parent, viewType)
        val tvValue=holder.getView<TextView>(R.id.tv_value)
        // The cast requires the value view's parent in the row layout to be a LinearLayout; any
        // other parent throws ClassCastException.
        val layoutParams = tvValue.layoutParams as LinearLayout.LayoutParams
        layoutParams.topMargin = DensityUtils.dp2px(5f)
        layoutParams.bottomMargin = DensityUtils.dp2px(5f)
        return holder
    }
}
