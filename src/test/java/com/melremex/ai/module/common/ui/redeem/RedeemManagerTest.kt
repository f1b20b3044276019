/*
 * Walks the daily reward for a signed-in account across two days. With the questionnaire already
 * answered, the first call shows the sign-up gift dialog and runs the callback once. A second call
 * on the same day leaves that dialog in place and does not run the callback. Once the server has
 * been moved to a new day and the stored incentive time has been pushed back 24 hours, a third
 * call shows the daily points dialog with the day's points.
 */
package com.melremex.ai.module.common.ui.redeem

import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.melremex.ai.module.common.R
import com.melremex.ai.module.common.cache.MMKVManger
import com.melremex.ai.module.common.helper.http.RetrofitClient
import com.melremex.ai.module.common.ui.questionnaire.api.QuestionnaireApi
import com.melremex.ai.module.common.ui.questionnaire.entity.QuestionnaireAnswerBody
import com.melremex.ai.module.common.ui.redeem.manager.RedeemManager
import com.melremex.ai.testing.StubServerRule
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class RedeemManagerTest {
    @get:Rule
    val stub = StubServerRule()

    /**
     * Runs the main looper up to 250 times with a 20 ms real pause after each check. That is at
     * least five seconds of waiting, after which it fails with "timed out". The pause gives
     * network work on other threads time to finish between idles.
     */
    private fun idleUntil(done: () -> Boolean) {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
        error("timed out")
    }

    @Test
    fun loginPointsAreGrantedAndShownOncePerDay() {
        stub.signIn()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // the questionnaire is already filled in, so the sign-up gift shows at once
        runBlocking { RetrofitClient.create(QuestionnaireApi::class.java).submitQuestionnaire(QuestionnaireAnswerBody(emptyList())) }
        var redeemed = 0
        RedeemManager.tryShowDailyReward(activity) { redeemed++ }
        idleUntil { ShadowDialog.getLatestDialog() is RegisterRedeemPointsDialog }
        val gift = ShadowDialog.getLatestDialog()
        assertEquals(1, redeemed)

        // the same day: not asked again
        RedeemManager.tryShowDailyReward(activity) { redeemed++ }
        // One idle is enough here because nothing new should appear. Getting the same dialog
        // instance back shows that no second dialog was created.
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(gift, ShadowDialog.getLatestDialog())
        assertEquals(1, redeemed)

        // the next day: today's points in the daily dialog
        OkHttpClient().newCall(Request.Builder().url(stub.server.baseUrl() + "/stub/points/new-day")
            .post("{}".toRequestBody()).build()).execute().close()
        // 86,400,000 ms is 24 hours. Moving the last incentive time back by that much makes the
        // client's own record also fall on an earlier day.
        MMKVManger.setIncentiveLog(System.currentTimeMillis() - 86_400_000L)
        RedeemManager.tryShowDailyReward(activity) { redeemed++ }
        idleUntil { redeemed == 2 }
        val daily = ShadowDialog.getLatestDialog()
        assertTrue(daily is DailyPointsRedeemedDialog)
        // The daily dialog shows the points as text. For the new day the server's value is "30".
        assertEquals("30", daily.findViewById<TextView>(R.id.tvPoints)!!.text.toString())
    }
}
