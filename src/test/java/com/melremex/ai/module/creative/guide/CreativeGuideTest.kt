/*
 * Tests the creative wizard, CreativeGuideActivity, against a stub server. The prompt is opened
 * from the text-to-image creator, streams reasoning and then an answer, and "Use prompt" hands the
 * answer back to the creator. Stopping keeps the partial reasoning in the session a later wizard
 * shows. Reference pictures fill at most two slots and go back with the prompt, and a refused
 * question shows the server's message and can be retried. openCreator and openWizard walk the
 * screens, runUntil polls the main looper, and the rows and viewModel extensions give the tests
 * the adapter's list and AIScriptV2ViewModel.
 */
package com.melremex.ai.module.creative.guide

import android.app.Activity
import com.melremex.ai.testing.runLooperUntil
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.melremex.ai.module.common.cache.MMKVManger
import androidx.core.view.isVisible
import com.melremex.ai.module.common.entity.ChatMessageEntity
import com.melremex.ai.module.common.entity.CreativeGuideParams
import com.melremex.ai.module.common.entity.ReferFilesEntity
import com.melremex.ai.module.common.extensions.LIGHT_CLICK_INTERVAL
import com.melremex.ai.module.common.helper.arouter.forwardMainActivity
import com.melremex.ai.module.creative.guide.adapter.CreativeGuideAdapter
import com.melremex.ai.module.creative.guide.wm.AIScriptV2ViewModel
import com.melremex.ai.module.main.MainAddDialog
import com.melremex.ai.module.photo.ui.CreatePhotoActivity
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
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration
import com.melremex.ai.module.main.R as MainR
import com.melremex.ai.module.photo.R as PhotoR

@RunWith(RobolectricTestRunner::class)
class CreativeGuideTest {
    @get:Rule
    val stub = StubServerRule()

    private val app = RuntimeEnvironment.getApplication()

    @After
    fun close() = closeStarted()

    /**
     * Every wait in this class goes through these runLooperUntil limits, so changing them changes
     * each test's timing.
     */
    private fun runUntil(done: () -> Boolean) = runLooperUntil(400, 50, 10, done)

    /** The text-to-image creator ("+", then image), its prompt set to [prompt]. */
    private fun openCreator(prompt: String): CreatePhotoActivity {
        stub.signIn()
        MMKVManger.setPrivacyAgree(true)
        MMKVManger.setIncentiveLog(System.currentTimeMillis())
        forwardMainActivity(app, null)
        val main = start(nextStarted()) as FragmentActivity
        main.requireViewById<View>(MainR.id.llTabAdd).performClick()
        // A second of looper time lets the tab click show the add menu, which is then found by its
        // "MainAddDialog" tag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val menu = main.supportFragmentManager.findFragmentByTag("MainAddDialog") as MainAddDialog
        menu.requireView().requireViewById<View>(MainR.id.viewPhotoGenerate).performClick()
        val creator = start(nextStarted()) as CreatePhotoActivity
        // The prompt is typed into the creator before the wizard opens, and the wizard is expected
        // to take it as its question.
        creator.requireViewById<EditText>(PhotoR.id.etCreativityDesc).setText(prompt)
        return creator
    }

    /** The creator's "Creative wizard": the wizard it opens. */
    private fun openWizard(creator: CreatePhotoActivity): CreativeGuideActivity {
        creator.requireViewById<View>(PhotoR.id.tvCreativeWizard).performClick()
        return start(nextStarted()) as CreativeGuideActivity
    }

    /**
     * ViewModelProvider on the same activity returns the instance the activity already uses, so
     * the tests read the live isGenerating state.
     */
    private val CreativeGuideActivity.viewModel get() = ViewModelProvider(this)[AIScriptV2ViewModel::class.java]
    /**
     * rows is the adapter's currentList, the list last submitted to it, so it can lag behind the
     * view model until the looper runs; callers wait on it with runUntil.
     */
    private val CreativeGuideActivity.rows: List<ChatMessageEntity>
        get() = (requireViewById<RecyclerView>(R.id.rv).adapter as CreativeGuideAdapter).currentList

    @Test
    fun theWizardStreamsAnAnswerAndApplyHandsThePromptBackToTheCreator() {
        val creator = openCreator("a fox in the snow")
        val wizard = openWizard(creator)
        // Rows appear once the wizard's opening row is in; only then is the input checked for the
        // question.
        runUntil { wizard.rows.isNotEmpty() }
        // the creator's prompt is the question, sent as it is
        assertEquals("a fox in the snow", wizard.requireViewById<EditText>(R.id.etInput).text.toString())
        wizard.requireViewById<View>(R.id.ivSend).performClick()
        // the reasoning streams in first, the answer is not shown before it ends
        runUntil { !wizard.rows.last().reasonContent.isNullOrEmpty() }
        // While only reasoning has streamed, the last row exists but its content is still the
        // empty string.
        assertEquals("", wizard.rows.last().content)
        runUntil { wizard.viewModel.isGenerating.value == false }
        val answer = wizard.rows.last()
        // The tests expect status 3 once an answer ends normally, 2 right after stop and 4 after a
        // refusal.
        assertEquals(3, answer.status)
        assertTrue(answer.reasonContent!!.startsWith("The idea is \"a fox in the snow\""))
        assertEquals("a fox in the snow, a detailed scene in soft natural light,\nfilmed with a slow push-in.", answer.content)

        // "Use prompt" on the answer: the wizard closes and the creator's prompt is the answer
        val list = wizard.requireViewById<RecyclerView>(R.id.rv)
        // The list is laid out by hand so findViewHolderForAdapterPosition can return a holder for
        // the last row.
        list.measure(0, 0); list.layout(0, 0, 1000, 4000)
        list.findViewHolderForAdapterPosition(wizard.rows.lastIndex)!!.itemView.requireViewById<View>(R.id.clUsePrompt).performClick()
        assertTrue(wizard.isFinishing)
        val result = shadowOf(wizard)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        // The creator's result is delivered by hand: the intent it started for result is paired
        // with the wizard's result code and intent.
        shadowOf(creator).receiveResult(shadowOf(creator).nextStartedActivityForResult.intent, result.resultCode, result.resultIntent)
        assertEquals(answer.content, creator.requireViewById<EditText>(PhotoR.id.etCreativityDesc).text.toString())
    }

    @Test
    fun stopEndsTheAnswerWhereItIsAndTheHistoryKeepsIt() {
        val creator = openCreator("a red kite")
        val wizard = openWizard(creator)
        runUntil { wizard.rows.isNotEmpty() }
        wizard.requireViewById<View>(R.id.ivSend).performClick()
        // Stop is only tapped after more than 10 characters of reasoning have arrived, so there is
        // partial text to keep.
        runUntil { (wizard.rows.last().reasonContent?.length ?: 0) > 10 }
        // the send button stops while an answer streams in (a tap of its own, not a double tap)
        ShadowSystemClock.advanceBy(Duration.ofMillis(LIGHT_CLICK_INTERVAL))
        wizard.requireViewById<View>(R.id.ivSend).performClick()
        // Status 2 and isGenerating false must already hold straight after the tap, before any
        // looper run.
        val stopped = wizard.rows.last()
        val reasoning = stopped.reasonContent
        assertEquals(2, stopped.status)
        assertEquals(false, wizard.viewModel.isGenerating.value)
        // The looper runs, real time passes and the looper runs again, so late data would have had
        // time to arrive; the reasoning must still be what it was at the stop.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(reasoning, wizard.rows.last().reasonContent)

        // a new wizard on the same creator shows the session, with what had come when it stopped
        wizard.finish()
        // A second wizard on the same creator must restore the session as at least three rows: an
        // intro with a null role, the question, and the stopped answer.
        val again = openWizard(creator)
        runUntil { again.rows.size >= 3 }
        val (intro, question, kept) = again.rows
        assertEquals(null, intro.role)
        assertEquals("a red kite", question.content)
        // The stored reasoning only has to start with the trimmed text seen at the stop, and the
        // answer content stays empty.
        assertTrue(kept.reasonContent!!.startsWith(reasoning!!.trim()))
        assertEquals("", kept.content)
    }

    @Test
    fun twoPicturesTakeBothSlotsAndGoBackWithThePromptWhenAskedFor() {
        stub.signIn()
        // Three files are passed in, but the wizard has only two slots, so the third is expected
        // to be dropped.
        val params = CreativeGuideParams("a cat", "melremex_refer_image_to_image", "melremex_refer_image_to_image",
            listOf(ReferFilesEntity("file-1"), ReferFilesEntity("file-2"), ReferFilesEntity("file-3")))
        val wizard = start(Intent(app, CreativeGuideActivity::class.java).putExtra("ARG_ENTITY", params)) as CreativeGuideActivity
        runUntil { wizard.rows.isNotEmpty() }
        // two slots: the third picture is left out, and no picture can be added while both are taken
        assertTrue(wizard.requireViewById<View>(R.id.ivSecondDelete).isVisible)
        assertEquals(View.GONE, wizard.requireViewById<View>(R.id.viewAddPhoto).visibility)
        wizard.requireViewById<View>(R.id.ivSend).performClick()
        runUntil { wizard.viewModel.isGenerating.value == false }
        // The answer to a question with pictures begins with the reference-picture phrase, unlike
        // the text-only answers.
        assertTrue(wizard.rows.last().content!!.startsWith("a cat, as in the reference picture(s)"))
        // the pictures left the slots with the question, which frees them
        assertEquals(View.VISIBLE, wizard.requireViewById<View>(R.id.viewAddPhoto).visibility)

        val list = wizard.requireViewById<RecyclerView>(R.id.rv)
        list.measure(0, 0); list.layout(0, 0, 1000, 4000)
        // clUseImgTxt returns the prompt and the pictures together: ARG_PROMPT holds the answer
        // and ARG_ENTITY the ids of the two slotted files.
        list.findViewHolderForAdapterPosition(wizard.rows.lastIndex)!!.itemView.requireViewById<View>(R.id.clUseImgTxt).performClick()
        val result = shadowOf(wizard).resultIntent
        assertEquals(wizard.rows.last().content, result.getStringExtra("ARG_PROMPT"))
        assertEquals(listOf("file-1", "file-2"), result.getStringArrayExtra("ARG_ENTITY")!!.toList())
    }

    /** Opens the wizard on [params] and sends its question while the server refuses it. */
    private fun sendRefused(params: CreativeGuideParams): CreativeGuideActivity {
        val wizard = start(Intent(app, CreativeGuideActivity::class.java).putExtra("ARG_ENTITY", params)) as CreativeGuideActivity
        runUntil { wizard.rows.isNotEmpty() }
        // The error for the chat path is set after the wizard has loaded, so the opening row loads
        // and only the send is refused, with the code and message given here.
        stub.admin("/stub/error", """{"path":"/v1/skymedia/creative-guide/chat","code":"5610","msg":"This can't be answered"}""")
        wizard.requireViewById<View>(R.id.ivSend).performClick()
        runUntil { wizard.viewModel.isGenerating.value == false }
        return wizard
    }

    /** Taps retry on the last row and waits for its answer. */
    private fun retryLastRow(wizard: CreativeGuideActivity) {
        val list = wizard.requireViewById<RecyclerView>(R.id.rv)
        list.measure(0, 0); list.layout(0, 0, 1000, 4000)
        list.findViewHolderForAdapterPosition(wizard.rows.lastIndex)!!.itemView.requireViewById<View>(R.id.clRetry).performClick()
        // Retry fills the same last row, so status 3 on that row means the new answer has ended.
        runUntil { wizard.rows.last().status == 3 }
    }

    @Test
    fun aRefusedQuestionShowsTheServersReasonAndRetryAsksAgain() {
        stub.signIn()
        val params = CreativeGuideParams("a boat", "melremex_text_to_image", "melremex_text_to_image")
        val wizard = sendRefused(params)
        // The refused row shows the stub's msg text as its content.
        assertEquals(4, wizard.rows.last().status)
        assertEquals("This can't be answered", wizard.rows.last().content)

        // retry asks the question again, into the same row
        retryLastRow(wizard)
        assertTrue(wizard.rows.last().content!!.startsWith("a boat, a detailed scene"))
    }

    @Test
    fun retryAsksTheFailedQuestionAgainWithItsPicture() {
        stub.signIn()
        val params = CreativeGuideParams("a boat", "melremex_refer_image_to_image", "melremex_refer_image_to_image",
            listOf(ReferFilesEntity("file-1")))
        val wizard = sendRefused(params)
        assertEquals(4, wizard.rows.last().status)

        // the send emptied the input and the picture slot; retry asks the question above the reply again
        retryLastRow(wizard)
        // The full answer with the reference-picture phrase shows the retried question carried its
        // picture, although the send had emptied the slot.
        assertEquals("a boat, as in the reference picture(s), a detailed scene in soft natural light,\nfilmed with a slow push-in.",
            wizard.rows.last().content)
    }
}
