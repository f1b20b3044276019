/*
 * Checks the member rights code against the stub server that StubServerRule starts for each test:
 * the credit prices it asks for create requests, and which error codes send the user to buy
 * credits.
 */
package com.ws.thirds.pay.common

import android.os.Looper
import com.melremex.ai.module.audio.entity.TextToMusicBody
import com.melremex.ai.module.common.helper.arouter.memberService
import com.melremex.ai.module.create.video.entity.MirrorControl
import com.melremex.ai.module.create.video.entity.TextToVideoBody
import com.melremex.ai.module.member.PointsActivity
import com.melremex.ai.testing.StubServerRule
import com.melremex.ai.testing.nextStarted
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class RightsManagerTest {
    @get:Rule
    val stub = StubServerRule()

    @Test
    fun calculateCreditsAsksTheServerWithTheAlgorithmAndTheCreateBody() {
        // Pricing is asked with no one signed in; the expected costs are the stub server's answers
        // for these bodies.
        val member = memberService().value
        val video = TextToVideoBody(duration = 10, mirrorControl = MirrorControl(), prompt = "a cat", resolution = "1080p", qty = 2)
        assertEquals(80, runBlocking { member.calculateCredits("melremex_text_to_video", video) }.cost)
        val music = TextToMusicBody(duration = 30, prompt = "rain", qty = 1)
        assertEquals(15, runBlocking { member.calculateCredits("melremex_text_to_music", music) }.cost)
    }

    @Test
    fun handleErrorOpensBuyCreditsForTheCreditsCodeAndNothingForAnUnrelatedCode() {
        stub.signIn()
        // An unrelated code is not handled: handleError returns false, and even after two seconds
        // of main-looper time no activity has been started.
        assertFalse(RightsManager.handleError(745601, PayTrackData("melremex_video_text2vid_android")))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)

        // The credits code is handled and opens PointsActivity; nextStarted idles the looper in
        // steps until a start shows up.
        assertTrue(RightsManager.handleError(RightsManager.CREDITS_NOT_ENOUGH, PayTrackData("melremex_video_text2vid_android")))
        assertEquals(PointsActivity::class.java.name, nextStarted().component!!.className)
    }
}
