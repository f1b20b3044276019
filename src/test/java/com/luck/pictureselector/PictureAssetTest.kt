/*
 * Robolectric tests that drive the picture picker against a stub server as a user would: a caller
 * screen or the video creator opens it, a tab and a row of its list are tapped, and the outcome is
 * checked in callbacks, view models and on the server. Robolectric does not launch started
 * activities by itself, so the tests start the intents the app asked for and hand results back
 * with receiveResult. The list helpers lay the RecyclerView out at a fixed size so that its rows
 * exist.
 */
package com.luck.pictureselector

import android.os.SystemClock
import android.widget.EditText
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.luck.pictureselector.ui.assets.PictureCreateWorkFragment
import com.melremex.ai.module.character.ui.CharacterFragment
import com.luck.picture.lib.service.PictureSelectOptions
import com.melremex.ai.module.common.cache.MMKVManger
import com.melremex.ai.module.common.glide.CloudStorageUrl
import com.melremex.ai.module.common.upload.CommonMediaUploadHelper
import com.melremex.ai.module.common.upload.UploadTrackData
import com.melremex.ai.module.common.upload.delegate.Photo2PhotoUploadDelegate
import com.melremex.ai.module.common.upload.delegate.UploadResult
import com.melremex.ai.module.create.video.ui.CreateVideoActivity
import com.melremex.ai.module.create.video.ui.ReferenceToVideoFragment
import com.melremex.ai.module.create.video.vm.ReferenceToVideoViewModel
import com.melremex.ai.module.photo.ui.viewmodel.CreatePhotoViewModel
import com.melremex.ai.module.task.ui.viewmodel.TaskResultViewModel
import com.melremex.ai.testing.addPicture
import com.melremex.ai.testing.tapMedia
import com.melremex.ai.testing.StubServerRule
import com.melremex.ai.testing.closeStarted
import com.melremex.ai.testing.deviceUp
import com.melremex.ai.testing.nextStarted
import com.melremex.ai.testing.runLooperUntil
import com.melremex.ai.testing.start
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.TaskRoutes
import java.net.URL
import com.melremex.ai.module.create.video.R as VideoR
import com.melremex.ai.module.photo.R as PhotoR

@RunWith(RobolectricTestRunner::class)
class PictureAssetTest {
    @get:Rule
    val stub = StubServerRule()

    /** The caller's screen, which ends with the test as the others do. */
    private val caller = Robolectric.buildActivity(AppCompatActivity::class.java)

    @After
    fun close() {
        // A test that fails before setup() leaves the caller uncreated; the check skips its
        // teardown in that case, so only a created screen is destroyed.
        if (caller.get().lifecycle.currentState.isAtLeast(androidx.lifecycle.Lifecycle.State.CREATED)) caller.pause().stop().destroy()
        closeStarted()
    }

    /**
     * Shared arguments for every wait here except startedNext, which passes its own.
     */
    private fun runUntil(done: () -> Boolean) = runLooperUntil(200, 200, 10, done)

    /** The picker's own tab [index] below its grid, tapped as a user does. */
    private fun FragmentActivity.openTab(index: Int) {
        // single() fails unless exactly one TabLayout sits directly in the content view; its first
        // child holds the tab views, so index 1 is the second tab.
        val tabs = requireViewById<ViewGroup>(android.R.id.content).let { content ->
            (0 until content.childCount).map { content.getChildAt(it) }.filterIsInstance<TabLayout>().single()
        }
        (tabs.getChildAt(0) as ViewGroup).getChildAt(index).performClick()
    }

    /** The first row of the list [id] in the shown [F], once it has one. */
    private inline fun <reified F : Fragment> FragmentActivity.firstRow(id: Int): Pair<RecyclerView, View> {
        lateinit var list: RecyclerView
        runUntil {
            // Searches the top-level fragments and one level of their children; returning false
            // keeps waiting until an F has a view.
            val fragment = supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
                .firstOrNull { it is F && it.view != null } ?: return@runUntil false
            list = fragment.requireView().requireViewById(id)
            // An exact 1080 by 2000 measure and layout each round makes the RecyclerView create
            // rows, so childCount grows once data arrives; later waits lay the list out again for
            // the same reason.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 2000)
            list.childCount > 0
        }
        // list was set in the round that ended the wait.
        return list to list.getChildAt(0)
    }

    /** A tap on [row] of [list], as the finger gives it. */
    private fun tap(list: RecyclerView, row: View) {
        // left and top are in the list's coordinates, so this is the row's center as the list sees
        // it; a row spanning 0..1080 gives x = 540.
        val x = row.left + row.width / 2f
        val y = row.top + row.height / 2f
        val time = SystemClock.uptimeMillis()
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        // A real down/up pair, with the up 50 ms after the down, goes through the list's touch
        // handling and stays well short of a long press.
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
    }

    /** Signs in with one finished text-to-image; returns its picture as the server keeps it. */
    private fun aCreation(): ByteArray {
        stub.signIn()
        val taskId = TaskRoutes.addTask(stub.server, 1, "melremex_text_to_image", JsonObject().apply { addProperty("prompt", "rain") })
        val detail = TaskResultViewModel()
        // Each round requests the detail again and reads the latest value, until the status reads
        // 3.
        runUntil { detail.getTaskDetail(taskId); detail.taskDetailsLiveData.value?.taskStatus == 3 }
        // The !! calls fail the test at once if the detail lacks infos or an asset.
        return URL(detail.taskDetailsLiveData.value!!.taskInfos!![0].assetInfo!!.downloadUrl).readBytes()
    }

    /** Taps the first creation in the asset tab of the picker the caller opened. */
    private fun pickFirstCreation(): FragmentActivity {
        val picker = start(nextStarted()) as FragmentActivity
        picker.openTab(1)
        val (list, row) = picker.firstRow<PictureCreateWorkFragment>(com.luck.pictureselector.R.id.rv)
        tap(list, row)
        return picker
    }

    @Test
    fun aCreationPickedInTheAssetTabIsUploadedForTheCaller() {
        val made = aCreation()
        caller.setup()
        deviceUp()
        var uploaded: UploadResult? = null
        // onUploadResult stores the result so that the wait below can end.
        CommonMediaUploadHelper(caller.get(), UploadTrackData("test"), delegate = Photo2PhotoUploadDelegate(), onUploadResult = { uploaded = it })
            .uploadMedia()
        val picker = pickFirstCreation()
        runUntil { uploaded != null }
        assertTrue(picker.isFinishing)
        assertTrue(uploaded!!.isSuccessful)
        // Byte equality shows that the stored upload is exactly the creation's picture.
        assertArrayEquals(made, CloudStorageUrl(uploaded!!.fileId).toURL().readBytes())
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aCreationTheCallerRefusesIsNotPickedFromTheAssetTab() {
        aCreation()
        caller.setup()
        deviceUp()
        var started: String? = null
        // started records the source of any upload start; null at the end shows that none began
        // under the jpeg-only options below.
        CommonMediaUploadHelper(caller.get(), UploadTrackData("test"), delegate = Photo2PhotoUploadDelegate(), onStartUpload = { src, _, _ -> started = src })
            .uploadMedia(options = PictureSelectOptions(supportMimeTypes = listOf("jpeg")))
        val picker = pickFirstCreation()
        // Waits for any toast, then checks that its text is the format error.
        runUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(caller.get().getString(com.melremex.ai.module.res.R.string.invalid_image_format), ShadowToast.getTextOfLatestToast())
        assertFalse(picker.isFinishing)
        assertNull(started)
    }

    /** The characters the library keeps on the server. */
    private fun characters() = JsonParser.parseString(stub.admin("/v1/skymedia/actor/list", """{"page":1,"page_size":50}"""))
        .asJsonObject.getAsJsonArray("list").map { it.asJsonObject }

    /** The activity the app starts next, once it does (an upload and its recognition may come first). */
    private fun startedNext(): android.content.Intent {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // peek leaves the intent queued until one appears; nextStartedActivity then takes it off
        // the queue.
        runLooperUntil(600, 500, 20) { app.peekNextStartedActivity() != null }
        return app.nextStartedActivity
    }

    @Test
    fun aCharacterAddedAndRenamedInTheCharacterTabIsPickedForTheSubject() {
        stub.signIn()
        MMKVManger.setPrivacyAgree(true)
        ARouter.getInstance().build("/module_create_video/create_video_activity").withInt("position", 2).navigation()
        // the creator the route opens (past what the app may start meanwhile)
        var screen: CreateVideoActivity? = null
        // Takes started intents one by one, dropping those not for CreateVideoActivity, until the
        // creator is started.
        while (screen == null) nextStarted().takeIf { it.component!!.className == CreateVideoActivity::class.java.name }?.let { screen = start(it) as CreateVideoActivity }
        lateinit var creator: ReferenceToVideoFragment
        // Waits for a resumed ReferenceToVideoFragment among the creator's child fragments, so
        // that its view is ready.
        runUntil {
            screen!!.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .filterIsInstance<ReferenceToVideoFragment>().firstOrNull { it.isResumed }?.also { creator = it } != null
        }
        val path = addPicture("hero.png", 400, 600)
        deviceUp()
        // Tapping the first subject's empty upload slot makes the creator ask for the picker.
        creator.requireView().requireViewById<View>(VideoR.id.firstSubjectContainer)
            .requireViewById<View>(VideoR.id.clDefaultUploadContainer).performClick()
        val picker = start(nextStarted()) as FragmentActivity
        picker.openTab(2)
        // the add entry: a picture of one character, uploaded and recognized, kept under the name given
        val (list, entry) = picker.firstRow<CharacterFragment>(PhotoR.id.rvCharacters)
        // The view model scoped to the CharacterFragment; waiting for its characters keeps the add
        // tap until after the library loads.
        val library = ViewModelProvider(picker.supportFragmentManager.fragments.filterIsInstance<CharacterFragment>().single())[CreatePhotoViewModel::class.java]
        runUntil { library.charactersLiveData.value != null }
        entry.requireViewById<View>(PhotoR.id.llAddCharacter).performClick()
        deviceUp()
        start(nextStarted()).tapMedia(path)
        // The add screen's intent is kept so that its result can be sent back to the picker.
        val add = startedNext()
        val adding = start(add)
        adding.requireViewById<EditText>(PhotoR.id.etCharacterName).setText("Hero")
        adding.requireViewById<View>(PhotoR.id.btnSave).performClick()
        runUntil { adding.isFinishing }
        // Robolectric does not pass a finished activity's result back by itself, so it is handed
        // to the picker, here with null data.
        shadowOf(picker).receiveResult(add, shadowOf(adding).resultCode, null)
        // Two rows after the reload: the add entry and the new character.
        runUntil { list.layout(0, 0, 1080, 2000); list.childCount == 2 }
        assertEquals("Hero", characters().single().get("name").asString)
        // a long press previews it: renamed there
        list.getChildAt(1).performLongClick()
        val preview = startedNext()
        val previewing = start(preview)
        previewing.requireViewById<EditText>(PhotoR.id.etCharacterName).setText("Captain")
        previewing.requireViewById<View>(PhotoR.id.btnSave).performClick()
        runUntil { previewing.isFinishing }
        // The preview's result goes back with its data, unlike the add result.
        shadowOf(picker).receiveResult(preview, shadowOf(previewing).resultCode, shadowOf(previewing).resultIntent)
        // Still exactly one character after the rename, so saving from the preview updated it
        // rather than adding another.
        val kept = characters().single()
        assertEquals("Captain", kept.get("name").asString)
        // a tap picks it: the subject is the character's picture
        runUntil { list.layout(0, 0, 1080, 2000); list.childCount == 2 }
        list.getChildAt(1).performClick()
        val subject = ViewModelProvider(creator)[ReferenceToVideoViewModel::class.java]
        // Waits until the creator's view model holds the first subject, whose uri must be the kept
        // character's file id.
        runUntil { subject.subjectImage1 != null }
        assertTrue(picker.isFinishing)
        assertEquals(kept.get("file_id").asString, subject.subjectImage1!!.uri)
    }
}
