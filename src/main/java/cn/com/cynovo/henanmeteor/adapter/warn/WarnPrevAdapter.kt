/*
 * Binds warning records to warn_item_prev rows, each showing an area-and-signal title, issue time,
 * status labels and a signal icon. The range in warnUXStates decides how the area text is built
 * and whether the status background is visible. onCreateViewHolder must run before binding,
 * because it sets the context used to load icons. Icons of warnings that are no longer valid, or
 * are revoked, are redrawn pixel by pixel as a grey copy. Each row's click goes to a
 * WarnPrevClickListener that is given the row position.
 */
package cn.com.cynovo.henanmeteor.adapter.warn

import S.WarnPrevClickListener
import S.WarnPrevHolder
import user.UserHolder
import S2.ApiService
import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import cn.com.cynovo.henanmeteor.R
import cn.com.cynovo.henanmeteor.bean.comprehensive.warn.WarnUXStates
import cn.com.cynovo.henanmeteor.bean.main.Warn
import cn.com.cynovo.henanmeteor.databinding.WarnItemPrevBinding
import strings.StringUtil
import u.ItemListener

/**
 * description ：预警列表适配器
 */
open class WarnPrevAdapter(
    private val warnUXStates: WarnUXStates,
    @JvmField val warns: ArrayList<Warn>
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set from the parent on each onCreateViewHolder call; reading it before any holder has been
     * created throws, because it is lateinit.
     */
    lateinit var context: Context

    @JvmField var listener: ItemListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context
        val binding = DataBindingUtil.inflate<WarnItemPrevBinding>(
            LayoutInflater.from(context), R.layout.warn_item_prev, parent, false
        )
        val holder = WarnPrevHolder(binding.root)
        holder.binding = binding
        return holder
    }

    override fun getItemCount() = warns.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val myHolder = holder as WarnPrevHolder
        val warn = warns[position]
        // 地区
        val areaStr = when (warnUXStates.range) {
            // In the nationwide live range, a warning with no county shows only the province.
            // Otherwise province, city and county are joined with no separator.
            WarnUXStates.Range.LIVE_NATIONWIDE -> {
                if (warn.COUNTY.isNullOrEmpty()) {
                    warn.PROVINCE
                } else {
                    warn.PROVINCE + warn.CITY + warn.COUNTY
                }
            }
            else -> {
                // In other ranges, station 570831 shows the province, or the station name if the
                // province is null. City-level publications show the city, or the station name if
                // the city is null. All others join city and county: 郑州市 and 金水区 give 郑州市金水区.
                when {
                    warn.STATIONID == "570831" -> {
                        warn.PROVINCE ?: warn.STATIONNAME
                    }
                    warn.isCityPublish() -> {
                        warn.CITY ?: warn.STATIONNAME
                    }
                    else -> {
                        warn.CITY + warn.COUNTY
                    }
                }
            }
        }

        with(myHolder.binding) {

            // 地区 + 预警名称
            tvWarnArea.text = StringBuilder(areaStr).append(warn.SIGNALTYPE)
                .append(warn.SIGNALLEVEL).toString()
            // 发出时间
            tvIssueTime.text = StringUtil.subString(warn.ISSUETIME2, 0, 16, "")
            // 变更类型

            val promulgationStatus = when (warn.CHANGE) {
                "0" -> "发布"
                "1" -> "变更发布"
                "2" -> "继续发布"
                "3" -> "已解除"
                else -> ""
            }

            // 发布状态
            if(promulgationStatus == "已解除"){
                // A revoked warning (CHANGE "3") always gets the ash background, whether or not it
                // is valid. Only otherwise does isValid choose between active and expired.
                vRainAshCloudShape.setBackgroundResource(R.drawable.ash_cloud_rain_shape)
                tvPromulgationStatus.text = "已解除"
            }else{
                if (warn.isValid()) {
                    vRainAshCloudShape.setBackgroundResource(R.drawable.cloud_rain_shape)
                    tvPromulgationStatus.text = "生效中"
                } else {
                    vRainAshCloudShape.setBackgroundResource(R.drawable.ash_cloud_rain_shape)
                    tvPromulgationStatus.text = "已失效"
                }
            }


            // 变更内容
            if (warn.isValid()) {
                // A valid warning repeats the mapped change label, which is empty for an unknown
                // CHANGE. An invalid one shows 解除 for CHANGE "3" and 失效 for anything else.
                tvPromulgationStatusDetails.text = promulgationStatus
            } else if ("3" == warn.CHANGE) {
                tvPromulgationStatusDetails.text = "解除"
            } else {
                tvPromulgationStatusDetails.text = "失效"
            }

            // 图标
            val filePath =
                "${UserHolder.getSignalCode(warn.SIGNALTYPE)}-${warn.SIGNALLEVEL}.png"
            // The icon name is the signal code, a hyphen, the level and .png, so code X with level
            // L loads X-L.png.
            val warnBitMap = ApiService.loadBitmap(context, filePath)
            // When loading returns null, the icon view is cleared.
            if (warnBitMap == null) {
                // The icon is cleared because a recycled holder would otherwise still show the
                // previous row's icon.
                ivWarnSign.setImageDrawable(null)
            }
            warnBitMap?.let {
                // Only an active, unrevoked warning shows the loaded bitmap unchanged; every other
                // case gets a grey copy.
                if (warn.isValid() && promulgationStatus != "已解除") {
                    ivWarnSign.setImageBitmap(warnBitMap)
                } else {

                    // Icons for expired or revoked warnings are drawn grey. Gray = 0.3R + 0.59G +
                    // 0.11B, truncated; pure red (255,0,0) gives 76. Alpha is kept, and the
                    // ARGB_8888 result keeps transparency.
                    val width: Int = it.width
                    val height: Int = it.height
                    val pixels = IntArray(width * height)
                    // getPixels copies the pixels into the array with a row stride of width, so
                    // pixel (row i, column k) sits at index i * width + k. The loaded bitmap
                    // itself is not modified.
                    it.getPixels(pixels, 0, width, 0, 0, width, height)
                    // 按加权系数求出灰度值,再赋给RGB
                    for (i in 0 until height) {
                        for (k in 0 until width) {
                            // The channels are unpacked from the ARGB int: blue is bits 0–7, green
                            // bits 8–15 and red bits 16–23.
                            val blue = pixels[i * width + k] and 0xFF
                            val green = (pixels[i * width + k] and 0xFF00) shr 8
                            val red = (pixels[i * width + k] and 0xFF0000) shr 16
                            val gray = (blue * 0.11 + (green * 0.59 + red * 0.3)).toInt()
                            // The mask -0x1000000 (0xFF000000) keeps the original alpha, and the
                            // gray value is written into all three colour bytes. Pure blue
                            // (0,0,255) gives 255 × 0.11 = 28.05, truncated to 28.
                            pixels[i * width + k] =
                                (pixels[i * width + k] and -0x1000000) or ((gray and 0xFF) shl 16) or ((gray and 0xFF) shl 8) or (gray and 0xFF)
                        }
                    }
                    //获得结果图片
                    val grayBitmap =
                        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                    grayBitmap.setPixels(pixels, 0, width, 0, 0, width, height)
                    // A new grey bitmap is created on every bind of such a row.
                    ivWarnSign.setImageBitmap(grayBitmap)
                }
            }

            // The background set above is visible only in the LIVE and LIVE_NATIONWIDE ranges; in
            // other ranges it is removed from the layout.
            if (warnUXStates.range == WarnUXStates.Range.LIVE
                || warnUXStates.range == WarnUXStates.Range.LIVE_NATIONWIDE) {

                vRainAshCloudShape.visibility = View.VISIBLE
            } else {
                vRainAshCloudShape.visibility = View.GONE
            }

            // A new listener is created on every bind, so it holds this row's current position.
            val warnPrevClickListener = WarnPrevClickListener(this@WarnPrevAdapter, position)
            clItem.setOnClickListener(warnPrevClickListener)
        }
    }
}
