package cn.com.cynovo.henanmeteor.bean.comprehensive.fcstweather

import com.google.gson.annotations.SerializedName

/** One row of a forecast image's station ranking. */
data class FcstRank(
    @SerializedName("STATIONNAME") val stationName: String? = null,
    @SerializedName("VALUE") val value: Double? = null
)
