/*
 * Records in private preferences that push registration must be renewed whenever a new token
 * arrives, unless DebugOptions disables registration.
 */
package com.calravel.messaging

import android.content.Context
import com.calravel.pma.DebugOptions
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CloudMessaging @Inject constructor(@param:ApplicationContext private val context: Context) {
    /** Marks the device's push registration for renewal. */
    fun onFcmNewToken() {
        if (DebugOptions.disableRegistration) return
        // apply writes the flag in the background; the "cloud_messaging" file and
        // "renew_registration" key are what readers must use.
        context.getSharedPreferences("cloud_messaging", Context.MODE_PRIVATE).edit()
            .putBoolean("renew_registration", true).apply()
    }
}
