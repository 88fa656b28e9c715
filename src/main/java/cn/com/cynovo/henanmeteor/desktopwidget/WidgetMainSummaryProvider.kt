/*
 * Connects the main summary widget to the shared MainWidgetState and reports widget updates and
 * deletions to analytics. Both callbacks first load the stored chosen location into
 * currentLocation once per instance. An update then sends it through AnalyticsHelper with a phone
 * value. A deletion sends a Umeng event with system info and the location instead.
 */
package cn.com.cynovo.henanmeteor.desktopwidget

import analytics.AnalyticsHelper
import widget.WidgetType
import widget.BaseWidgetProvider
import widget.MainWidgetState
import android.appwidget.AppWidgetManager
import android.content.Context
import cn.com.cynovo.henanmeteor.MyApp
import com.umeng.analytics.MobclickAgent
import util.AppUtils

class WidgetMainSummaryProvider : BaseWidgetProvider() {
    /**
     * Cached per provider instance; once non-null it is not looked up through AppUtils.getString again.
     */
    var currentLocation : String?=null
    init {
        widgetState = MainWidgetState.instance
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        if (currentLocation==null){
            currentLocation = AppUtils.getString(context, "widget_chose_locatiion", "weatherInfo")
        }
        // The stored login phone is read only when the user profile has none. Otherwise an empty
        // string is sent, and a null lookup also becomes empty.
        var phone: String? = ""
        if (MyApp.userInfo.phone.isEmpty()) {
            phone = AppUtils.getString(context, "login_phone", "weatherInfo")
        }
        AnalyticsHelper.updateWidget(context, WidgetType.MAIN, currentLocation?: "", phone.orEmpty())
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        super.onDeleted(context, appWidgetIds)
        if (currentLocation==null){
            currentLocation = AppUtils.getString(context, "widget_chose_locatiion", "weatherInfo")
        }
        // The event map always carries WidgetType MAIN. A location that is still null is sent as
        // an empty string.
        val map = hashMapOf("WidgetType" to "MAIN")
        map["systemInfo"] = AnalyticsHelper.systemInfo
        map["currLoc"] = currentLocation?:""
        MobclickAgent.onEvent(context, "widget_live_summary_delete", map)
    }
}
