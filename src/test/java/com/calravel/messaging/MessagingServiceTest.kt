/*
 * Drives MessagingService under Robolectric and checks what reaches the NotificationManager.
 * posted collects the shadowed notifications keyed by the "id" extra of their tap intent. Through
 * tap(), it also asserts that every tap opens InitialActivity. Other tests cover the renewal flag
 * written when a new token arrives and the payload of the test notification.
 */
package com.calravel.messaging

import android.app.Notification
import android.app.Notification.EXTRA_TEXT
import android.app.Notification.EXTRA_TITLE
import android.app.NotificationManager
import androidx.core.os.bundleOf
import com.calravel.App
import com.calravel.R
import com.calravel.activity.InitialActivity
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MessagingServiceTest {
    private val app = RuntimeEnvironment.getApplication()
    private val manager = app.getSystemService(NotificationManager::class.java)!!
    /**
     * A getter, so each use builds and creates a fresh service.
     */
    private val service get() = Robolectric.buildService(MessagingService::class.java).create().get()
    /**
     * Recomputed on every read; two notifications with the same id would collapse into one entry.
     */
    private val posted get() = shadowOf(manager).allNotifications.associateBy { it.tap().getStringExtra("id") }

    private fun Notification.texts() = listOf(EXTRA_TITLE, EXTRA_TEXT).map { extras.getCharSequence(it)?.toString() }
    private fun Notification.tap() = shadowOf(contentIntent).savedIntent.apply {
        assertEquals(InitialActivity::class.java.name, component!!.className)
    }

    @Test
    fun messagesBecomeNotifications() {
        assertTrue(app is App)
        val titles = mapOf("1" to "First", "2" to "Second", "3" to null)
        // Ids 1 and 2 carry notification fields, but id 3 is data-only with no title or body, and
        // still it must produce a notification.
        for ((id, title) in titles) service.onMessageReceived(RemoteMessage(
            if (title == null) bundleOf("id" to id)
            else bundleOf("id" to id, "gcm.n.e" to "1", "gcm.n.title" to title, "gcm.n.body" to "$title!")
        ))
        assertEquals(titles.keys, posted.keys)
        for ((id, notification) in posted) {
            assertEquals(MessagingService.CHANNEL_ID_NOTIFICATION, notification.channelId)
            // For "1" this expects ["First", "First!"]; for "3" both texts must be null.
            assertEquals(listOf(titles[id], titles[id]?.plus("!")), notification.texts())
            assertEquals(R.drawable.ic_notification, notification.smallIcon.resId)
        }
        // A single channel shows that every message shares one channel.
        assertEquals("Calravel messages", manager.notificationChannels.single().name)
    }

    @Test
    fun newTokenRenewsRegistration() {
        service.onNewToken("token")
        // Mode 0 is MODE_PRIVATE, the same mode CloudMessaging writes with.
        assertTrue(app.getSharedPreferences("cloud_messaging", 0).getBoolean("renew_registration", false))
    }

    @Test
    fun testNotificationCarriesPushPayload() {
        MessagingService.createTestNotification(app)
        // The test notification's tap intent has no "id" extra, so it is keyed by null.
        val notification = posted.getValue(null)
        assertEquals(listOf("Open Alarm", "Test notification"), notification.texts())
        assertEquals(setOf("body", "controls", "title", "messageLink"), notification.tap().extras!!.keySet())
    }
}
