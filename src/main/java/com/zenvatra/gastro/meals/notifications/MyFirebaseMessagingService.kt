/*
 * Receives Firebase Cloud Messaging traffic and turns it into local effects. onMessageReceived
 * first logs the payload, then checks for a REMOTE_ACTION data key. When that key is present, its
 * value chooses between exiting the process, wiping stored preferences, or enqueuing remote-config
 * work, and handling stops there. Otherwise, a non-empty data payload enqueues MyWorker, and a
 * notification payload with a non-blank body is shown through sendNotification, which builds a tap
 * intent to MainActivity carrying the data entries. Token refreshes are handed to AppApplication
 * through sendRegistrationTokenToServer.
 */
package com.zenvatra.gastro.meals.notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.work.OneTimeWorkRequest
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.zenvatra.gastro.meals.R
import com.zenvatra.gastro.meals.activities.MainActivity
import com.zenvatra.gastro.meals.application.AppApplication
import com.zenvatra.gastro.meals.utils.WorkerRemoteConfig
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import app.store.SessionStore
import app.store.editPrefs
import app.store.nextUniqueInt

class MyFirebaseMessagingService : FirebaseMessagingService() {

    companion object

    private fun enqueueMyWorker() {
        val myJob = OneTimeWorkRequest.Builder(MyWorker::class.java).build()
        WorkManager.getInstance(this).enqueue(myJob).result
    }

    private fun enqueueRemoteConfigWork() {
        val workerRemoteConfigWorkRequest =
            OneTimeWorkRequest.Builder(
                WorkerRemoteConfig::class.java
            ).setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST).build()
        WorkManager.getInstance(this).enqueue(workerRemoteConfigWorkRequest).result

    }

    private fun sendNotification(messageBody: String, title: String?, data: Map<String, String>) {
        println(" CANONICAL sendNotification() called with: messageBody = $messageBody, title = $title, data = $data")
        try {
            val intent = Intent(this, MainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.putExtra(
                "fromClass",
                MyFirebaseMessagingService::class.java.canonicalName
            )
            // Payload entries are copied after fromClass, so a data key named fromClass would
            // overwrite that extra.
            for (s in data.keys) {
                intent.putExtra(s, data[s])
            }
            // The system matches PendingIntents by intent and request code but ignores extras, so
            // the request code comes from nextUniqueInt; reusing a code would return an earlier
            // PendingIntent that still carries its old extras.
            val pendingIntent = PendingIntent.getActivity(
                this,
                nextUniqueInt(),
                intent,
                PendingIntent.FLAG_IMMUTABLE
            )
            val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            val notificationBuilder =
                NotificationCompat.Builder(this, "message")
                    .setContentTitle(title)
                    .setContentText(messageBody)
                    .setAutoCancel(true)
                    .setSound(defaultSoundUri)
                    .setSmallIcon(R.drawable.ic_stat_gastro)
                    .setContentIntent(pendingIntent)
            val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            // Channels exist only from API 26, and the channel id here must equal the "message" id
            // given to the builder; creating an existing channel again leaves its importance
            // unchanged.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notificationManager.createNotificationChannel(NotificationChannel("message", "message", NotificationManager.IMPORTANCE_DEFAULT))
            }
            // The notification id also comes from nextUniqueInt, because posting with an id
            // already shown replaces that notification instead of adding another.
            notificationManager.notify(nextUniqueInt(), notificationBuilder.build())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun sendRegistrationTokenToServer(token: String?) {
        // A null token is not forwarded, but the log line below still runs.
        token?.let { AppApplication.instance.onNewToken(it) }
        Log.d("MyFirebaseMsgService", "sendRegistrationTokenToServer($token)")
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Only the logging is guarded; exceptions from the dispatch below are not caught here.
        try {

            println(" CANONICAL onMessageReceived remoteMessage $remoteMessage from ${remoteMessage.from} ${remoteMessage.data}")
              println(" CANONICAL remoteMessage ${ remoteMessage.data.keys.map { key -> key + ":" + remoteMessage.data[key] } }")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Any message carrying REMOTE_ACTION ends at the return below, whatever its value. For
        // example, data {REMOTE_ACTION: "PING"} matches no branch, enqueues nothing and shows no
        // notification, even if a notification payload is present.
        if (remoteMessage.data.containsKey("REMOTE_ACTION")) {
            when (remoteMessage.data["REMOTE_ACTION"]) {
                "FORCE_EXIT" -> {
                    System.exit(0)
                }
                "FORCE_CLEAR_PREFERENCE" -> {
                    // Both stores are cleared, the editPrefs editor and SessionStore.
                    editPrefs().clear().commit()
                    SessionStore.clear(AppApplication.instance)
                }
                "FORCE_CLEAR_PREFERENCE_EXIT" -> {
                    // The stores are cleared and committed before System.exit, so the wipe happens
                    // ahead of the process ending.
                    editPrefs().clear().commit()
                    SessionStore.clear(AppApplication.instance)
                    System.exit(0)
                }

                "SCHEDULE_JOB_REMOTE_CONFIG_REFRESH" -> {
                    enqueueRemoteConfigWork()
                }
            }

            return
        }
        // Check if message contains a data payload.
        if (remoteMessage.data.isNotEmpty()) {
            Log.d("MyFirebaseMsgService", "Message data payload: " + remoteMessage.data)

            // One MyWorker request is enqueued for each message with a non-empty data payload.
            enqueueMyWorker()
        }

        // Check if message contains a notification payload.
        remoteMessage.notification?.let {
            Log.d("MyFirebaseMsgService", "Message Notification Body: ${it.body}")
            // The filter here makes body!! below non-null; a notification that has only a title,
            // or a blank body, shows nothing.
            if (it.body.isNullOrBlank().not()) {
                sendNotification(it.body!!, it.title, remoteMessage.data)
            }

        }

    }

    override fun onNewToken(token: String) {
        Log.d("MyFirebaseMsgService", "Refreshed token: $token")

        sendRegistrationTokenToServer(token)
    }

    class MyWorker(appContext: Context, workerParams: WorkerParameters) :
        Worker(appContext, workerParams) {
        override fun doWork(): Result {
            return Result.success()
        }

    }
}
