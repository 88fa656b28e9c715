/*
 * Fills a card list of period extremes by position: row 0 is accumulated precipitation, row 1
 * highest temperature, row 2 lowest temperature and row 3 maximum wind, each read from fields of
 * the bound TodayExtreme. convert turns periodType into a title prefix and stores a second label
 * in periodAlias, then passes the chosen row's value, history value, record time, rank, break flag
 * and period string to bindExtremeRow. bindExtremeRow formats these and colours the row by whether
 * a record was broken. periodType must be assigned before the first bind.
 */
package cn.com.cynovo.henanmeteor.adapter.comprehensive.extreme

import span.SpanBuilder

import android.graphics.Typeface
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan

import androidx.annotation.DrawableRes

import cn.com.cynovo.henanmeteor.R
import cn.com.cynovo.henanmeteor.bean.comprehensive.extreme.TodayExtreme

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import enums.PeriodType

import java.text.SimpleDateFormat
import java.util.Date

import strings.StringUtil

open class ExtremeTodayAdapter(layoutResId: Int, data: MutableList<TodayExtreme>?) :
    BaseQuickAdapter<TodayExtreme, BaseViewHolder>(layoutResId, data) {

    /**
     * lateinit: binding any row before this is assigned throws.
     */
    lateinit var periodType: PeriodType
    /**
     * Overwritten by convert for DAY, MONTH and YEAR. For any other period it is never set here,
     * so it must already hold a value, because bindExtremeRow reads it for the history title.
     */
    lateinit var periodAlias: String


    override fun convert(helper: BaseViewHolder, item: TodayExtreme) {

        val position = helper.adapterPosition

        // Hides iv_bottom only on the last row and shows it on every other one, resetting recycled
        // holders.
        if (position == (data.size - 1)) {
            helper.setVisible(R.id.iv_bottom, false)
        } else {
            helper.setVisible(R.id.iv_bottom, true)
        }


        // The returned prefix goes into row titles, while periodAlias feeds the history heading.
        // For DAY the prefix is "实时" but the alias is "今日", so the heading reads "历史今日极值".
        val tvAlias: String = when (periodType) {
            PeriodType.DAY -> {
                periodAlias = "今日"
                "实时"
            }

            PeriodType.MONTH -> {
                periodAlias = "本月"
                "本月"
            }

            PeriodType.YEAR -> {
                periodAlias = "年"
                "年"
            }

            else -> ""
        }


        // Positions above 3 match no branch, so such rows are left unbound.
        when (position) {
            0 -> {
                bindExtremeRow(
                    helper,
                    R.drawable.today_extreme_sum_precipitation,
                    if (periodType == PeriodType.DAY) "今日累计降水" else "${tvAlias}累计降水",
                    "mm",
                    item.RAINSUMMAXVALUE,
                    item.RAINSUMMAXHISVALUE,
                    item.RAINSUMMAXEXTIME,
                    item.RAINSUMMAXEXRANK,
                    item.RAINSUMMAXBREAK,
                    item.RAINSUMMAXTIME
                )
            }

            1 -> {
                bindExtremeRow(
                    helper,
                    R.drawable.today_extreme_max_temperature,
                    "${tvAlias}最高温",
                    "°C",
                    item.AIRTEMPMAXVALUE,
                    item.AIRTEMPMAXHISVALUE,
                    item.AIRTEMPMAXEXTIME,
                    item.AIRTEMPMAXEXRANK,
                    item.AIRTEMPMAXBREAK,
                    item.AIRTEMPMAXTIME
                )
            }

            2 -> {
                bindExtremeRow(
                    helper,
                    R.drawable.today_extreme_min_temperature,
                    "${tvAlias}最低温",
                    "°C",
                    item.AIRTEMPMINVALUE,
                    item.AIRTEMPMINHISVALUE,
                    item.AIRTEMPMINEXTIME,
                    item.AIRTEMPMINEXRANK,
                    item.AIRTEMPMINBREAK,
                    item.AIRTEMPMINTIME
                )
            }

            3 -> {
                bindExtremeRow(
                    helper,
                    R.drawable.today_extreme_max_wind,
                    "${tvAlias}最大风",
                    "m/s",
                    item.WINDSPEEDMAXVALUE,
                    item.WINDSPEEDMAXHISVALUE,
                    item.WINDSPEEDMAXEXTIME,
                    item.WINDSPEEDMAXEXRANK,
                    item.WINDSPEEDMAXBREAK,
                    item.WINDSPEEDMAXTIME
                )
            }
        }



    }

    /**
     * Binds one extreme row. Each view is set on every call, whatever the inputs, so a recycled
     * row shows nothing left over from another position.
     */
    fun bindExtremeRow(
        helper: BaseViewHolder,
        @DrawableRes drawable: Int,
        title: String,
        unit: String,
        extremeValue: Float?,
        historyValue: Float?,
        timeField: String?,
        rank: Int?,
        isBreak: Boolean?,
        periodField: String?
    ) {

        val historyRecordColor = context.getColor(R.color.historyRecordColor)
        val textColor = context.getColor(R.color.third_level_color)
        val disabledTextColor = context.getColor(R.color.first_level_color)

        // A null value shows "-". The unit is drawn at 70% size, so 12.3 with "mm" reads "12.3"
        // followed by a smaller "mm".
        val extremeValueSpan = SpanBuilder(extremeValue?.toString() ?: "-")
            .appendWithSpan(unit, RelativeSizeSpan(0.7f))

        val historyValueSpan = SpanBuilder(historyValue?.toString() ?: "-")
            .appendWithSpan(unit, RelativeSizeSpan(0.7f))

        // A null rank leaves just "排名 " with nothing bold after it.
        val rankText = SpanBuilder("排名 ").appendWithSpan(rank?.toString() ?: "", StyleSpan(Typeface.BOLD))

        helper.setBackgroundResource(R.id.cl_extreme_value, drawable)
        helper.setText(R.id.tv_content, title)
        helper.setText(R.id.tv_extreme_title, title)
        helper.setText(R.id.tv_history_extreme_title, "历史${periodAlias}极值")
        helper.setText(R.id.tv_extreme_value, extremeValueSpan)
        helper.setText(R.id.tv_history_extreme_value, historyValueSpan)
        helper.setText(R.id.tv_rank, rankText)

        // The period text is built only when the field has at least 10 characters; shorter or null
        // fields give an empty string. The elvis binds tighter than >=, so null counts as length
        // 0.
        val periodString = if (periodField?.length ?: 0 >= 10) {
            when (periodType) {
                PeriodType.MONTH -> {
                    // For the first row (accumulated rainfall) in MONTH, the range starts on day
                    // 01 of the current month from the device clock. For a field shaped yyyy-MM-dd
                    // HH:mm:ss, the slice 5..10 supplies the MM-dd end, giving "MM-01至MM-dd".
                    if (helper.adapterPosition == 0) {
                        val currentDateTime = Date()
                        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                        val result = sdf.format(currentDateTime)
                        val month = result.substring(5, 7)
                        "$month-01至" + StringUtil.subString(periodField!!, 5, 10, "")
                    } else {
                        StringUtil.subString(periodField!!, 0, 10, "")
                    }
                }

                // The YEAR total is shown as running from 01-01 to the field's MM-dd. Other rows
                // show the field's yyyy-MM-dd.
                PeriodType.YEAR -> {
                    if (helper.adapterPosition == 0) {
                        "01-01至" + StringUtil.subString(periodField!!, 5, 10, "")
                    } else {
                        StringUtil.subString(periodField!!, 0, 10, "")
                    }
                }

                else -> {
                    // For a yyyy-MM-dd HH:mm:ss value, the slice 5..16 keeps "MM-dd HH:mm".
                    StringUtil.subString(periodField!!, 5, 16, "")
                }
            }

        } else {
            ""
        }

        helper.setText(R.id.tv_period, periodString)

        helper.adapterPosition

        // The record time is cut to match the period: yyyy-MM-dd for DAY, yyyy-MM for MONTH and
        // yyyy for YEAR. Fields under 10 characters give an empty string.
        val hisTimeString = if (timeField?.length ?: 0 >= 10) {
            when (periodType) {
                PeriodType.DAY -> {
                    StringUtil.subString(timeField!!, 0, 10, "")
                }

                PeriodType.MONTH -> {
                    StringUtil.subString(timeField!!, 0, 7, "")
                }

                PeriodType.YEAR -> {
                    StringUtil.subString(timeField!!, 0, 4, "")
                }

                else -> {
                    StringUtil.subString(timeField!!, 0, 10, "")
                }
            }

        } else {
            ""
        }

        helper.setText(R.id.tv_extreme_value_time, hisTimeString)


        // A null flag counts as no break. Both values then use first_level_color and the break
        // icon is hidden.
        if (isBreak == true) {
            helper.setVisible(R.id.iv_break, true)
            helper.setTextColor(R.id.tv_extreme_value, historyRecordColor)
            helper.setTextColor(R.id.tv_history_extreme_value, historyRecordColor)
        } else {
            helper.setVisible(R.id.iv_break, false)
            helper.setTextColor(R.id.tv_extreme_value, disabledTextColor)
            helper.setTextColor(R.id.tv_history_extreme_value, disabledTextColor)
        }
    }


}
