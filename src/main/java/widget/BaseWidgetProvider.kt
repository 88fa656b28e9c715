package widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import cn.com.cynovo.henanmeteor.receiver.WidgetService

/** A widget provider drawn from its widgetState; placed widgets keep WidgetService's refresh running. */
abstract class BaseWidgetProvider : AppWidgetProvider() {
    var widgetState: WidgetState? = null

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        widgetState?.update(context)
        // A background start may be refused (Android 8+); the service's alarm then starts it later.
        runCatching { context.startService(Intent(context, WidgetService::class.java)) }
    }
}
