/*
 * Checks the grid size calculators under Robolectric: each is handed a bare view measured at a
 * fixed width, and its ratio parsing, cell sizes and span counts are compared with worked values.
 */
package com.melremex.ai.module.task.calculator

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SizeCalculatorTest {

    private fun measured(width: Int) = View(RuntimeEnvironment.getApplication()).apply {
        measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
    }

    @Test
    fun ratioCalculatorFillsTheWidthAndDerivesTheHeight() {
        val calculator = RatioSizeCalculator()
        calculator.update(0, 0, ratio = "16:9")
        assertEquals(1080, calculator.calculateWidth(measured(1080)))
        // 1080 × 9 / 16 = 607.5, expected as 608.
        assertEquals(608, calculator.calculateHeight(measured(1080)))
        assertEquals(4, calculator.getSpanCount())
        // real content dimensions win over the ratio string
        calculator.update(1920, 1080, ratio = "1:1")
        // With 1920 x 1080 content the height is again 1080 × 1080 / 1920 = 607.5, so 608, not the
        // 1080 a 1:1 ratio would give.
        assertEquals(608, calculator.calculateHeight(measured(1080)))
        assertEquals(2, calculator.getSpanCount())
    }

    @Test
    fun ratioStringsThatDoNotParseGiveZero() {
        val calculator = AudioSizeCalculator()
        for (ratio in listOf(null, "16", "a:9")) {
            calculator.update(0, 0, ratio = ratio)
            assertEquals(0 to 0, calculator.ratioPair())
        }
        calculator.update(0, 0, ratio = "3:4:5")
        // Only the first two parts of a longer ratio count.
        assertEquals(3 to 4, calculator.ratioPair())
    }

    @Test
    fun audioCellsAreSquareInFourColumns() {
        val calculator = AudioSizeCalculator(horizontalSpacing = 8)
        // Four columns with three 8 px gaps: (1000 − 24) / 4 = 244.
        assertEquals(244, calculator.calculateWidth(measured(1000)))
        assertEquals(244, calculator.calculateHeight(measured(1000)))
    }
}
