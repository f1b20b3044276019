/*
 * Checks the unit conversion, string truncation and minute rounding helpers.
 */
package com.ws.libs.utils

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "xxhdpi")
class UtilsTest {

    @Test
    fun dpConvertsAtTheDisplayDensity() {
        // xxhdpi has a density of 3, so each of the three helpers turns 8 dp into 24 px.
        assertEquals(24, 8.dp)
        assertEquals(24, getDp(8))
        assertEquals(24f, 8.dpf, 0f)
    }

    @Test
    fun truncateKeepsTheFirstCharactersAndMarksTheCut() {
        assertEquals("abc...", "abcdef".truncate(3))
        assertEquals("abc", "abc".truncate(3))
    }

    @Test
    fun toMinutesRoundsUp() {
        assertEquals(1, TimeUtils.toMinutes(60))
        // One second over a whole minute already counts as the next minute.
        assertEquals(2, TimeUtils.toMinutes(61))
    }
}
