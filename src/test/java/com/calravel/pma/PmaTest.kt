/*
 * Exercises the launch-argument helpers of com.calravel.pma. It builds activity intents with and
 * without a Point and reads the Point back through getLaunchArgs and requireLaunchArgs. It also
 * turns a bundle into an intent for the com.calravel.pra.wniu package, stores launchArgs in a
 * fragment's arguments, and forms action and extra names with the Keys prefix.
 */
package com.calravel.pma

import android.content.ComponentName
import android.graphics.Point
import androidx.core.os.bundleOf
import com.calravel.activity.InitialActivity
import com.calravel.pma.feature.player.view.PlayerControlFragment
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric.buildActivity
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PmaTest {
    @Test
    fun launchArguments() {
        val intent = pmaIntent(InitialActivity::class, Point(1, 2))
        // Resolving through the package manager shows the intent names InitialActivity as a
        // registered component.
        val resolved = RuntimeEnvironment.getApplication().packageManager.resolveActivity(intent, 0)
        assertEquals(InitialActivity::class.java.name, resolved!!.activityInfo.name)
        val activity = buildActivity(InitialActivity::class.java, intent).get()
        assertEquals(Point(1, 2), activity.getLaunchArgs<Point>())
        assertEquals(Point(1, 2), activity.requireLaunchArgs<Point>())

        // Without an argument, getLaunchArgs returns null while requireLaunchArgs throws with the
        // fixed message below.
        val bare = buildActivity(InitialActivity::class.java, pmaIntent(InitialActivity::class)).get()
        assertNull(bare.getLaunchArgs<Point>())
        val error = assertThrows(IllegalStateException::class.java) { bare.requireLaunchArgs<Point>() }
        assertEquals("Activity doesn't have any launching arguments", error.message)

        val fromBundle = bundleOf("a" to "b").toPmaIntent(InitialActivity::class)
        // The package name comes from the helper, not from InitialActivity's own package
        // com.calravel.activity.
        assertEquals(ComponentName("com.calravel.pra.wniu", InitialActivity::class.java.name), fromBundle.component)
        assertEquals("b", fromBundle.getStringExtra("a"))

        val fragment = PlayerControlFragment().apply { arguments = bundleOf("x" to "y") }
        // Setting launchArgs replaces the existing "x" entry, so afterwards the arguments hold
        // only BUNDLE_KEY_LAUNCH_ARGS.
        fragment.launchArgs = Point(3, 4)
        assertEquals(Point(3, 4), fragment.launchArgs)
        assertEquals(setOf(BUNDLE_KEY_LAUNCH_ARGS), fragment.requireArguments().keySet())

        assertEquals("com.calravel.pra.wniu.intent.action.PLAY", Keys.action("PLAY"))
        assertEquals("com.calravel.pra.wniu.intent.extra.ID", Keys.extra("ID"))
    }
}
