/*
 * Exercises phone login against the stub server: asking for an SMS code, signing in with it, the
 * resend limit, logout, and the test login screen that uses the number alone. The stub's admin
 * endpoint is read to learn the code the server issued and to set or query server-side state, so
 * the real login UI can be driven end to end. Login state is read back from account and
 * MMKVManger, and a new LoginActivity is built for each attempt.
 */
package com.melremex.ai.module.account

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.JsonParser
import com.melremex.ai.module.account.api.AccountApi
import com.melremex.ai.module.account.ui.LoginActivity
import com.melremex.ai.module.account.ui.LoginTestActivity
import com.melremex.ai.module.common.cache.MMKVManger
import com.melremex.ai.module.common.entity.VipType
import com.melremex.ai.module.common.helper.arouter.account
import com.melremex.ai.module.common.helper.http.CustomHttpException
import com.melremex.ai.module.common.helper.http.RetrofitClient
import com.melremex.ai.testing.StubServerRule
import com.melremex.ai.testing.idleUntil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    @get:Rule
    val stub = StubServerRule()

    private val phone = "13912345678"

    /** The SMS code the server last sent to [phone], or null. */
    private fun captcha() = JsonParser.parseString(stub.admin("/stub/account/captcha?mobile=$phone"))
        .takeIf { it.isJsonObject }?.asJsonObject?.get("captcha")?.asString

    /** Opens the login page, agrees to the terms and asks for an SMS code for [phone]. */
    private fun askCode(): LoginActivity {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // The agreement box is ticked first; with only a number entered, pressing login asks for a
        // code.
        activity.requireViewById<View>(R.id.cbAgreement).performClick()
        activity.requireViewById<EditText>(R.id.etUserId).setText(phone)
        activity.requireViewById<View>(R.id.btnLogin).performClick()
        return activity
    }

    @Test
    fun phoneAndSmsCodeSignInAndTheTokenGoesWithTheNextCall() {
        val activity = askCode()
        // Waits until the server has issued a code for the number.
        idleUntil { captcha() != null }
        activity.requireViewById<EditText>(R.id.etCode).setText(captcha())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        activity.requireViewById<View>(R.id.btnLogin).performClick()
        // Sign-in is complete once account reports a login and the page is finishing.
        idleUntil { account.isLogin && activity.isFinishing }
        assertTrue(MMKVManger.getLoginInfo().access_token.isNotEmpty())
        // the server answers for the account whose token the app sends
        stub.admin("/stub/account/vip", """{"mobile":"$phone","vipType":"BASIC"}""")
        // Getting BASIC back shows the call carried the stored token of the account that just
        // signed in.
        assertEquals(VipType.BASIC, runBlocking { account.getUserVipInfo(true) }.vipType)
    }

    @Test
    fun smsCodeAskedAgainWithinAMinuteShowsTheLimitAndCountsDown() {
        askCode()
        idleUntil { captcha() != null }
        // A second page asks again for the same number within the minute.
        val again = askCode()
        val tip = again.requireViewById<TextView>(R.id.tvCodeWarnTip)
        idleUntil { tip.visibility == View.VISIBLE }
        assertTrue(tip.text.contains("minute"))
        val resend = again.requireViewById<TextView>(R.id.tvResendCode)
        assertFalse(resend.isEnabled)
        // The resend label counts down as "Resend <n>s" while it is disabled.
        assertTrue(resend.text.matches(Regex("Resend \\d+s")))
    }

    @Test
    fun logoutEndsTheSessionAndForgetsTheLogin() {
        // Signs this number in through the stub so logout has a live session.
        stub.signIn(phone)
        // Kept before logout so it can be replayed afterwards.
        val token = account.userInfo.access_token
        var result: Int? = null
        account.logout { result = it }
        idleUntil { result != null }
        assertEquals(0, result)
        assertFalse(account.isLogin)
        assertEquals("", MMKVManger.getLoginInfo().access_token)
        // Replaying the old token must fail with 401, which shows the session ended on the server,
        // not only in local storage.
        RetrofitClient.setToken(token)
        val e = assertThrows(CustomHttpException::class.java) {
            runBlocking { RetrofitClient.create(AccountApi::class.java).getUserInfo() }
        }
        assertEquals(401, e.code)
    }

    @Test
    fun testLoginScreenSignsInByNumberAlone() {
        ARouter.getInstance().build("/module_account/login_test_activity").navigation()
        // ARouter starts the activity through the application, so the intent is taken from its
        // started queue.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val activity = Robolectric.buildActivity(LoginTestActivity::class.java, intent).setup().get()
        activity.requireViewById<EditText>(R.id.etUserId).setText(phone)
        activity.requireViewById<View>(R.id.btnLogin).performClick()
        idleUntil { account.isLogin && activity.isFinishing }
        // The stub reports the number as existing, so sign-in created the account.
        assertEquals("""{"exists":1}""", stub.admin("/v3/user/exists?mobile=$phone"))
    }
}
