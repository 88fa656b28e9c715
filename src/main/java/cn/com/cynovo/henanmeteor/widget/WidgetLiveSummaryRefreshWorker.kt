package cn.com.cynovo.henanmeteor.widget

import scheduler.RefreshScheduler

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log

import androidx.work.Worker
import androidx.work.WorkerParameters

import es.antonborri.home_widget.HomeWidgetBackgroundReceiver

class WidgetLiveSummaryRefreshWorker(
    appContext: Context,
    workerParameters: WorkerParameters,
) : Worker(appContext, workerParameters) {
    override fun doWork(): Result {
        // A job queued without a "reason" fails permanently, so WorkManager does not retry it.
        val reason = inputData.getString("reason")
            ?: return Result.failure()

        if (reason == "periodic" &&
            !RefreshScheduler.shouldRefresh(applicationContext)
        ) {
            return Result.success()
        }

        return runCatching {
            val uri = Uri.Builder()
                .scheme("henanmeteor")
                .authority("widget")
                .path("refresh")
                .appendQueryParameter("reason", reason)
                .build()
            val intent = Intent(applicationContext, HomeWidgetBackgroundReceiver::class.java).apply {
                data = uri
                action = "es.antonborri.home_widget.action.BACKGROUND"
            }
            // An exception while sending logs a warning and returns retry, so WorkManager runs the
            // job again with backoff.
            PendingIntent.getBroadcast(
                applicationContext,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
            ).send()
        }.fold(
            onSuccess = {
                Log.i(TAG, "已派发小工具后台刷新：$reason")
                Result.success()
            },
            onFailure = {
                Log.w(TAG, "派发小工具后台刷新失败：$reason", it)
                Result.retry()
            },
        )
    }

    companion object {
        private const val TAG = "WidgetLiveSummary"
    }
}
