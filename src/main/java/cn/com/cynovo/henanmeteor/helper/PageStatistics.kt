package cn.com.cynovo.henanmeteor.helper

import com.umeng.analytics.MobclickAgent

/**
 * Page-visit statistics for screens opened inside the home page's container.
 */
object PageStatistics {
    @JvmStatic
    fun onPageStart(page: String) {
        MobclickAgent.onPageStart(page)
    }
}
