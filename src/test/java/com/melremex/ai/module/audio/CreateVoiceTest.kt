/*
 * Exercises text to speech and voice cloning under Robolectric against a stub server.
 * openTextToSpeech is the common start. It signs in, can make the account a member on the stub and
 * refresh AccountModel, opens the screen from the main "+" dialog, and waits until the voices are
 * loaded and the page is resumed. Rows are tapped with real touch events through tap. Dialogs are
 * looked up by tag in the page's child fragment manager, or in the recreated activity's fragments.
 * Outcomes are read from the category 3 task list, the stub's voice clone list, the latest toast
 * and the routes NavigationRecorder captured.
 */
package com.melremex.ai.module.audio

import android.os.Looper
import com.melremex.ai.testing.runLooperUntil
import android.view.View
import android.widget.EditText
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.melremex.ai.module.audio.ui.CreateVoiceActivity
import com.melremex.ai.module.audio.ui.CreateVoiceFragment
import com.melremex.ai.module.audio.viewmodel.CreateVoiceViewModel
import com.melremex.ai.module.common.cache.MMKVManger
import com.melremex.ai.module.common.helper.arouter.forwardMainActivity
import com.melremex.ai.module.common.widget.input.CommonEditTextLayout
import com.melremex.ai.testing.StubServerRule
import com.melremex.ai.testing.closeStarted
import com.melremex.ai.testing.nextStarted
import com.melremex.ai.testing.start
import com.melremex.ai.testing.recreated
import com.melremex.ai.testing.follow
import org.junit.After
import android.Manifest
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.melremex.ai.module.account.api.AccountModel
import com.melremex.ai.module.audio.ui.CloneVoiceFragment
import com.melremex.ai.testing.NavigationRecorder
import android.widget.CheckBox
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import com.melremex.ai.module.main.R as MainR
import com.melremex.ai.module.res.R as ResR

@RunWith(RobolectricTestRunner::class)
class CreateVoiceTest {
    @get:Rule
    val stub = StubServerRule()

    private val app = RuntimeEnvironment.getApplication()

    @After
    fun close() = closeStarted()

    private fun runUntil(done: () -> Boolean) = runLooperUntil(300, 200, 10, done)

    /**
     * Only category 3 is read; the text to speech tasks checked here are listed there.
     */
    private fun tasks() =
        JsonParser.parseString(stub.admin("/v1/skymedia/task?category=3")).asJsonObject.getAsJsonArray("list").map { it.asJsonObject }

    private fun JsonObject.params() = JsonParser.parseString(get("params").asString).asJsonObject

    /** "+" → text to speech from the main screen, signed in; the screen with its voices loaded. */
    private fun openTextToSpeech(member: Boolean = false): FragmentActivity {
        stub.signIn(credits = 100)
        if (member) {
            // Sets the membership on the stub; the refresh below makes the app read it before any
            // screen opens.
            stub.admin("/stub/account/vip", """{"mobile": "13800000000", "vipType": "BASIC"}""")
            runBlocking { AccountModel.getInstance().getUserVipInfo(true) }
        }
        MMKVManger.setPrivacyAgree(true)
        forwardMainActivity(app, null)
        val main = start(nextStarted()) as FragmentActivity
        main.requireViewById<View>(MainR.id.llTabAdd).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        main.supportFragmentManager.findFragmentByTag("MainAddDialog")!!.requireView().requireViewById<View>(MainR.id.cardHomeTextToAudio).performClick()
        val screen = main.follow { it is CreateVoiceActivity } as FragmentActivity
        // Both the loaded voices and the resumed page are needed before a test may touch the list.
        runUntil { viewModel(screen).tonesListLiveData.value?.isNotEmpty() == true && page(screen) != null }
        return screen
    }

    /**
     * ViewModelProvider keeps one instance per activity's store, so repeated calls for the same
     * screen return the same view model.
     */
    private fun viewModel(screen: FragmentActivity) = ViewModelProvider(screen)[CreateVoiceViewModel::class.java]

    /**
     * Unlike the page lookup in the audio tests, the page is sought among the activity's own
     * fragments, and null comes back until it is resumed.
     */
    private fun page(screen: FragmentActivity) = screen.supportFragmentManager.fragments.firstOrNull { it is CreateVoiceFragment && it.isResumed }

    private fun Fragment.type(text: String) =
        requireView().requireViewById<CommonEditTextLayout>(R.id.etCreativityDescLayout).setText(text)

    /** Taps the row at adapter [position] of [list], as a finger does. */
    private fun tap(list: RecyclerView, position: Int) {
        // The row must already be laid out; callers wait for its view holder first, since the !!
        // throws otherwise.
        val row = list.findViewHolderForAdapterPosition(position)!!.itemView
        // left and top are relative to the list, the same coordinates the list's own touch events
        // use, so x and y hit the row's centre.
        val x = row.left + row.width / 2f
        val y = row.top + row.height / 2f
        val time = android.os.SystemClock.uptimeMillis()
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, android.view.MotionEvent.ACTION_DOWN, x, y, 0))
        // The up comes 50 ms after the down at the same point, which the list handles as a tap.
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + 50, android.view.MotionEvent.ACTION_UP, x, y, 0))
        // Runs the click handling posted by the tap before the caller looks for its result.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun textToSpeechSubmitsTheChosenVoiceAndRates() {
        val screen = openTextToSpeech()
        val page = page(screen)!!
        val voices = page.requireView().requireViewById<RecyclerView>(R.id.rvTones)
        // Row 1 has a view holder only after the list has laid it out.
        runUntil { voices.findViewHolderForAdapterPosition(1) != null }
        // the chosen voice again: its settings
        tap(voices, 1)
        runUntil { page.childFragmentManager.findFragmentByTag("ToneChangeDialog")?.view != null }
        val settings = page.childFragmentManager.findFragmentByTag("ToneChangeDialog") as DialogFragment
        // The assertions below expect these positions to be sent as a speed of 1.5 and a key of
        // 200.
        settings.requireView().requireViewById<SeekBar>(R.id.seekbarSpeed).progress = 4
        settings.requireView().requireViewById<SeekBar>(R.id.seekbarKey).progress = 7
        // Saving carries the two values over to the submission checked below.
        settings.requireView().requireViewById<View>(R.id.btnSave).performClick()
        page.type("Good morning, everyone")
        page.requireView().requireViewById<View>(R.id.btnCreateNow).performClick()
        runUntil { tasks().size == 1 }
        val speech = tasks()[0].params()
        // The submitted voice_id must be the one behind row 1 in the stub's list.
        assertEquals("Aria_en-US", speech.get("voice_id").asString)
        assertEquals(1.5f, speech.get("speed_adjustment").asFloat)
        assertEquals(200, speech.get("key_adjustment").asInt)
        assertEquals("Good morning, everyone", speech.get("text").asString)
    }

    @Test
    fun aRecreatedScreenClosesTheVoiceSettings() {
        val screen = openTextToSpeech()
        val voices = page(screen)!!.requireView().requireViewById<RecyclerView>(R.id.rvTones)
        runUntil { voices.findViewHolderForAdapterPosition(1) != null }
        tap(voices, 1)
        runUntil { page(screen)!!.childFragmentManager.findFragmentByTag("ToneChangeDialog")?.view != null }
        // recreated gives back the new activity instance, which is the one searched below.
        val again = (screen as CreateVoiceActivity).recreated()
        // Every fragment's child manager is checked, since the dialog lives one level down.
        assertTrue(again.supportFragmentManager.fragments.none { it.childFragmentManager.findFragmentByTag("ToneChangeDialog") != null })
    }

    @Test
    fun theAllVoicesSearchShowsTheVoicesWhoseNameHoldsIt() {
        val page = page(openTextToSpeech())!!
        page.requireView().requireViewById<View>(R.id.tvAllTones).performClick()
        runUntil { page.childFragmentManager.findFragmentByTag("AllTonesDialog")?.view != null }
        val dialog = page.childFragmentManager.findFragmentByTag("AllTonesDialog")!!.requireView()
        // Typing "le" keeps only Leo, so the match ignores case: "Leo" holds "Le" but not "le".
        dialog.requireViewById<EditText>(R.id.etTonesSearch).setText("le")
        shadowOf(Looper.getMainLooper()).idle()
        // Each grid child is read as a TextView; only children laid out in the grid are counted.
        val shown = dialog.requireViewById<RecyclerView>(R.id.tonesGridView).children.map { (it as TextView).text.toString() }
        assertEquals(listOf("Leo"), shown.toList())
    }

    @Test
    fun theAllVoicesDialogComesBackWhenTheScreenIsRecreated() {
        val screen = openTextToSpeech()
        page(screen)!!.requireView().requireViewById<View>(R.id.tvAllTones).performClick()
        runUntil { page(screen)!!.childFragmentManager.findFragmentByTag("AllTonesDialog")?.view != null }
        // firstNotNullOf fails the test if no fragment of the new activity holds the dialog.
        val dialog = (screen as CreateVoiceActivity).recreated().supportFragmentManager.fragments.firstNotNullOf { it.childFragmentManager.findFragmentByTag("AllTonesDialog") }
        // The restored dialog shows 3 voices when nothing has been typed in its search.
        assertEquals(3, dialog.requireView().requireViewById<RecyclerView>(R.id.tonesGridView).adapter!!.itemCount)
    }

    @Test
    fun theLanguageCheckRefusesTextNoVoiceSpeaksAndAnEmptyTextCannotBeSubmitted() {
        val screen = openTextToSpeech()
        val page = page(screen)!!
        val create = page.requireView().requireViewById<View>(R.id.btnCreateNow)
        // With no text the create button starts disabled.
        assertFalse(create.isEnabled)
        // Any text enables the button; the language is judged after the tap.
        page.type("Привет, как дела")
        assertTrue(create.isEnabled)
        create.performClick()
        // The refusal shows as the unsupported_language toast, read back here in the app's current
        // language.
        runUntil { ShadowToast.getTextOfLatestToast() == app.getString(ResR.string.unsupported_language) }
        // A refused text leaves no task on the server.
        assertTrue(tasks().isEmpty())
    }

    /** From the text-to-speech screen: add your voice, agree, record four seconds and stop. */
    private fun recordAVoice(screen: FragmentActivity): CloneVoiceFragment {
        // Tapping row 0 opens the clone page.
        tap(page(screen)!!.requireView().requireViewById(R.id.rvTones), 0)
        var clone: CloneVoiceFragment? = null
        runUntil {
            // The clone page is a fragment of the activity itself, found once resumed.
            clone = screen.supportFragmentManager.fragments.filterIsInstance<CloneVoiceFragment>().firstOrNull { it.isResumed }
            clone != null
        }
        val view = clone!!.requireView()
        // The privacy box is ticked before the record button is used.
        view.requireViewById<CheckBox>(R.id.checkboxCloningPrivacy).isChecked = true
        val record = view.requireViewById<CircularProgressIndicator>(R.id.progressIndicator)
        // the first tap asks for the microphone; the user allows it and taps again
        record.performClick()
        // Waits until the screen has asked for RECORD_AUDIO; Robolectric records the request
        // without answering it.
        runUntil { shadowOf(screen).lastRequestedPermission?.requestedPermissions?.contains(Manifest.permission.RECORD_AUDIO) == true }
        // Granting on the application shadow makes later permission checks pass.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // Lets the work posted after the grant settle before the second tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        record.performClick()
        runUntil { record.progress >= 4 }
        Thread.sleep(600)
        // A third tap stops the recording.
        record.performClick()
        // The my-record layout turns visible once a recording is kept.
        runUntil { view.requireViewById<View>(R.id.clMyRecordLayout).visibility == View.VISIBLE }
        return clone!!
    }

    @Test
    fun aRecordingIsUploadedAndClonedAndJoinsTheVoices() {
        // A member account is used here; the free user case is the next test.
        val screen = openTextToSpeech(member = true)
        val clone = recordAVoice(screen)
        clone.requireView().requireViewById<View>(R.id.btnCommit).performClick()
        val voices = viewModel(screen).tonesListLiveData
        // Waits until the first voice in the list reaches the type and status checked here.
        runUntil { voices.value!!.first().taskType == 2 && voices.value!!.first().taskStatus == 3 }
        // single fails unless the stub holds exactly one clone.
        val made = JsonParser.parseString(stub.admin("/v1/skymedia/ai/voice-clone-list")).asJsonArray.single().asJsonObject
        // The new voice's id in the list is the clone file id the server stored.
        assertEquals(voices.value!!.first().voiceId, made.get("voice_clone_file_id").asString)
        // the recording went to the cloud drive
        assertTrue(made.get("voice_trial_file_id").asString.isNotEmpty())
    }

    @Test
    fun aFreeUserIsSentToTheMemberPageToClone() {
        val screen = openTextToSpeech()
        val clone = recordAVoice(screen)
        // Cleared so that last below can only be a route taken by the commit tap.
        NavigationRecorder.postcards.clear()
        clone.requireView().requireViewById<View>(R.id.btnCommit).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Commit sends a free user to the member page route.
        assertEquals("/module_member/member_activity", NavigationRecorder.postcards.last().path)
        // The stub's clone list stays empty, so no clone was made.
        assertEquals("[]", stub.admin("/v1/skymedia/ai/voice-clone-list"))
    }
}
