/*
 * Checks that onLightClickListener drops a click that follows the previous one too soon, timed by
 * the system clock Robolectric controls.
 */
package com.melremex.ai.module.common.extensions

import android.os.SystemClock
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LightClickTest {

    @Test
    fun quickRepeatClicksAreDropped() {
        var clicks = 0
        val view = View(RuntimeEnvironment.getApplication())
        view.onLightClickListener { clicks++ }
        view.performClick()
        // The clock has not moved, so this second click is dropped.
        view.performClick()
        assertEquals(1, clicks)
        // Advancing by exactly LIGHT_CLICK_INTERVAL is enough for the next click to count.
        ShadowSystemClock.advanceBy(Duration.ofMillis(LIGHT_CLICK_INTERVAL))
        view.performClick()
        assertEquals(2, clicks)
    }
}
