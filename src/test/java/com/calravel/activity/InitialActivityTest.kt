/*
 * Starts InitialActivity under Robolectric and checks three things. It runs on App, it shows
 * exactly one PlayerControlFragment, and the buffer ring's progress reads 0, 0.05 and 0.1 after
 * each of three main-looper tasks.
 */
package com.calravel.activity

import android.os.Looper
import com.calravel.App
import com.calravel.pma.feature.player.view.PlayerControlFragment
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
// RxJava's periodic ticks then read the main looper's clock, not the wall clock.
@Config(instrumentedPackages = ["io.reactivex.rxjava3.core"])
class InitialActivityTest {
    @Test
    fun startShowsPlayerControlsWithMovingBufferRing() {
        val activity = Robolectric.buildActivity(InitialActivity::class.java).setup().get()
        assertTrue(activity.application is App)
        val fragment = activity.supportFragmentManager.fragments.single() as PlayerControlFragment
        val ring = fragment.expanded.holoCircularBufferProgress
        for (expected in listOf(0f, 0.05f, 0.1f)) {
            // Each call moves the looper clock to the next scheduled task and runs it, which is
            // one timer tick at a time.
            shadowOf(Looper.getMainLooper()).runToNextTask()
            assertEquals(expected, ring.progress, 1e-6f)
        }
    }
}
