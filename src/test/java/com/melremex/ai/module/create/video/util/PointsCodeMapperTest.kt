/*
 * Checks under Robolectric that PointsCodeMapper.getDisplayText returns the app's string resource
 * for a code that has one. It also checks that a code with no resource comes back unchanged as its
 * own display text.
 */
package com.melremex.ai.module.create.video.util

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PointsCodeMapperTest {

    @Test
    fun knownCodesShowTheirTextAndOthersShowTheCode() {
        val context = RuntimeEnvironment.getApplication()
        assertEquals(
            context.getString(com.melremex.ai.module.res.R.string.tm_reference_img_vido_wan22_1080p_bgm),
            PointsCodeMapper.getDisplayText(context, "tm_reference_img_vido_wan22_1080p_bgm")
        )
        assertEquals("tm_unknown_code", PointsCodeMapper.getDisplayText(context, "tm_unknown_code"))
    }
}
