/*
 * Checks how the app starts from launcher and deep-link intents under Robolectric. The tests cover
 * privacy consent, the low-storage prompt, the first-run guide, a push page and home-tab routes.
 * The @Before method sets up a default device: a large free-space value, the notification
 * permission granted and the guide marked as seen. Individual tests change these settings before
 * they start the app, and @After closes the activities the tests opened. Tests move through
 * activities with start and follow, giving a condition that marks where to stop, and read launched
 * intents with nextStarted or the application's started-activity queue.
 */
package com.melremex.ai.app

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.viewpager2.widget.ViewPager2
import androidx.test.platform.app.InstrumentationRegistry
import com.alibaba.android.arouter.launcher.ARouter
import com.melremex.ai.module.common.cache.MMKVManger
import com.melremex.ai.module.common.helper.arouter.forwardMainActivity
import com.melremex.ai.module.common.web.WebViewActivity
import com.melremex.ai.module.common.service.ThirdSdkService
import com.quick.qt.analytics.QtTrackAgent
import com.melremex.ai.module.common.widget.dialog.CommonDialog
import com.melremex.ai.module.main.MainActivity
import com.melremex.ai.testing.StubServerRule
import com.melremex.ai.testing.closeStarted
import com.melremex.ai.testing.idleUntil
import com.melremex.ai.testing.follow
import com.melremex.ai.testing.nextStarted
import com.melremex.ai.testing.launcherIntent
import com.melremex.ai.testing.setFreeSpace
import com.melremex.ai.testing.start
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @get:Rule
    val stub = StubServerRule()

    private val app = RuntimeEnvironment.getApplication()

    /**
     * True only when a latest dialog exists and is showing; with no dialog yet it is false.
     */
    private fun dialogShown() = ShadowDialog.getLatestDialog()?.isShowing == true

    @Before
    fun device() {
        // Larger than the 100 that lowStorageAsksToFreeSpaceFirst sets, so the storage prompt is
        // not expected by default.
        setFreeSpace(4096)
        // Granted up front so a notification permission request does not interrupt the start path.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // Marks the guide as seen so most tests skip it; the first-start deep-link test resets it
        // to false.
        MMKVManger.setHasShowAppGuide(true)
    }

    @After
    fun close() = closeStarted()

    @Test
    fun startsFromTheManifestToTheMainScreenWithPrivacyAgreed() {
        // Confirms the manifest's application class is the one Robolectric created.
        assertTrue(app is CoreApplication)
        MMKVManger.setPrivacyAgree(true)
        // once agreed, the app starts the third-party SDKs through its provider; attribution reports its start
        ARouter.getInstance().navigation(ThirdSdkService::class.java).initSDK(app)
        val event = QtTrackAgent.getEvents().last()
        // Name and status are compared as one pair so a failure shows both.
        assertEquals("adjust_callback" to "start", event.name to event.properties["status"])
        val main = start(launcherIntent()).follow { it is MainActivity }
        // The home tab view being visible shows the main screen finished its setup.
        assertEquals(View.VISIBLE, main.requireViewById<View>(com.melremex.ai.module.main.R.id.viewTabHome).visibility)
    }

    @Test
    fun privacyConsentComesFirstAndAgreeingGoesOnToTheMainScreen() {
        // Privacy is not agreed in this test, so the consent dialog is expected on the splash
        // before anything else opens.
        val splash = start(launcherIntent()).follow { dialogShown() }
        assertTrue(splash is SplashActivity)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // After agreeing, the same splash goes on until MainActivity is reached.
        splash.follow { it is MainActivity }
        // The agreement is stored, so later starts skip the dialog.
        assertTrue(MMKVManger.getPrivacyAgree())
    }

    @Test
    fun lowStorageAsksToFreeSpaceFirst() {
        // Lowered from the 4096 default so the storage prompt shows at start.
        setFreeSpace(100)
        start(launcherIntent()).follow { dialogShown() }
        val dialog = ShadowDialog.getLatestDialog() as CommonDialog
        assertEquals("Phone storage is almost full", dialog.getTopTextView()!!.text)
        dialog.yesBtn!!.performClick()
        // Pressing yes opens the system's internal storage settings, read from the application's
        // started-activity queue.
        assertEquals(Settings.ACTION_INTERNAL_STORAGE_SETTINGS, shadowOf(app).nextStartedActivity.action)
    }

    @Test
    fun aDeepLinkOnTheFirstStartGoesThroughTheGuideAndOpensItsHomeTab() {
        MMKVManger.setPrivacyAgree(true)
        MMKVManger.setHasShowAppGuide(false)
        // setClassName aims the link at SplashActivity, the activity a first start goes through.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("melremex://halloween?id=ai_new")).setClassName(app, SplashActivity::class.java.name)
        // the guide hands the link on; the main screen reads it from its route's fields and opens it,
        // which comes back to the single-task main screen as a new intent
        val main = start(link).follow { it is MainActivity }
        // The guide ran once and recorded itself as shown.
        assertTrue(MMKVManger.hasShowAppGuide())
        // Skips started intents until one targets MainActivity; first throws if the sequence ends
        // without one.
        val route = generateSequence { nextStarted() }.first { it.component?.className == MainActivity::class.java.name }
        // The link's id query value becomes the "key_home_tab_id" extra.
        assertEquals("ai_new", route.getStringExtra("key_home_tab_id"))
        // Delivered by hand as a new intent, since the main screen is single-task and is not
        // created again.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, route)
        val tabs = main.requireViewById<ViewPager2>(com.melremex.ai.module.home.R.id.viewPager2)
        // Waits for the pager to have both tabs before reading the selection.
        idleUntil { tabs.adapter?.itemCount == 2 }
        // The route for "ai_new" selects the second tab, index 1.
        assertEquals(1, tabs.currentItem)
    }

    @Test
    fun aPushPageOpensOnceAndNotAgainWhenTheMainScreenIsNextBroughtUp() {
        MMKVManger.setPrivacyAgree(true)
        val push = "https://push.example/offer"
        // Each call drains the application's started intents, so every count covers only the
        // intents since the previous drain.
        fun started() = generateSequence { shadowOf(app).nextStartedActivity }.toList()
        // Keeps only WebViewActivity intents whose "extraUrl" is the push address.
        fun pushPage(intents: List<Intent>) = intents.filter { it.component?.className == WebViewActivity::class.java.name && it.getStringExtra("extraUrl") == push }
        forwardMainActivity(app, push)
        // Built as a controller so later intents reach this same instance through newIntent.
        val main = Robolectric.buildActivity(MainActivity::class.java, nextStarted()).setup()
        // One second of device time lets delayed posts on the main looper run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The push page opened exactly once.
        assertEquals(1, pushPage(started()).size)
        // later the app brings the main screen up again, with no push
        forwardMainActivity(app, null)
        // The next MainActivity intent goes to the existing activity as a new intent.
        main.newIntent(generateSequence { nextStarted() }.first { it.component?.className == MainActivity::class.java.name })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Zero matching intents: the push is not opened again.
        assertEquals(0, pushPage(started()).size)
        main.pause().stop().destroy()
    }

    @Test
    fun deepLinkWhileTheAppRunsOpensItsRoute() {
        MMKVManger.setPrivacyAgree(true)
        // Brings the app up to the main screen first, so the link arrives while it runs.
        start(launcherIntent()).follow { it is MainActivity }
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("melremex://halloween?id=7"))
        // Resolving through the package manager checks that the manifest's intent filter routes
        // the link to SplashActivity.
        val target = app.packageManager.resolveActivity(link, 0)!!.activityInfo
        assertEquals(SplashActivity::class.java.name, target.name)
        val splash = start(link.setClassName(app, target.name))
        // With the app running, the splash finishes at once and forwards the link.
        assertTrue(splash.isFinishing)
        val opened = nextStarted()
        assertEquals(MainActivity::class.java.name, opened.component!!.className)
        // The query id "7" arrives as the home tab extra.
        assertEquals("7", opened.getStringExtra("key_home_tab_id"))
    }
}
