/*
 * Drives AutoTextSwitcher on the paused main looper. Three texts are set with a 2000 ms delay, the
 * clock is advanced in steps, and after each step the test checks which texts the inner
 * TextSwitcher's child views hold.
 */
package com.melremex.ai.module.common.widget

import android.widget.TextSwitcher
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class AutoTextSwitcherTest {

    @Test
    fun switchesToTheNextTextEveryDelayAndWrapsAround() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val switcher = AutoTextSwitcher(activity)
        // The switcher's first child is the TextSwitcher whose TextViews carry the texts.
        val views = switcher.getChildAt(0) as TextSwitcher

        switcher.setText(listOf("first", "second", "third"), 2000)

        // (time waited, text put up by then, text not put up yet)
        for ((millis, shown, notYet) in listOf(
            Triple(0L, "first", "second"), Triple(1999L, "first", "second"), Triple(1L, "second", "third"),
            Triple(2000L, "third", "first"), Triple(2000L, "first", "second")
        )) {
            ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS)
            val texts = (0 until views.childCount).map { (views.getChildAt(it) as TextView).text.toString() }
            assertTrue("after $millis ms: $texts", shown in texts && notYet !in texts)
        }
    }
}
