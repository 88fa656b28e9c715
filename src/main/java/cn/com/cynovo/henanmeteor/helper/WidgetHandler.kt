/*
 * Refreshes every widget in WidgetRegistry on a fixed period by re-posting its own message; other
 * message codes are ignored.
 */
package cn.com.cynovo.henanmeteor.helper

import android.app.Service
import android.os.Handler
import android.os.Looper
import android.os.Message
import util.EventLogger
import widget.WidgetRegistry

/** WidgetService's timer: message 1000 refreshes every widget and comes back 5 minutes later. */
class WidgetHandler(private val service: Service, looper: Looper?) : Handler(looper ?: Looper.getMainLooper()) {

    override fun handleMessage(msg: Message) {
        if (msg.what != REFRESH) return
        EventLogger.log(3, "桌面微件", "refresh widgets")
        for (widget in WidgetRegistry.widgets) {
            widget.update(service)
        }
        // Re-sent only after all updates have run, so each cycle lasts 5 minutes plus the update
        // time.
        sendEmptyMessageDelayed(REFRESH, INTERVAL)
    }

    companion object {
        const val REFRESH = 1000
        const val INTERVAL = 5 * 60 * 1000L
    }
}
