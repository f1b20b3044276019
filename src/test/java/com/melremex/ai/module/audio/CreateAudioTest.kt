/*
 * Drives the audio creation screens end to end under Robolectric against a stub server, then
 * checks the tasks the server ends up holding. Each test signs in with 100 credits and accepts
 * privacy. It opens CreateAudioActivity either through the main screen's "+" dialog or straight
 * from an Intent, finds the resumed page, types a prompt and taps create. Submissions are checked
 * by polling the server's task list for a category until the expected count shows up, then reading
 * each task's params. closeStarted runs after every test to close the activities the test started.
 */
package com.melremex.ai.module.audio

import android.content.Intent
import com.melremex.ai.testing.runLooperUntil
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.melremex.ai.module.audio.ui.CreateAudioActivity
import com.melremex.ai.module.audio.ui.CreateAudioFragment
import com.melremex.ai.module.audio.ui.CreateMusicFragment
import com.melremex.ai.module.audio.ui.CreateVideoAudioFragment
import com.melremex.ai.module.audio.ui.TagLabelAdapter
import com.melremex.ai.module.audio.viewmodel.CreateAudioMainViewModel
import androidx.lifecycle.ViewModelProvider
import com.melremex.ai.testing.addVideo
import com.melremex.ai.testing.deviceUp
import com.melremex.ai.testing.tapMedia
import com.melremex.ai.module.common.cache.MMKVManger
import com.melremex.ai.module.common.service.TaskService
import com.melremex.ai.module.common.widget.dialog.CommonDialog
import com.melremex.ai.module.common.widget.input.CommonEditTextLayout
import com.melremex.ai.testing.StubServerRule
import com.melremex.ai.testing.closeStarted
import com.melremex.ai.testing.start
import com.melremex.ai.testing.follow
import com.melremex.ai.testing.nextStarted
import com.melremex.ai.module.common.helper.arouter.forwardMainActivity
import com.melremex.ai.module.main.R as MainR
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CreateAudioTest {
    @get:Rule
    val stub = StubServerRule()

    private val app = RuntimeEnvironment.getApplication()

    @After
    fun close() = closeStarted()

    /**
     * All polling in this class shares these fixed runLooperUntil settings; done is checked again
     * until it returns true.
     */
    private fun runUntil(done: () -> Boolean) = runLooperUntil(300, 200, 10, done)

    /** The tasks of [category] the server holds, newest first. */
    private fun tasks(category: Int) =
        JsonParser.parseString(stub.admin("/v1/skymedia/task?category=$category")).asJsonObject.getAsJsonArray("list").map { it.asJsonObject }

    /**
     * A task's params arrive as a JSON string inside the task object, so they are parsed a second
     * time here.
     */
    private fun JsonObject.params() = JsonParser.parseString(get("params").asString).asJsonObject

    private inline fun <reified T : Fragment> FragmentActivity.page(): T {
        // The lambda's return value only says whether to stop, so the match is carried out through
        // this variable.
        var found: T? = null
        runUntil {
            // Pages are looked for one level down, in the child managers of the activity's
            // fragments, and only a resumed one counts. A page that exists but is not the one
            // shown is skipped until it becomes current.
            found = supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<T>().firstOrNull { it.isResumed }
            found != null
        }
        return found!!
    }

    private fun Fragment.type(text: String) =
        requireView().requireViewById<CommonEditTextLayout>(R.id.etCreativityDescLayout).setText(text)

    private fun FragmentActivity.createNow() {
        // The create button is looked up on the activity, not on a page, so one tap submits
        // whichever page is current.
        requireViewById<View>(R.id.btnCreateNow).performClick()
    }

    @Test
    fun musicAndSoundEffectSubmitTheirPromptAndDurationAndAddATask() {
        stub.signIn(credits = 100)
        MMKVManger.setPrivacyAgree(true)
        // "+" → music, from the main screen
        forwardMainActivity(app, null)
        val main = start(nextStarted()) as FragmentActivity
        main.requireViewById<View>(MainR.id.llTabAdd).performClick()
        // Advances the main looper by a second so the work posted by the tab tap runs and the
        // dialog can be found by its tag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        main.supportFragmentManager.findFragmentByTag("MainAddDialog")!!.requireView().requireViewById<View>(MainR.id.cardHomeMusicCreate).performClick()
        val screen = main.follow { it is CreateAudioActivity } as FragmentActivity
        // TaskService is used below to wait until each submitted task has a result.
        val taskService = ARouter.getInstance().navigation(TaskService::class.java)

        screen.page<CreateMusicFragment>().type("a calm piano by the sea")
        screen.createNow()
        // Music and sound effects both land in category 3 here, so the count goes to 1 and later
        // to 2.
        runUntil { tasks(3).size == 1 }
        val music = tasks(3)[0]
        assertEquals("melremex_text_to_music", music.get("task_type").asString)
        // The duration is never changed in the test, so 30 is the value the music page sends as it
        // opens; pairing the values checks both in one assertion.
        assertEquals("a calm piano by the sea" to 30, music.params().get("prompt").asString to music.params().get("duration").asInt)
        // The second submission starts only after the first task has a result in TaskService.
        runUntil { taskService.getTaskResult(music.get("task_id").asString) != null }

        // Switching the pager to item 1 makes the sound effect page current, which page then waits
        // to see resumed.
        screen.requireViewById<ViewPager2>(R.id.viewPager).currentItem = 1
        screen.page<CreateAudioFragment>().type("rain on a tin roof")
        screen.createNow()
        runUntil { tasks(3).size == 2 }
        // The list is newest first, so index 0 is the sound effect task and index 1 still the
        // music task.
        val sfx = tasks(3)[0]
        assertEquals("melremex_text_to_sfx", sfx.get("task_type").asString)
        // As with music, 5 is the duration sent when the page is left as it opens.
        assertEquals("rain on a tin roof" to 5, sfx.params().get("prompt").asString to sfx.params().get("duration").asInt)
        runUntil { taskService.getTaskResult(sfx.get("task_id").asString) != null }
    }

    @Test
    fun theSoundtrackTabSubmitsTheUploadedVideo() {
        stub.signIn(credits = 100)
        MMKVManger.setPrivacyAgree(true)
        // Position 2 opens the screen straight on the soundtrack page.
        val screen = start(Intent(app, CreateAudioActivity::class.java).putExtra("key_create_audio_position", 2)) as FragmentActivity
        val page = screen.page<CreateVideoAudioFragment>()
        // The content is 2048 bytes counting up from their index, wrapping because toByte keeps
        // only the low eight bits.
        val video = addVideo("holiday.mp4", ByteArray(2048) { it.toByte() }, 8)
        deviceUp()
        page.requireView().requireViewById<View>(R.id.clUploadVideo).performClick()
        // The media picker opened by the upload tap is started, and the stored video is tapped in
        // it.
        start(nextStarted()).tapMedia(video)
        val viewModel = ViewModelProvider(screen)[CreateAudioMainViewModel::class.java]
        // The view model's cloudVideoFileId is empty until the upload ends; the assertion below
        // compares the task's file_id with it.
        runUntil { viewModel.cloudVideoFileId.isNotEmpty() }
        page.type("upbeat summer guitar")
        screen.createNow()
        // Soundtrack tasks are listed under category 2.
        runUntil { tasks(2).size == 1 }
        val soundtrack = tasks(2)[0]
        assertEquals("melremex_video_soundtrack", soundtrack.get("task_type").asString)
        assertEquals(viewModel.cloudVideoFileId, soundtrack.params().get("file_id").asString)
        assertEquals("upbeat summer guitar", soundtrack.params().get("prompt").asString)
    }

    @Test
    fun backWithATypedPromptAsksBeforeLeaving() {
        stub.signIn(credits = 100)
        MMKVManger.setPrivacyAgree(true)
        val screen = start(Intent(app, CreateAudioActivity::class.java)) as FragmentActivity
        screen.page<CreateMusicFragment>().type("a calm piano by the sea")
        // Runs any work posted by the text change before back is pressed.
        shadowOf(Looper.getMainLooper()).idle()
        // onBackPressed is deprecated, hence the suppression.
        @Suppress("DEPRECATION")
        screen.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        // With text typed, back opens the confirm dialog and leaves the screen open.
        assertFalse(screen.isFinishing)
        val dialog = ShadowDialog.getLatestDialog() as CommonDialog
        assertTrue(dialog.isShowing)
        // Confirming in the dialog is what finishes the screen.
        dialog.yesBtn!!.performClick()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun theCountLabelNamesTheUnitOfTheCountChosen() {
        stub.signIn(credits = 100)
        MMKVManger.setPrivacyAgree(true)
        val screen = start(Intent(app, CreateAudioActivity::class.java)) as FragmentActivity
        screen.page<CreateMusicFragment>()
        val tags = screen.requireViewById<RecyclerView>(R.id.rvTags)
        val time = SystemClock.uptimeMillis()
        // A down at (1, 1) followed 50 ms later by an up at the same point is a tap on the first
        // tag.
        tags.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        tags.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, 1f, 1f, 0))
        // the config panel: two pieces of music
        val counts = screen.requireViewById<RecyclerView>(R.id.gvNumOfGen)
        // The list is measured 1080 wide and at most 400 high and laid out by hand, so that its
        // rows exist and getChildAt(1), the second option, is not null.
        counts.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST))
        counts.layout(0, 0, 1080, counts.measuredHeight)
        counts.getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The third label reflects the count chosen: 2 followed by the localised items word.
        assertEquals("2" + app.getString(com.melremex.ai.module.res.R.string.items), (tags.adapter as TagLabelAdapter).currentList[2])
    }
}
