/*
 * Checks how VipInterceptor treats a route to the points page, given the account's membership and
 * the cached app config. A free user is interrupted and sent to the member page when the config's
 * buyRedirectStrategy redirects. A member continues, and so does a free user when the strategy
 * does not redirect. vip sets the membership on the stub and refreshes it, and outcome turns the
 * interceptor's callback into a word.
 */
package com.melremex.ai.module.common.helper.arouter.interceptor

import android.os.Looper
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.alibaba.android.arouter.launcher.ARouter
import com.melremex.ai.module.common.cache.MMKVManger
import com.melremex.ai.module.common.helper.arouter.account
import com.melremex.ai.module.common.lang.LanguageInstance
import com.melremex.ai.testing.NavigationRecorder
import com.melremex.ai.testing.StubServerRule
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VipInterceptorTest {
    @get:Rule
    val stub = StubServerRule()

    /** Sets the membership of the signed-in account on the server and reads it again. */
    private fun vip(type: String) {
        stub.admin("/stub/account/vip", """{"mobile":"13800000000","vipType":"$type"}""")
        // The refresh makes the account hold the new membership, and idle runs what it posted,
        // before the interceptor is asked.
        runBlocking { account.getUserVipInfo(true) }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun outcome(interceptor: VipInterceptor): String {
        // Stays empty if process returns before calling either callback.
        var result = ""
        interceptor.process(ARouter.getInstance().build("/module_member/points_activity"), object : InterceptorCallback {
            override fun onContinue(postcard: Postcard?) { result = "continue" }
            override fun onInterrupt(exception: Throwable?) { result = "interrupt" }
        })
        return result
    }

    @Test
    fun unpaidUserGoesToTheMemberPageWhenTheConfigRedirects() {
        val app = RuntimeEnvironment.getApplication()
        stub.signIn()
        val interceptor = VipInterceptor().apply { init(app) }
        // Builds the cached config with one strategy entry; as the assertions below show,
        // redirectMode 1 redirects and 0 does not.
        val config = { mode: Int -> """{"buyRedirectStrategy":[{"minVersion":"1.0.0","redirectMode":$mode}]}""" }
        // The config is stored under the default config language, the key the interceptor reads it
        // under in these assertions.
        val lang = LanguageInstance.defaultConfigLang()

        MMKVManger.setConfigByKey("melremex_app_config_v3", lang = lang, data = config(1))
        vip("FREE")
        assertEquals("interrupt", outcome(interceptor))
        // Runs the posted navigation so NavigationRecorder holds the member page route.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("/module_member/member_activity", NavigationRecorder.postcards.last().path)

        // A member passes through even with a redirecting config.
        vip("BASIC")
        assertEquals("continue", outcome(interceptor))
        vip("FREE")
        // With mode 0 a free user passes too.
        MMKVManger.setConfigByKey("melremex_app_config_v3", lang = lang, data = config(0))
        assertEquals("continue", outcome(interceptor))
    }
}
