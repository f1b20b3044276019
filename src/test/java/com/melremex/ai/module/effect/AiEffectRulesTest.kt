/*
 * Checks rules the effect form enforces before a task is created: a minimum image count on the
 * create button, the music switch starting from storage, and a login before uploading. Privacy is
 * agreed before every test and started activities are closed after it. open builds the form for a
 * template id and returns once its widget column has children.
 */
package com.melremex.ai.module.effect

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.SwitchCompat
import com.melremex.ai.module.account.ui.LoginActivity
import com.melremex.ai.module.common.cache.MMKVManger
import com.melremex.ai.module.common.helper.arouter.forwardCreativeEffect
import com.melremex.ai.testing.StubServerRule
import com.melremex.ai.testing.closeStarted
import com.melremex.ai.testing.idleUntil
import com.melremex.ai.testing.nextStarted
import com.melremex.ai.testing.start
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AiEffectRulesTest {
    @get:Rule
    val stub = StubServerRule()

    @Before
    fun agree() = MMKVManger.setPrivacyAgree(true)

    @After
    fun close() = closeStarted()

    private fun open(id: Int): AIEffectActivity {
        forwardCreativeEffect("effect $id", categoryType = 2, tracingResId = "$id", tracingOriginId = "$id")
        val activity = start(nextStarted()) as AIEffectActivity
        val widgets = activity.requireViewById<LinearLayout>(R.id.llWidgets)
        idleUntil { widgets.childCount > 0 }
        return activity
    }

    @Test
    fun withTooFewImagesCreateStaysOffAndATapSaysHowManyAreNeeded() {
        stub.signIn()
        // "Photo story" takes 2 to 6 images
        val create = open(9003).requireViewById<View>(R.id.btnCreateNow)
        assertFalse(create.isEnabled)
        val now = SystemClock.uptimeMillis()
        // Down and up are sent as raw touch events at (1, 1) so the tap goes through the disabled
        // button's touch handling as a finger would, rather than only calling its click listener.
        create.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        create.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1f, 1f, 0))
        // The count in the message matches the template's lower bound of two images.
        assertEquals("Upload at least 2 images", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theMusicSwitchStartsFromTheAccountsStoredChoice() {
        stub.signIn()
        // Stored after sign-in and before the form opens, so the switch can read it when the form
        // is built.
        MMKVManger.setCreativeEffectUseAudio(false)
        assertFalse(open(9003).requireViewById<SwitchCompat>(R.id.swAudio).isChecked)
    }

    @Test
    fun uploadingAsksForLoginFirst() {
        // Without a sign-in the upload slot's click must start the login screen as the very next
        // activity, not the picker.
        open(9001).requireViewById<View>(R.id.flEmpty).performClick()
        assertEquals(LoginActivity::class.java.name, nextStarted().component!!.className)
    }
}
