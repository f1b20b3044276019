/*
 * Tests the carrier one-click login page shown over the login activity, and the WeChat login path
 * that first binds a phone number. The one-click page is a dialog, so its controls are found by
 * walking the dialog's decor view tree with views and find instead of looking them up on the
 * activity. As in the SMS tests, the stub's admin endpoint gives the issued code and confirms that
 * an account exists. Each flow ends by waiting until account reports a login and the page that
 * started it is finishing.
 */
package com.melremex.ai.module.account

import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.children
import com.google.gson.JsonParser
import com.melremex.ai.module.account.ui.BindPhoneActivity
import com.melremex.ai.module.account.ui.LoginActivity
import com.melremex.ai.module.common.helper.arouter.account
import com.melremex.ai.module.common.widget.dialog.CommonBottomDialog
import com.melremex.ai.testing.StubServerRule
import com.melremex.ai.testing.idleUntil
import com.melremex.ai.testing.nextStarted
import com.melremex.ai.testing.start
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import rich.Sim

@RunWith(RobolectricTestRunner::class)
class OneClickAndWeChatLoginTest {
    @get:Rule
    val stub = StubServerRule()

    private val phone = "13912345678"

    /**
     * Pre-order walk: the view itself first, then each child's subtree in order.
     */
    private fun View.views(): Sequence<View> = sequenceOf(this) + ((this as? ViewGroup)?.children?.flatMap { it.views() }.orEmpty())

    /**
     * Returns the first view of type T that passes test, or null; the default test accepts any T.
     */
    private inline fun <reified T : View> View.find(test: (T) -> Boolean = { true }) = views().filterIsInstance<T>().firstOrNull(test)

    /** Opens the login page and waits for the carrier's one-click page over it. */
    private fun oneClickPage(): Pair<LoginActivity, Dialog> {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // The page counts as ready once the latest dialog holds a CheckBox, its agreement box.
        idleUntil { ShadowDialog.getLatestDialog()?.window?.decorView?.find<CheckBox>() != null }
        return activity to ShadowDialog.getLatestDialog()
    }

    private fun Dialog.oneClickButton() =
        window!!.decorView.find<TextView> { it.text == context.getString(R.string.current_phone_login) }!!

    @Test
    fun oneClickLoginSignsInWithTheSimNumber() {
        val (activity, page) = oneClickPage()
        // The agreement is ticked before one-click so login goes straight through.
        page.window!!.decorView.find<CheckBox>()!!.performClick()
        page.oneClickButton().performClick()
        idleUntil { account.isLogin && activity.isFinishing }
        assertFalse(page.isShowing)
        // The account created belongs to the number the Sim class reports.
        assertEquals("""{"exists":1}""", stub.admin("/v3/user/exists?mobile=${Sim.STAND_IN_NUMBER}"))
    }

    @Test
    fun oneClickWithTheAgreementUncheckedAsksForItAndGoesOnOnceAgreed() {
        val (activity, page) = oneClickPage()
        page.oneClickButton().performClick()
        // Without the agreement ticked, the press opens a bottom sheet and does not sign in.
        val sheet = ShadowDialog.getLatestDialog() as CommonBottomDialog
        assertTrue(sheet.isShowing)
        assertFalse(account.isLogin)
        // Confirming on the sheet continues the same login.
        sheet.requireViewById<View>(com.melremex.ai.module.common.R.id.tvConfirm).performClick()
        idleUntil { account.isLogin && activity.isFinishing }
    }

    @Test
    fun otherPhoneOnTheOneClickPageOpensSmsLoginWithNoSecondPage() {
        val (_, page) = oneClickPage()
        page.window!!.decorView.find<View> { it.id == R.id.tvLoginOtherPhone }!!.performClick()
        // Other phone starts a new LoginActivity in SMS mode.
        val sms = start(nextStarted()) as LoginActivity
        // tvLoginSelfPhone becomes visible once the page shows its SMS mode.
        idleUntil { sms.requireViewById<View>(R.id.tvLoginSelfPhone).visibility == View.VISIBLE }
        assertTrue(page.isShowing)
        // Exactly one showing dialog holds a CheckBox, so the SMS page did not open a second
        // one-click page.
        assertEquals(1, ShadowDialog.getShownDialogs().count { it.isShowing && it.window?.decorView?.find<CheckBox>() != null })
    }

    /** Logs in with WeChat from the login page, as a WeChat user with no phone bound, and asks for an SMS code. */
    private fun bindPhone(): BindPhoneActivity {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.requireViewById<View>(R.id.cbAgreement).performClick()
        // With the agreement ticked, the WeChat button opens the bind page for a user with no
        // phone.
        login.requireViewById<View>(R.id.ivVx).performClick()
        val bind = start(nextStarted()) as BindPhoneActivity
        bind.requireViewById<EditText>(R.id.etUserId).setText(phone)
        bind.requireViewById<View>(R.id.tvGetCode).performClick()
        // Waits until the server has issued a code for the number.
        idleUntil { captcha() != null }
        return bind
    }

    private fun captcha() = JsonParser.parseString(stub.admin("/stub/account/captcha?mobile=$phone"))
        .takeIf { it.isJsonObject }?.asJsonObject?.get("captcha")?.asString

    @Test
    fun weChatLoginOfAnAccountWithNoPhoneBindsOneAndSignsInThenSignsInAtOnce() {
        val bind = bindPhone()
        bind.requireViewById<EditText>(R.id.etCode).setText(captcha())
        bind.requireViewById<View>(R.id.tvBind).performClick()
        idleUntil { account.isLogin && bind.isFinishing }
        // Binding created an account for the number.
        assertEquals("""{"exists":1}""", stub.admin("/v3/user/exists?mobile=$phone"))
        var loggedOut: Int? = null
        account.logout { loggedOut = it }
        idleUntil { loggedOut != null }
        // the WeChat user is bound now: no phone binding again
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.requireViewById<View>(R.id.cbAgreement).performClick()
        login.requireViewById<View>(R.id.ivVx).performClick()
        idleUntil { account.isLogin && login.isFinishing }
    }

    @Test
    fun bindingWithAWrongSmsCodeShowsItAndStaysSignedOut() {
        val bind = bindPhone()
        // Picks whichever of two codes differs from the one the server issued, so the code is
        // always wrong.
        bind.requireViewById<EditText>(R.id.etCode).setText(if (captcha() == "000000") "111111" else "000000")
        bind.requireViewById<View>(R.id.tvBind).performClick()
        val tip = bind.requireViewById<TextView>(R.id.tvWarnTip)
        idleUntil { tip.visibility == View.VISIBLE }
        assertTrue(tip.text.contains("Wrong code"))
        // A wrong code leaves the user signed out.
        assertFalse(account.isLogin)
    }
}
