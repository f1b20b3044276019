/*
 * Covers buying a membership from the Mine card against the stub server and a stub payment.
 * payFirstBasicSku opens the membership page, waits for its SKU list, ticks the agreement and pays
 * the first SKU. It then presses pay on the pay-method page and returns both pages.
 * StubPayment.answerPaid decides beforehand whether that payment comes back paid. tearDown resets
 * answerPaid and clears the recorded requests, since these are shared static state. A paid
 * purchase only completes once the account shows the new membership, so the test changes it
 * through the admin endpoint and waits.
 */
package com.melremex.ai.module.member

import android.app.Activity
import com.melremex.ai.testing.runLooperUntil
import android.os.Looper
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.children
import com.melremex.ai.module.common.helper.arouter.account
import com.melremex.ai.module.common.helper.arouter.forwardBuyMember
import com.melremex.ai.module.member.widget.SkuListLayout
import com.melremex.ai.testing.StubServerRule
import com.melremex.ai.testing.closeStarted
import com.melremex.ai.testing.nextStarted
import com.melremex.ai.testing.start
import com.ws.thirds.pay.StubPayment
import com.ws.thirds.pay.common.PayTrackData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MemberPurchaseTest {
    @get:Rule
    val stub = StubServerRule()

    @After
    fun tearDown() {
        StubPayment.answerPaid = false
        StubPayment.requests.clear()
        closeStarted()
    }

    /** Runs the main looper, its clock included, until [done] holds. */
    private fun runUntil(done: () -> Boolean) = runLooperUntil(100, 500, 20, done)

    /**
     * Null while there is no dialog, or when the latest dialog is not an AlertDialog.
     */
    private fun latestMessage() =
        (ShadowDialog.getLatestDialog() as? AlertDialog)?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    /** Opens the membership page from the Mine card, buys its first basic SKU and returns the pay-method page. */
    private fun payFirstBasicSku(): Pair<Activity, Activity> {
        // The track data names the entry point, and the membership page is the next started
        // intent.
        forwardBuyMember(PayTrackData("melremex_my_card_membership_android"))
        val member = start(nextStarted())
        val skus = member.findViewById<SkuListLayout>(R.id.skuLayout)!!
        // SKUs arrive asynchronously, so the list is empty until the looper has run.
        runUntil { skus.childCount > 0 }
        // Labels must match the SKUs in order, each a name and a price separated by two spaces.
        assertEquals(listOf("Basic monthly  19.90", "Basic yearly  199.00"), skus.children.map { (it as TextView).text.toString() }.toList())
        // The agreement box is ticked before the pay button is pressed.
        member.findViewById<CheckBox>(R.id.ckbAgreement)!!.isChecked = true
        member.findViewById<TextView>(R.id.btnPay)!!.performClick()
        val payMethod = start(nextStarted())
        payMethod.findViewById<TextView>(R.id.btnPay)!!.performClick()
        return member to payMethod
    }

    @Test
    fun membershipPageListsTheConfigSkusAndAnUnpaidPayLeavesItOpen() {
        stub.signIn()
        val (member, payMethod) = payFirstBasicSku()
        // With answerPaid false, the payment ends unpaid and the page shows a message dialog.
        runUntil { latestMessage() != null }
        assertEquals("Payment cancelled", latestMessage())
        // Exactly one payment request was made: alipay for basic_month, the first SKU listed.
        assertEquals("alipay" to "basic_month", StubPayment.requests.single().let { it.first to it.second.skuId })
        // An unpaid result leaves both pages open and the account without a membership.
        assertFalse(payMethod.isFinishing)
        assertFalse(member.isFinishing)
        assertFalse(account.isVIP())
    }

    @Test
    fun paidPurchaseEndsWhenThePayResultLoopSeesTheNewMembership() {
        stub.signIn()
        StubPayment.answerPaid = true
        val (_, payMethod) = payFirstBasicSku()
        // the store tells the server of the purchase: the account's membership changes
        stub.admin("/stub/account/vip", """{"mobile":"13800000000","vipType":"BASIC","totalCredits":"500"}""")
        // The success message appears only after the pay-result loop has seen the changed
        // membership.
        runUntil { latestMessage() == "Payment successful" }
        assertEquals(Activity.RESULT_OK, shadowOf(payMethod).resultCode)
        assertTrue(account.isVIP())
        // The 500 credits from the admin call reach the account's live data as an Int.
        assertEquals(500, account.userInfoLiveData.value?.vipInfo?.totalCredits)
    }
}
