package com.calravel.commons.extension.android.app

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import java.util.concurrent.atomic.AtomicInteger

object PendingIntents {
    // Extras don't tell PendingIntents apart, so each call takes a request code of its own.
    private val requestCode = AtomicInteger()

    fun getActivity(context: Context, intent: Intent): PendingIntent =
        PendingIntent.getActivity(
            context, requestCode.getAndIncrement(), intent, PendingIntent.FLAG_IMMUTABLE
        )
}
