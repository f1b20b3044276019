/*
 * Checks the player's time and progress formatting.
 */
package com.ws.libs.media.player

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MediaFormatTest {

    @Test
    fun mediaTimeIsMinutesAndSeconds() {
        assertEquals("01:05", formatMediaTime(65_000))
        // 3661 seconds is 61 minutes 1 second; minutes are not folded into hours.
        assertEquals("61:01", 3661L.formatSecondsToMmSs())
    }

    @Test
    fun progressIsAWholePercentOfTheDuration() {
        assertEquals(25, 45_000L.formatProgress(180_000))
        // A zero duration gives 0 rather than failing.
        assertEquals(0, 5L.formatProgress(0))
    }
}
