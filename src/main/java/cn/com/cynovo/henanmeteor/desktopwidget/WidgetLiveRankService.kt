/*
 * Supplies a fresh LiveRankViewsFactory, built on the application context, for every view-factory
 * request; the intent is not read.
 */
package cn.com.cynovo.henanmeteor.desktopwidget

import widget.LiveRankViewsFactory
import android.content.Intent
import android.widget.RemoteViewsService

class WidgetLiveRankService : RemoteViewsService() {
    override fun onGetViewFactory(intent: Intent?): RemoteViewsFactory {

        return LiveRankViewsFactory(applicationContext)
    }
}
