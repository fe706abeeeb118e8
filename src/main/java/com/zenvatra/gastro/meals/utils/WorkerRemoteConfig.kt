/*
 * A WorkManager job that reloads remote config through AppApplication.instance.initRemoteConfig.
 * doWork calls the reload synchronously on the worker's thread and reports success once it
 * returns, so WorkManager does not retry the job. getForegroundInfoAsync supplies the notification
 * used when the work has to run in the foreground. It makes sure the channel exists, then answers
 * with a future that is already complete.
 */
package com.zenvatra.gastro.meals.utils

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.work.ForegroundInfo
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.impl.utils.futures.SettableFuture
import app.store.nextUniqueInt
import com.google.common.util.concurrent.ListenableFuture
import com.zenvatra.gastro.meals.R
import com.zenvatra.gastro.meals.application.AppApplication

/**
 * Reloads remote config (payment snippets, server and image URLs) when a push asks for it with
 * SCHEDULE_JOB_REMOTE_CONFIG_REFRESH.
 */
class WorkerRemoteConfig(appContext: Context, workerParams: WorkerParameters) :
    Worker(appContext, workerParams) {

    override fun doWork(): Result {
        AppApplication.instance.initRemoteConfig()
        // Success is reported whatever the reload fetched; only an exception thrown by
        // initRemoteConfig ends the job differently.
        return Result.success()
    }

    /** Expedited work runs as a foreground service below API 31, which needs a notification. */
    override fun getForegroundInfoAsync(): ListenableFuture<ForegroundInfo> {
        val manager = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels exist only from API 26. Creating one that already exists with the same
            // values changes nothing, so this is harmless on every call.
            manager.createNotificationChannel(NotificationChannel("message", "message", NotificationManager.IMPORTANCE_DEFAULT))
        }
        val notification = NotificationCompat.Builder(applicationContext, "message")
            .setSmallIcon(R.drawable.ic_stat_gastro)
            .setContentTitle(applicationContext.getString(R.string.app_name))
            .build()
        // The future is completed before it is returned, so WorkManager never waits on it. The
        // notification id comes from nextUniqueInt.
        return SettableFuture.create<ForegroundInfo>().apply { set(ForegroundInfo(nextUniqueInt(), notification)) }
    }
}
