package cn.com.cynovo.henanmeteor.bean.main

/**
 * 预警通知: the alarm notices sent to the user (AppAlmt.GetAlmtInfoByUser).
 */
data class NotifyInfoData(
    var datas: MutableList<NotifyInfoDataX> = mutableListOf()
)
