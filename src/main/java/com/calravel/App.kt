/*
 * Saves the application context during onCreate so code without a Context can get it from ctx(),
 * which returns null before then.
 */
package com.calravel

import android.app.Application
import android.content.Context
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp(Application::class)
class App : Hilt_App() {
    override fun onCreate() {
        super.onCreate()
        context = applicationContext
    }

    companion object {
        private var context: Context? = null

        fun ctx(): Context? = context
    }
}
