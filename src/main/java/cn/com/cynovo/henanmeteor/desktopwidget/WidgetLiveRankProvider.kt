/*
 * Binds the live-rank app widget to the shared LiveRankWidgetState, reports widget updates and
 * deletions to analytics, and handles the switch-area broadcast. On that broadcast it flips
 * between a province-wide ranking and the default area, logs the new mode, redraws the views and
 * records an analytics event. The mode flags are read and written through the LiveRankWidgetState
 * class, not a single state object, so every provider instance sees the same values. Update and
 * delete build the phone value the same way before reporting.
 */
package cn.com.cynovo.henanmeteor.desktopwidget

import analytics.AnalyticsHelper
import widget.WidgetType
import util.EventLogger
import widget.BaseWidgetProvider
import widget.LiveRankWidgetState
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import cn.com.cynovo.henanmeteor.MyApp
import util.AppUtils

class WidgetLiveRankProvider : BaseWidgetProvider() {
    init {
        // Every instance of this provider is pointed at the same shared state object before any
        // callback runs.
        widgetState = LiveRankWidgetState.instance
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        // phone stays empty when userInfo already holds one and takes the AppUtils.getString result otherwise;
        // phone!! throws if that result is null.
        var phone: String? = ""
        if (MyApp.userInfo.phone.isEmpty()) {
            phone = AppUtils.getString(context, "login_phone", "weatherInfo")
        }
        // When MyApp.location is null, the safe call yields null and toString turns it into the
        // text "null". orEmpty makes a null stored phone an empty string.
        AnalyticsHelper.updateWidget(context, WidgetType.RAIN, MyApp.location?.coarseLoc().toString(), phone.orEmpty())
    }


    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        super.onDeleted(context, appWidgetIds)
        var phone: String? = ""
        if (MyApp.userInfo.phone.isEmpty()) {
            phone = AppUtils.getString(context, "login_phone", "weatherInfo")
        }
        AnalyticsHelper.updateWidget(context, WidgetType.RAIN, MyApp.location?.coarseLoc().toString(), phone.orEmpty())
        // Each deletion sets this flag back to false, whether or not other widgets of this type
        // remain.
        AppUtils.putBoolean(context, "widget_is_chose_province", false)

    }

    override fun onEnabled(context: Context) {
        super.onEnabled(context)
    }

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        // Any other action is left to BaseWidgetProvider alone.
        if ("cn.com.cynovo.henanpublicmeteor.action.switch_area" == intent.action) {
            val widgetState = widgetState as LiveRankWidgetState
            LiveRankWidgetState.switchingArea = true
            widgetState.prepareSwitch(context)
            // The new mode is the inverse of what isProvRankShown reports. For example, if the
            // province ranking is shown now, isShowProvRank becomes false and the default area is
            // requested next.
            LiveRankWidgetState.isShowProvRank = !widgetState.isProvRankShown(context)
            EventLogger.log(2, "桌面微件", "switchArea:isShowProvRank..." + LiveRankWidgetState.isShowProvRank)
            // Passing null to showRank asks for the province ranking. Otherwise the default area
            // for this context is passed.
            if (LiveRankWidgetState.isShowProvRank!!) {
                widgetState.showRank(context, null)
            } else {
                widgetState.showRank(context, LiveRankWidgetState.defaultArea(context))
            }
            // updateViews runs after showRank and gets the area that currentArea returns at that
            // point.
            widgetState.updateViews(context, widgetState.currentArea(context))
            AnalyticsHelper.onEvent(context, "widget_switch_area")
        }
    }
}
