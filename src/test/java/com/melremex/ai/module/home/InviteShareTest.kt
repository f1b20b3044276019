/*
 * Opens the invite screen directly for a signed-in account, waits for the view model's referral
 * link and checks that the copy button puts that server-made link on the system clipboard.
 */
package com.melremex.ai.module.home

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import com.melremex.ai.module.home.ui.InviteShareActivity
import com.melremex.ai.testing.StubServerRule
import com.melremex.ai.testing.closeStarted
import com.melremex.ai.testing.idleUntil
import com.melremex.ai.testing.start
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class InviteShareTest {
    @get:Rule
    val stub = StubServerRule()

    @After
    fun close() = closeStarted()

    @Test
    fun copyingTheInviteLinkCopiesTheLinkTheServerMade() {
        stub.signIn()
        val app = RuntimeEnvironment.getApplication()
        val invite = start(Intent(app, InviteShareActivity::class.java)) as InviteShareActivity
        // Clicking only after the link arrives means the copied text is the server's answer.
        idleUntil { invite.viewModel.referralLink.value != null }
        invite.requireViewById<View>(com.melremex.ai.module.mine.R.id.btnCopyInviteLink).performClick()
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The expected text is built from the stub server's base URL, so a link made up on the
        // device would not match.
        assertEquals(stub.server.baseUrl() + "/invite/0", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }
}
