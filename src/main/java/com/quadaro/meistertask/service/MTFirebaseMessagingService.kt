/*
 * Receives push messages and shows them as system notifications, but only for a logged-in user
 * whose message carries a non-empty data payload that Notification.validJson accepts. The
 * companion builds each notification, and tapping it starts TaskLoadingService with the task token
 * parsed from the target URL. On Android N and later, notifications for the same task token are
 * grouped under one summary notification, and an incremental sync is then enqueued. Before N there
 * is no grouping, and the icon and color come from the notification and its type. Refreshed push
 * tokens are passed to PushTokenManager.
 */
package com.quadaro.meistertask.service

import android.app.PendingIntent
import android.content.Context
import android.os.Build
import android.text.TextUtils
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import app.core.util.ErrorReporter
import app.util.LoginManager
import app.util.PushTokenManager
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.quadaro.meistertask.R
import com.quadaro.shared.model.Notification
import com.quadaro.shared.model.Task
import com.quadaro.shared.service.SyncService

class MTFirebaseMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val loggedIn = LoginManager.isLoggedIn()
        timber.log.Timber.d("onMessageReceived %s", loggedIn)
        // Messages that arrive while logged out are dropped before the payload is read.
        if (!loggedIn) return

        if (remoteMessage.data!!.size < 1) {
            return
        }

        val payload = remoteMessage.data
        timber.log.Timber.d("Message data payload: $payload")

        // A null result means validJson rejected the payload, and nothing is posted.
        val notification = Notification.validJson(payload!!, this)
        if (notification != null) {
            timber.log.Timber.d("Notification: $notification")
            postNotification(this, notification)
        }
    }

    override fun onNewToken(refreshedToken: String) {
        super.onNewToken(refreshedToken)

        // The returned flag is only logged here.
        val updated = PushTokenManager.updateToken(this, refreshedToken)
        timber.log.Timber.d("Refreshed token: %s => need upload %s", refreshedToken, updated)
    }

    companion object NotificationHelper {
        private fun postNotification(context: Context, notification: Notification) {
            val id = notification.id
            // Tapping the notification starts the task loading service.
            val intent = createContentIntent(notification.targetUrl, id, context)
            // An empty token is used when the URL yields none, so all such notifications share one
            // group and one summary id.
            val token = Task.getTaskTokenFromUrl(notification.targetUrl) ?: ""

            val bigTextStyle = NotificationCompat.BigTextStyle()
            bigTextStyle.bigText(notification.message)

            val builder = NotificationCompat.Builder(context, "channel_common")
            builder.setContentTitle(notification.title as CharSequence)
            builder.setContentText(notification.message as CharSequence)
            builder.setStyle(bigTextStyle)
            builder.setWhen(System.currentTimeMillis())
            builder.setPriority(0)
            builder.setCategory("msg")
            builder.setAutoCancel(true)
            builder.setDefaults(1)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                builder.setGroup("group_key" + token)
                builder.setGroupAlertBehavior(1)
                builder.setSmallIcon(R.drawable.icon_notification)
                builder.setColor(ContextCompat.getColor(context, R.color.meister_blue))
            } else {
                // Before N the small icon comes from the notification and the color depends on its type.
                builder.setSmallIcon(notification.icon)
                val type = notification.type
                builder.setColor(ContextCompat.getColor(context, iconForType(type)))
            }
            // Set up the target of the intent, in our case start the loading service.
            if (intent != null) {
                builder.setContentIntent(intent)
            }

            // Pass the notification to the notification service for immediate delivery
            val notificationManager = NotificationManagerCompat.from(context)
            // The notification id is also the PendingIntent request code, so a later message with
            // the same id replaces both this notification and its intent extras
            // (FLAG_UPDATE_CURRENT).
            notificationManager.notify(id, builder.build())

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // The rest of this is to make an N group notification.
                val task = Task.getTaskByToken(token)
                val taskname = task?.name ?: ""

                val b2 = NotificationCompat.Builder(context, "channel_common")
                val bigStyleTask = NotificationCompat.BigTextStyle()
                bigStyleTask.setBigContentTitle(taskname)
                b2.setStyle(bigStyleTask)
                b2.setGroup("group_key" + token)
                b2.setSmallIcon(R.drawable.ic_tab_objectives)
                b2.setColor(ContextCompat.getColor(context, R.color.meister_blue))
                b2.setPriority(0)
                b2.setCategory("msg")
                b2.setAutoCancel(true)
                b2.setGroupSummary(true)
                if (intent != null) {
                    b2.setContentIntent(intent)
                }
                b2.setDefaults(-1)
                // The summary is keyed by the token's hash, so each new message for the same task
                // replaces that task's summary rather than adding one.
                notificationManager.notify(token.hashCode(), b2.build())
                try {
                    // The sync is only enqueued on N and later. A failure is reported and
                    // swallowed, so the already posted notifications stay.
                    SyncService.enqueueIncrementalSync()
                } catch (e: Exception) {
                    ErrorReporter.report(e)
                    e.printStackTrace()
                }
            }
        }

        /**
         * Returns null for a null or empty URL, which leaves the notification without a tap
         * action.
         */
        private fun createContentIntent(targetUrl: String?, id: Int, context: Context): PendingIntent? {
            // When no target URL is passed to the sys, we will not crate an intent.
            if (TextUtils.isEmpty(targetUrl)) {
                return null
            }
            // Otherwise the task loading service is triggered.
            return PendingIntent.getService(context, id, TaskLoadingService.createTokenIntent(context, Task.getTaskTokenFromUrl(targetUrl)), PendingIntent.FLAG_UPDATE_CURRENT)
        }

        // Color resource used for the given notification type
        private fun iconForType(type: String): Int {
            // Returns a color resource for getColor, not an icon; any type not listed falls to the
            // else value.
            when (type) {
                "push_test" -> return R.color.meister_blue
                "task_status_trash" -> return 2131099665
                "task_status_complete" -> return 2131099663
                "task_assign" -> return R.color.meister_blue
                "comment_post", "comment_mention" -> return 2131099676
                else -> return 2131099674
            }
        }
    }
}
