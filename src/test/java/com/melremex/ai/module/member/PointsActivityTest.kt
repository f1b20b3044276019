/*
 * Checks that the credits purchase entry depends on membership. A config with redirect mode 1 is
 * stored under the app config key for the default language. Signed in as a non-member,
 * forwardBuyCredits then sends the user to the membership page. Once the stub gives the account a
 * basic membership and the vip info is fetched again, the same call opens the points page. That
 * page lists the credit packs and the account's 120 credits.
 */
package com.melremex.ai.module.member

import android.widget.TextView
import androidx.core.view.children
import com.melremex.ai.module.common.cache.MMKVManger
import com.melremex.ai.module.common.helper.arouter.account
import com.melremex.ai.module.common.helper.arouter.forwardBuyCredits
import com.melremex.ai.module.common.lang.LanguageInstance
import com.melremex.ai.module.member.widget.SkuListLayout
import com.melremex.ai.testing.StubServerRule
import com.melremex.ai.testing.closeStarted
import com.melremex.ai.testing.idleUntil
import com.melremex.ai.testing.nextStarted
import com.melremex.ai.testing.start
import com.ws.thirds.pay.common.PayTrackData
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PointsActivityTest {
    @get:Rule
    val stub = StubServerRule()

    @After
    fun tearDown() = closeStarted()

    @Test
    fun nonMemberIsSentWhereVipInterceptorSaysAndMemberReachesTheCreditPacks() {
        stub.signIn()
        // A strategy whose minVersion is 1.0.0 applies from that version upward.
        MMKVManger.setConfigByKey(
            "melremex_app_config_v3", lang = LanguageInstance.defaultConfigLang(),
            data = """{"buyRedirectStrategy":[{"minVersion":"1.0.0","redirectMode":1}]}"""
        )
        forwardBuyCredits(PayTrackData("melremex_my_credits_android"))
        assertEquals(MemberActivity::class.java.name, nextStarted().component!!.className)

        stub.admin("/stub/account/vip", """{"mobile":"13800000000","vipType":"BASIC","totalCredits":"120"}""")
        // Fetched again here so the account model holds the membership before the second forward.
        runBlocking { account.getUserVipInfo(true) }
        forwardBuyCredits(PayTrackData("melremex_my_credits_android"))
        val points = start(nextStarted())
        assertEquals(PointsActivity::class.java, points.javaClass)
        val packs = points.findViewById<SkuListLayout>(R.id.skuLayout)!!
        idleUntil { packs.childCount > 0 }
        // Pack labels are a name and a price separated by two spaces, in list order.
        assertEquals(listOf("100 credits  9.90", "500 credits  39.90"), packs.children.map { (it as TextView).text.toString() }.toList())
        assertEquals("120 credits", points.findViewById<TextView>(R.id.tvCredits)!!.text.toString())
    }
}
