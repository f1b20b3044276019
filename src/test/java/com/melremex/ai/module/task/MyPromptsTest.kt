/*
 * Takes one prompt through add, edit, apply and delete in the My prompt dialog on the main
 * activity, against the stub server. The dialog is found by its tag, "my_prompt_dialog".
 * savePrompt skips started intents until it reaches the prompt editor, fills in the title and
 * text, and waits for the editor to finish, after which the dialog's list must show the row.
 * Applying closes the dialog, so it is opened again and its new list replaces the old reference
 * before the delete.
 */
package com.melremex.ai.module.task

import android.os.Looper
import com.melremex.ai.testing.runLooperUntil
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.melremex.ai.module.common.cache.MMKVManger
import com.melremex.ai.module.common.helper.arouter.forwardMainActivity
import com.melremex.ai.module.common.helper.arouter.forwardMyPrompt
import com.melremex.ai.module.common.track.login.LoginEntrance
import com.melremex.ai.module.common.widget.dialog.CommonDialog
import com.melremex.ai.module.common.widget.input.CommonEditTextLayout
import com.melremex.ai.module.task.dialog.MyPromptDialog
import com.melremex.ai.module.task.ui.assets.PromptAddActivity
import com.melremex.ai.testing.StubServerRule
import com.melremex.ai.testing.closeStarted
import com.melremex.ai.testing.nextStarted
import com.melremex.ai.testing.start
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MyPromptsTest {
    @get:Rule
    val stub = StubServerRule()

    @After
    fun close() = closeStarted()

    private fun runUntil(done: () -> Boolean) = runLooperUntil(200, 200, 10, done)

    /** The prompt rows the dialog shows: (title, text) each. */
    private fun RecyclerView.rows(): List<Pair<String, String>> {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 5000)
        return (0 until childCount).map { getChildAt(it) }.mapNotNull { row ->
            row.findViewById<TextView>(R.id.tvPromptTitle)?.let { it.text.toString() to row.requireViewById<TextView>(R.id.tvPromptDesc).text.toString() }
        }
    }

    /** Taps [id] on the first row, once the list has settled as a user would see it. */
    private fun RecyclerView.tapOnRow(id: Int) {
        // Two seconds of looper time let pending list updates settle. rows() then lays out the
        // list so that child 0 is the first row.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        rows()
        getChildAt(0).requireViewById<View>(id).performClick()
    }

    /** Fills the prompt editor the app opened and saves it. */
    private fun savePrompt(title: String, text: String) {
        var intent = nextStarted()
        // Other activities may be started first, so intents are skipped until one names the
        // editor.
        while (intent.component!!.className != PromptAddActivity::class.java.name) intent = nextStarted()
        val editor = start(intent) as PromptAddActivity
        editor.requireViewById<TextView>(R.id.editPromptTitle).text = title
        editor.requireViewById<CommonEditTextLayout>(R.id.etCreativityDescLayout).setText(text)
        editor.saveLayout.root.performClick()
        // The editor finishing is taken as the save being done.
        runUntil { editor.isFinishing }
    }

    @Test
    fun aPromptIsAddedEditedAppliedAndDeleted() {
        stub.signIn()
        MMKVManger.setPrivacyAgree(true)
        forwardMainActivity(RuntimeEnvironment.getApplication(), null)
        val main = start(nextStarted()) as FragmentActivity
        var applied: String? = null
        fun openPrompts(): MyPromptDialog {
            // The callback records the text the dialog applies, and the assertion after the apply
            // tap checks that text.
            forwardMyPrompt(main, LoginEntrance.OTHER) { applied = it }
            runUntil { main.supportFragmentManager.findFragmentByTag("my_prompt_dialog")?.isResumed == true }
            return main.supportFragmentManager.findFragmentByTag("my_prompt_dialog") as MyPromptDialog
        }
        val dialog = openPrompts()
        var list = dialog.requireView().requireViewById<RecyclerView>(R.id.rvTasks)

        dialog.requireView().requireViewById<View>(R.id.tvAddPrompt).performClick()
        savePrompt("Moon", "a cat on the moon")
        runUntil { list.rows() == listOf("Moon" to "a cat on the moon") }

        list.tapOnRow(R.id.tvEdit)
        savePrompt("Moon", "a cat on the full moon")
        runUntil { list.rows() == listOf("Moon" to "a cat on the full moon") }

        list.tapOnRow(R.id.tvApply)
        assertEquals("a cat on the full moon", applied)
        runUntil { main.supportFragmentManager.findFragmentByTag("my_prompt_dialog") == null }

        // The reopened dialog has a new view tree, so the list reference from the first dialog is
        // replaced.
        list = openPrompts().requireView().requireViewById(R.id.rvTasks)
        runUntil { list.rows().size == 1 }

        list.tapOnRow(R.id.tvDelete)
        // Deleting asks for confirmation. The last CommonDialog shown is that confirmation, and
        // its yes button confirms the delete.
        ShadowDialog.getShownDialogs().filterIsInstance<CommonDialog>().last().yesBtn!!.performClick()
        runUntil { list.rows().isEmpty() }
    }
}
