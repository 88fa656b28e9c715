/*
 * Shows a ranked top-ten table of stations. For each row, type picks which value and time fields
 * of Top10Extreme are read, and period picks how that time is formatted.
 */
package cn.com.cynovo.henanmeteor.adapter.comprehensive.extreme

import android.graphics.Color

import cn.com.cynovo.henanmeteor.R
import cn.com.cynovo.henanmeteor.bean.comprehensive.extreme.Top10Extreme

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import enums.ExtremeType
import enums.PeriodType

import strings.StringUtil

class Top10ExtremeAdapter(
    data: MutableList<Top10Extreme>,
    val type: ExtremeType,
    val period: PeriodType
) :
    BaseQuickAdapter<Top10Extreme, BaseViewHolder>(R.layout.item_top_10, data) {

    override fun convert(holder: BaseViewHolder, item: Top10Extreme) {

        val color = context.resources.getColor(R.color.secondCardColor)


        val position = holder.adapterPosition

        // Alternate rows are striped, and both branches set a colour so recycled rows are reset.
        if (position % 2 == 1) {
            holder.setBackgroundColor(R.id.tr_content, color)
        } else {
            holder.setBackgroundColor(R.id.tr_content, Color.WHITE)
        }


        // The rank shown is the 1-based adapter position, so the list order is taken as the
        // ranking.
        holder.setText(R.id.tv_order, "${position + 1}")
        holder.setText(R.id.tv_name, item.STATIONNAME)
        holder.setText(R.id.tv_city, item.CITY)
        holder.setText(R.id.tv_county, item.COUNTY)

        var value: Float? = null
        var time: String? = ""

        // Each ExtremeType reads its own value and time pair. Rain uses the end time of the sum,
        // and the others use the time the extreme happened.
        when (type) {
            ExtremeType.RAIN -> {
                value = item.RAIN_SUM_VALUE
                time = item.RAIN_SUM_ENDTIME
            }

            ExtremeType.TEMPERATURE_MAX -> {
                value = item.AIRTEMP_MAX_VALUE
                time = item.AIRTEMP_MAX_HAPPENTIME
            }

            ExtremeType.TEMPERATURE_MIN -> {
                value = item.AIRTEMP_MIN_VALUE
                time = item.AIRTEMP_MIN_HAPPENTIME
            }

            ExtremeType.WIND -> {
                value = item.WIND_MAX_SPEEDVALUE
                time = item.WIND_MAX_HAPPENTIME
            }
        }


        var occurrenceTime = ""

        // For a yyyy-MM-dd time, DAY gives "yyyy年", a line break, then "MM-dd". MONTH gives
        // "yyyy年", a line break, then "MM月", and YEAR gives "yyyy年". Any other period leaves the
        // time empty.
        when (period) {
            PeriodType.DAY -> {
                occurrenceTime = StringUtil.subString(time, 0, 4, "").plus("年\n").plus(StringUtil.subString(time, 5, 7, ""))
                    .plus("-").plus(StringUtil.subString(time, 8, 10, ""))
            }

            PeriodType.MONTH -> {
                occurrenceTime = StringUtil.subString(time, 0, 4, "").plus("年\n").plus(StringUtil.subString(time, 5, 7, ""))
                    .plus("月")
            }

            PeriodType.YEAR -> {
                occurrenceTime = StringUtil.subString(time, 0, 4, "").plus("年")
            }

            else -> {

            }

        }



        // A null value shows as an empty cell.
        holder.setText(
            R.id.tv_extreme_value,
            value?.toString() ?: ""
        )
        holder.setText(R.id.tv_occurrence_time, occurrenceTime)


    }


}
