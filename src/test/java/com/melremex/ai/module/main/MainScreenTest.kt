/*
 * Checks the main screen's bottom tabs and its plus menu under Robolectric. The screen is opened
 * by route after privacy is agreed. Each tap is followed by a simulated second on the main looper,
 * so clicks, fragment switches and dialog dismissal settle before the assertions. A tab counts as
 * selected when its indicator view is visible. Signed out, the task tab opens login instead of
 * switching, so the first test taps it before and after signIn.
 */
package com.melremex.ai.module.main

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.melremex.ai.module.account.ui.LoginActivity
import com.melremex.ai.module.common.cache.MMKVManger
import com.melremex.ai.module.common.entity.FunctionTrackEntry
import com.melremex.ai.module.common.helper.arouter.forwardMainActivity
import com.melremex.ai.module.mine.ui.MineFragment
import com.melremex.ai.testing.NavigationRecorder
import com.melremex.ai.testing.StubServerRule
import com.melremex.ai.testing.closeStarted
import com.melremex.ai.testing.nextStarted
import com.melremex.ai.testing.start
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    @get:Rule
    val stub = StubServerRule()

    /**
     * Taken once, when the test instance is built.
     */
    private val app = RuntimeEnvironment.getApplication()

    /** The main screen, opened by its route as the splash opens it once privacy is agreed. */
    private fun openMain(): FragmentActivity {
        // The privacy flag is stored before the route is followed.
        MMKVManger.setPrivacyAgree(true)
        forwardMainActivity(app, null)
        return start(nextStarted()) as FragmentActivity
    }

    private fun FragmentActivity.tap(id: Int) {
        requireViewById<View>(id).performClick()
        // idleFor also runs work posted with a delay of up to one second, not only what is queued
        // now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /**
     * Each tab has an indicator view that is visible only while that tab is selected.
     */
    private fun FragmentActivity.selected(id: Int) = requireViewById<View>(id).visibility == View.VISIBLE

    @After
    fun close() = closeStarted()

    @Test
    fun tabsSwitchAndTaskAsksToSignInFirst() {
        val main = openMain()
        assertTrue(main.selected(R.id.viewTabHome))
        main.tap(R.id.llTabInspiration)
        assertTrue(main.selected(R.id.viewTabInspiration) && !main.selected(R.id.viewTabHome))
        // signed out: the login screen opens and the tab stays
        main.tap(R.id.llTabTask)
        // The latest started intent must be the login screen, while the inspiration tab stays
        // selected.
        assertEquals(LoginActivity::class.java.name, nextStarted().component!!.className)
        assertTrue(main.selected(R.id.viewTabInspiration))
        stub.signIn()
        main.tap(R.id.llTabTask)
        assertTrue(main.selected(R.id.viewTabTask) && !main.selected(R.id.viewTabInspiration))
        main.tap(R.id.llTabMine)
        assertTrue(main.selected(R.id.viewTabMine))
        assertTrue(main.supportFragmentManager.fragments.any { it.isVisible && it is MineFragment })
    }

    @Test
    fun plusOpensTheCreateMenuAndItsCardsOpenTheCreators() {
        val main = openMain()
        main.tap(R.id.llTabAdd)
        // The menu is found by its tag; the cast fails the test if that tag holds anything else.
        val menu = main.supportFragmentManager.findFragmentByTag("MainAddDialog") as MainAddDialog
        assertTrue(menu.dialog!!.isShowing)
        menu.requireView().requireViewById<View>(R.id.viewVideoGenerate).performClick()
        // The card click goes through ARouter. The recorder keeps every postcard, so the path and
        // extras can be checked without starting the creator screen.
        val postcard = NavigationRecorder.postcards.last()
        assertEquals("/module_create_video/create_video_activity", postcard.path)
        val entry = postcard.extras.getSerializable("ARG_ENTRY") as FunctionTrackEntry
        // The entry records that it came from the tab bar while home was the previous page.
        assertEquals("tabbar" to "home", entry.source to entry.previousPathName)
        shadowOf(Looper.getMainLooper()).idle()
        // Once the looper has run, the menu's dialog is either gone or no longer showing.
        assertTrue(menu.dialog == null || !menu.dialog!!.isShowing)
    }
}
