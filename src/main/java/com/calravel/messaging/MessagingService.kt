/*
 * Turns each incoming Firebase Cloud Messaging message into a system notification that opens
 * InitialActivity with the message's data copied in as extras. Token refreshes go to the injected
 * CloudMessaging, and received messages go through the companion's createNotification overloads.
 * The RemoteMessage overload converts the message into an Intent plus title and body. The Intent
 * overload then makes sure the notification channel exists before it builds and posts the
 * notification. A counter kept in the companion gives each posted notification a new id under one
 * shared tag. createTestNotification feeds a made-up intent through the same path.
 */
package com.calravel.messaging

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.calravel.R
import com.calravel.activity.InitialActivity
import com.calravel.commons.extension.android.app.PendingIntents
import com.calravel.pra.common.AppStrings
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Hilt generates Hilt_MessagingService, which extends the class named in the annotation and
 * performs the field injection.
 */
@AndroidEntryPoint(FirebaseMessagingService::class)
class MessagingService : Hilt_MessagingService() {
    /**
     * Hilt sets this when the service is created; reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var cloudMessaging: CloudMessaging

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // Only the fact that the token changed is passed on; the token string itself is not
        // forwarded.
        cloudMessaging.onFcmNewToken()
    }

    /**
     * Title and body are null when the message carries no notification payload, yet a notification
     * is still posted.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        createNotification(applicationContext, remoteMessage)
    }

    companion object {
        internal val TAG = "MessagingService"

        const val CHANNEL_ID_NOTIFICATION = "com.calravel.pma.CLOUD_MESSAGING"
        /**
         * Post-incremented for each notification, so the first one gets id 0; the counter lives
         * only as long as the process.
         */
        private var notificationId = 0

        internal fun createNotification(ctx: Context, remoteMessage: RemoteMessage) {
            createNotification(
                ctx,
                remoteMessage.toIntent(),
                remoteMessage.notification?.title,
                remoteMessage.notification?.body
            )
        }

        /**
         * Creating a channel that already exists only refreshes its name, so calling this on every
         * notification is harmless.
         */
        internal fun createNotification(ctx: Context, intent: Intent, title: String?, body: String?) {
            createNotificationChannel(ctx)
            // Intent.putExtras(Intent) copies only the extras, so the source intent's action and
            // component are not carried over.
            val intentToLaunch = Intent(ctx, InitialActivity::class.java).putExtras(intent)
            // Tapping the notification launches intentToLaunch, and auto-cancel removes the
            // notification at that point.
            val notification = NotificationCompat.Builder(ctx, CHANNEL_ID_NOTIFICATION)
                .setContentTitle(title)
                .setContentText(body)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentIntent(PendingIntents.getActivity(ctx, intentToLaunch))
                .setAutoCancel(true)
                .build()

            // The tag plus the id form the notification's key, so a new id keeps earlier
            // notifications from being replaced.
            NotificationManagerCompat.from(ctx).notify(
                "FCM Service", notificationId++, notification
            )
        }

        @JvmStatic
        fun createNotificationChannel(context: Context) {
            // Create the NotificationChannel, but only on API 26+ because
            // the NotificationChannel class is new and not in the support library
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // On Android 8 and later, the channel's default importance sets how the
                // notification is presented to the user.
                val channel = NotificationChannel(
                    CHANNEL_ID_NOTIFICATION,
                    AppStrings.format(context.getString(R.string.messaging_service_channel_name)),
                    NotificationManager.IMPORTANCE_DEFAULT
                )
                // Register the channel with the system
                val notificationManager = context.getSystemService(
                    NotificationManager::class.java
                )
                // getSystemService returns a nullable type here, so a missing service surfaces as
                // a NullPointerException.
                notificationManager!!.createNotificationChannel(channel)
            }
        }

        /**
         * The launched activity receives body, controls, title and messageLink as string extras,
         * just as a real push would deliver them.
         */
        fun createTestNotification(context: Context) {
            val source = Intent()
            source.putExtras(
                Bundle().apply {
                    putString("body", "Body")
                    // The controls value is a JSON object string whose selectNavigation field
                    // names "Alarm".
                    putString(
                        "controls", "{\n" +
                            "   \"selectNavigation\":\"Alarm\"\n" +
                            "}"
                    )
                    putString("title", "TITLE")
                    putString("messageLink", "https://www.google.com/")
                }
            )

            // The visible title and text come from these arguments, not from the "title" and
            // "body" extras.
            createNotification(context, source, "Open Alarm", "Test notification")
        }
    }
}
