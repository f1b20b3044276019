/*
 * Builds a common navigator for three titles, attaches it to a MagicIndicator, selects page 2 and
 * lays the indicator out. It then checks that only the selected title uses the white colour and
 * the rest the tertiary one, and that tapping a title reports that title's index.
 */
package com.melremex.ai.module.common.widget

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.melremex.ai.module.res.R
import net.lucode.hackware.magicindicator.MagicIndicator
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CommonNavigatorExtTest {

    @Test
    fun selectedTitleFollowsThePageAndTapsReportTheirPosition() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        var tapped = -1
        // The identity lambda passes each title through unchanged, and the last lambda receives
        // the tapped position.
        val navigator = CommonNavigatorExt.commonNavigator(activity, listOf("All", "Video", "Image"), { it }, { tapped = it })
        val indicator = MagicIndicator(activity)
        activity.setContentView(indicator)
        indicator.navigator = navigator

        indicator.onPageSelected(2)
        // The indicator is measured and laid out after the page is selected, so the title views
        // exist and carry their colours when they are read.
        indicator.measure(0, 0)
        indicator.layout(0, 0, 1080, 120)

        val titles = (0..2).map { navigator.titleContainer.getChildAt(it) as TextView }
        val white = activity.getColor(R.color.white)
        val tertiary = activity.getColor(R.color.textWhiteTertiary)
        assertEquals(listOf(tertiary, tertiary, white), titles.map { it.currentTextColor })

        // Index 1 is the "Video" title.
        titles[1].performClick()
        assertEquals(1, tapped)
    }
}
