/*
 * Keeps a home-screen weather summary widget in sync with values stored in the
 * "HomeWidgetPreferences" store. renderWidgets reads address, readings, flags, warning image and
 * refresh state from those keys and pushes one RemoteViews per widget id. Updates and the widget's
 * own refresh button both lead to renderWidgets, which also calls RefreshScheduler.scheduleRefresh
 * on every pass. A manual refresh first commits a "loading" state and re-renders, then fires a
 * broadcast at HomeWidgetBackgroundReceiver. Later renders show whatever state those same keys
 * hold by then.
 */
package cn.com.cynovo.henanmeteor.widget

import scheduler.RefreshScheduler

import android.app.ActivityOptions
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.provider.AlarmClock
import android.view.View
import android.widget.RemoteViews

import androidx.work.WorkManager

import cn.com.cynovo.henanmeteor.MainActivity
import cn.com.cynovo.henanmeteor.R
import cn.com.cynovo.henanmeteor.WidgetConfigurationActivity

import es.antonborri.home_widget.HomeWidgetBackgroundReceiver

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class WidgetLiveSummaryProvider : AppWidgetProvider() {
    override fun onEnabled(context: Context) {
        super.onEnabled(context)
        // Runs when the first instance is placed, so scheduling starts even before any update
        // arrives.
        RefreshScheduler.scheduleRefresh(context)
    }

    override fun onDisabled(context: Context) {
        // Runs when the last instance is removed; both unique work names are cancelled, so
        // periodic work queued under either name stops.
        val workManager = WorkManager.getInstance(context)
        workManager.cancelUniqueWork("widgetLiveSummary.periodic.native")
        workManager.cancelUniqueWork("widgetLiveSummary.periodic")
        super.onDisabled(context)
    }

    override fun onReceive(context: Context, intent: Intent) {
        // Only the widget's refresh button sends this action (see manualRefreshIntent below);
        // every other broadcast goes through AppWidgetProvider's normal dispatch.
        if (intent.action == MANUAL_REFRESH_ACTION) {
            val preferences = context.getSharedPreferences(
                "HomeWidgetPreferences",
                Context.MODE_PRIVATE,
            )
            // commit() writes synchronously, so the render just below already reads "loading" with
            // a fresh start time and shows the spinner.
            preferences
                .edit()
                .putString("widgetLiveSummary.refreshState", "loading")
                .putLong(
                    "widgetLiveSummary.loadingStartedMillis",
                    System.currentTimeMillis(),
                )
                .commit()
            val appWidgetManager = AppWidgetManager.getInstance(context)
            val appWidgetIds = appWidgetManager.getAppWidgetIds(
                ComponentName(context, WidgetLiveSummaryProvider::class.java),
            )
            renderWidgets(context, appWidgetManager, appWidgetIds, preferences)
            // If building or sending the background broadcast throws, the state becomes "failed"
            // and the start time is reset to 0. isLoading then turns false at once instead of
            // after the three-minute window.
            runCatching {
                val backgroundIntent = Intent(context, HomeWidgetBackgroundReceiver::class.java).apply {
                    data = Uri.parse("henanmeteor://widget/refresh")
                    action = "es.antonborri.home_widget.action.BACKGROUND"
                }
                val broadcast = PendingIntent.getBroadcast(
                    context,
                    0,
                    backgroundIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
                )
                broadcast.send()
            }.onFailure {
                preferences
                    .edit()
                    .putString("widgetLiveSummary.refreshState", "failed")
                    .putLong("widgetLiveSummary.loadingStartedMillis", 0L)
                    .commit()
                val refreshedManager = AppWidgetManager.getInstance(context)
                val refreshedIds = refreshedManager.getAppWidgetIds(
                    ComponentName(context, WidgetLiveSummaryProvider::class.java),
                )
                renderWidgets(context, refreshedManager, refreshedIds, preferences)
            }
            // Returning here keeps the custom action away from super.onReceive.
            return
        }
        super.onReceive(context, intent)
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray,
    ) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        val preferences = context.getSharedPreferences(
            "HomeWidgetPreferences",
            Context.MODE_PRIVATE,
        )
        renderWidgets(context, appWidgetManager, appWidgetIds, preferences)
    }

    companion object {
        private const val MANUAL_REFRESH_ACTION =
            "cn.com.cynovo.henanmeteor.widget.action.MANUAL_REFRESH"
    }

    /**
     * Each widget gets every text, visibility and click target set afresh, because updateAppWidget
     * replaces the previous views whole. An empty id array leads only to the scheduler call.
     */
    fun renderWidgets(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray,
        preferences: SharedPreferences,
    ) {
        RefreshScheduler.scheduleRefresh(context)
        appWidgetIds.forEach { appWidgetId ->
            val views = RemoteViews(
                context.packageName,
                R.layout.home_widget_live_summary,
            )
            // A missing or empty address becomes the placeholder, and the check below compares
            // against that placeholder. A station name is therefore appended only to a real
            // address: address A with station S gives "A(S站)".
            val address = preferences.getString("widgetLiveSummary.address", "")
                .orEmpty()
                .ifEmpty { "点击选择地址" }
            val stationName = preferences.getString(
                "widgetLiveSummary.stationName",
                "",
            ).orEmpty()
            val locationText = if (
                address == "点击选择地址" || stationName.isEmpty()
            ) {
                address
            } else {
                "$address(${stationName}站)"
            }
            views.setTextViewText(R.id.txt_address, locationText)
            views.setTextViewText(
                R.id.txt_temperature,
                preferences.getString("widgetLiveSummary.temperature", "")
                    .orEmpty()
                    .ifEmpty { "--°" },
            )
            views.setTextViewText(
                R.id.txt_accumulate_rain,
                preferences.getString("widgetLiveSummary.rain", "")
                    .orEmpty()
                    .ifEmpty { "累计降水:--mm" },
            )
            views.setTextViewText(
                R.id.txt_sea_level_pressure,
                preferences.getString("widgetLiveSummary.visibility", "")
                    .orEmpty()
                    .ifEmpty { "能见度:--m" },
            )
            views.setTextViewText(
                R.id.txt_wind,
                preferences.getString("widgetLiveSummary.wind", "").orEmpty().ifEmpty { "--" },
            )

            // Both flags default to false, so these markers stay hidden until a stored flag turns
            // them on.
            views.setViewVisibility(
                R.id.impending_planet,
                if (preferences.getBoolean("widgetLiveSummary.hasImpending", false)) {
                    View.VISIBLE
                } else {
                    View.GONE
                },
            )
            views.setViewVisibility(
                R.id.forecaster_planet,
                if (preferences.getBoolean("widgetLiveSummary.hasReports", false)) {
                    View.VISIBLE
                } else {
                    View.GONE
                },
            )
            val warningImage = preferences.getString("widgetLiveSummary.warningImage", "")
                .orEmpty()
            // With no warning, INVISIBLE rather than GONE keeps the icon's space in the layout.
            // Otherwise the name is looked up under widget_warn/ in assets. A missing or
            // undecodable file gives null, and the default warning icon is shown instead.
            if (warningImage.isEmpty()) {
                views.setViewVisibility(R.id.img_warn, View.INVISIBLE)
            } else {
                val warningBitmap = runCatching {
                    context.assets.open("widget_warn/$warningImage").use(
                        BitmapFactory::decodeStream,
                    )
                }.getOrNull()
                if (warningBitmap == null) {
                    views.setImageViewResource(R.id.img_warn, R.drawable.icon_widget_warn_default)
                } else {
                    views.setImageViewBitmap(R.id.img_warn, warningBitmap)
                }
                views.setViewVisibility(R.id.img_warn, View.VISIBLE)
            }

            // The default "idle" matches no explicit branch below, so it falls through to the
            // last-success or tap-to-refresh text.
            val refreshState = preferences.getString(
                "widgetLiveSummary.refreshState",
                "idle",
            )
            val lastSuccessMillis = preferences.readLongValue(
                "widgetLiveSummary.lastSuccessMillis",
            )
            val loadingStartedMillis = preferences.readLongValue(
                "widgetLiveSummary.loadingStartedMillis",
            )
            // When no start time is stored, this difference is huge, but the start > 0 check rules
            // it out. A clock set backwards makes it negative, which also counts as not loading.
            val loadingElapsedMillis = System.currentTimeMillis() - loadingStartedMillis
            // A load counts as running only within three minutes of its start.
            val isLoading = loadingStartedMillis > 0L &&
                loadingElapsedMillis in 0 until 180000L
            // 86400000 ms is 24 hours. Data counts as stale when no success is recorded or the
            // last one is at least a day old.
            val isStale = lastSuccessMillis <= 0L ||
                System.currentTimeMillis() - lastSuccessMillis >= 86400000L
            // Branch order decides the text. A "loading" state whose three minutes have passed
            // shows the failure text. A "failed" state after a success under a day old shows that
            // success time instead: a failure at 14:00 after a 09:30 success reads "09:30更新".
            val refreshText = when {
                refreshState == "loading" && isLoading -> "数据更新中"
                refreshState == "loading" ||
                    (refreshState == "failed" && isStale) ->
                    "更新失败\n点击刷新"
                lastSuccessMillis > 0L -> {
                    val time = SimpleDateFormat("HH:mm", Locale.CHINA)
                        .format(Date(lastSuccessMillis))
                    "${time}更新"
                }
                else -> "点击刷新"
            }
            views.setTextViewText(R.id.txt_refresh, refreshText)
            // The refresh icon and the progress spinner swap places, so exactly one of them is
            // visible.
            views.setViewVisibility(
                R.id.img_refresh,
                if (isLoading) View.GONE else View.VISIBLE,
            )
            views.setViewVisibility(
                R.id.progress_refresh,
                if (isLoading) View.VISIBLE else View.GONE,
            )

            // Tapping the container opens MainActivity with the home_widget launch action. Request
            // code 0 means every widget shares, and overwrites, this one PendingIntent.
            val launchIntent = Intent(context, MainActivity::class.java).apply {
                data = null
                action = "es.antonborri.home_widget.action.LAUNCH"
            }
            val pendingFlags = PendingIntent.FLAG_UPDATE_CURRENT or
                PendingIntent.FLAG_IMMUTABLE
            views.setOnClickPendingIntent(
                R.id.widget_container,
                if (
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE
                ) {
                    // On API 34 and later the PendingIntent carries ActivityOptions for background
                    // activity starts. From API 35 the creator-side mode is used, which allows the
                    // start only while the widget is visible.
                    val options = ActivityOptions.makeBasic()
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                        options.setPendingIntentCreatorBackgroundActivityStartMode(
                            ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOW_IF_VISIBLE,
                        )
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                        options.setPendingIntentBackgroundActivityStartMode(
                            ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED,
                        )
                    }
                    PendingIntent.getActivity(
                        context,
                        0,
                        launchIntent,
                        pendingFlags,
                        options.toBundle(),
                    )
                } else {
                    PendingIntent.getActivity(context, 0, launchIntent, pendingFlags)
                },
            )

            // Request codes are derived from the widget id so each widget keeps its own intents.
            val manualRefreshIntent = Intent(context, WidgetLiveSummaryProvider::class.java).apply {
                // With widget id 7, this refresh broadcast uses code 73, the clock 71 and the
                // calendar 72, while the address picker uses 7 itself.
                action = MANUAL_REFRESH_ACTION
            }
            views.setOnClickPendingIntent(
                R.id.widget_refresh_button,
                PendingIntent.getBroadcast(
                    context,
                    appWidgetId * 10 + 3,
                    manualRefreshIntent,
                    pendingFlags,
                ),
            )

            // The configure action and widget id tell WidgetConfigurationActivity which widget's
            // address to change. The same PendingIntent is bound to both the address text and the
            // location icon.
            val addressIntent = Intent(context, WidgetConfigurationActivity::class.java).apply {
                action = AppWidgetManager.ACTION_APPWIDGET_CONFIGURE
                putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
            }
            val addressPendingIntent = PendingIntent.getActivity(
                context,
                appWidgetId,
                addressIntent,
                pendingFlags,
            )
            views.setOnClickPendingIntent(R.id.txt_address, addressPendingIntent)
            views.setOnClickPendingIntent(R.id.img_location, addressPendingIntent)

            // Finds the app that handles the show-alarms action and prefers that package's launch
            // intent. If neither resolves, the plain alarms intent is kept.
            var clockIntent = Intent(AlarmClock.ACTION_SHOW_ALARMS)
            val clockPackage = context.packageManager
                .resolveActivity(clockIntent, 0)?.activityInfo?.packageName
            if (clockPackage != null) {
                context.packageManager.getLaunchIntentForPackage(clockPackage)?.let {
                    clockIntent = it
                }
            }
            views.setOnClickPendingIntent(
                R.id.onClockLayout,
                PendingIntent.getActivity(
                    context,
                    appWidgetId * 10 + 1,
                    clockIntent,
                    pendingFlags,
                ),
            )

            // Opens whatever calendar app handles this calendar content URI.
            val calendarIntent = Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse("content://com.android.calendar/time")
            }
            views.setOnClickPendingIntent(
                R.id.date,
                PendingIntent.getActivity(
                    context,
                    appWidgetId * 10 + 2,
                    calendarIntent,
                    pendingFlags,
                ),
            )

            appWidgetManager.updateAppWidget(appWidgetId, views)
        }
    }

    /**
     * Reading through the all map accepts a value stored as Int or as Long, where getLong would
     * throw ClassCastException on an Int. A missing or non-numeric value gives 0, which the
     * callers treat as "never".
     */
    private fun SharedPreferences.readLongValue(key: String): Long {
        return (all[key] as? Number)?.toLong() ?: 0L
    }
}
