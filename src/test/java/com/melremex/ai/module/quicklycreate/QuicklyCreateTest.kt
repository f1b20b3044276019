/*
 * Drives the quick-create screen under Robolectric against a stub server, reached the way a user
 * reaches it from Home's input box, and checks which task the server receives. Each test calls
 * openFromHome, which resets shared create state, signs in, sets up membership and waits for the
 * prompt to reach the edit box. Picture tests then go through tap, the started picker and
 * tapMedia, and wait for an uploaded file id. submittedTask reads the task back through the stub's
 * admin routes, so each test must submit exactly one task in the category it checks.
 */
package com.melremex.ai.module.quicklycreate

import android.os.Looper
import android.os.SystemClock
import android.app.Activity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.melremex.ai.module.home.widget.HomeInputLayout
import com.melremex.ai.module.common.upload.ExtractMediaFragment
import com.melremex.ai.module.quicklycreate.common.CreateManager
import com.melremex.ai.module.quicklycreate.ui.QuicklyCreateActivity
import com.melremex.ai.module.quicklycreate.ui.uploadImageList
import com.melremex.ai.testing.NavigationRecorder
import com.melremex.ai.testing.StubServerRule
import com.melremex.ai.testing.addPicture
import com.melremex.ai.testing.closeStarted
import com.melremex.ai.testing.deviceUp
import com.melremex.ai.testing.nextStarted
import com.melremex.ai.testing.start
import com.melremex.ai.testing.tapMedia
import com.melremex.ai.module.common.cache.MMKVManger
import com.melremex.ai.module.common.helper.arouter.getAccount
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class QuicklyCreateTest {
    @get:Rule
    val stub = StubServerRule()

    @After
    fun close() = closeStarted()

    /**
     * Polls the main looper until done holds. Each round advances Robolectric's clock by 100 ms so
     * delayed posts run, then sleeps 25 ms of real time so background threads can progress. 400
     * rounds give at most 40 s of looper time. On timeout the message lists the routes navigated
     * so far and the latest toast, which usually shows where the flow stopped.
     */
    private fun runUntil(done: () -> Boolean) {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(25)
        }
        error("timed out; navigated to ${NavigationRecorder.postcards.map { it.path }}, toast ${ShadowToast.getTextOfLatestToast()}")
    }

    /** Quick create as Home's input box opens it with [prompt]. */
    private fun openFromHome(prompt: String): QuicklyCreateActivity {
        // a fresh start: no images or reference kept from an earlier quick create in this process
        uploadImageList = emptyList()
        CreateManager.setCurrReferenceType(null)
        // quick create's video is for members
        MMKVManger.setPrivacyAgree(true)
        stub.signIn()
        stub.admin("/stub/account/vip", """{"mobile":"13800000000","vipType":"BASIC","totalCredits":1000}""")
        // The membership set on the stub is fetched and awaited with runBlocking before any screen
        // opens, so the screen does not race this fetch.
        runBlocking { getAccount().getUserVipInfo(true) }
        // Any set-up activity can host the input layout. Opening it starts the next activity,
        // which start() launches and which is then cast to the quick-create screen.
        val home = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        HomeInputLayout(home).apply { this.prompt = prompt }.open()
        val screen = start(nextStarted()) as QuicklyCreateActivity
        // The prompt reaches the edit box after the screen starts, so every test waits here and
        // begins with the text in place.
        runUntil { screen.binding.edittext.text.toString() == prompt }
        return screen
    }

    /**
     * Lists the fragments in the support fragment manager. The cast throws if the activity is not
     * a FragmentActivity.
     */
    private fun Activity.supportFragments() = (this as FragmentActivity).supportFragmentManager.fragments

    /** Taps the row at adapter [position] of [list], as a finger does. */
    private fun tap(list: RecyclerView, position: Int) {
        // The holder is null for positions not yet bound, so the tap waits until the row exists.
        runUntil { list.findViewHolderForAdapterPosition(position) != null }
        val row = list.findViewHolderForAdapterPosition(position)!!.itemView
        // The touch point is the row's centre in the list's coordinates, since left and top are
        // relative to the list. For example, a row at left 0 with width 300 gives x = 150.
        val x = row.left + row.width / 2f
        val y = row.top + row.height / 2f
        val time = SystemClock.uptimeMillis()
        // A DOWN and then an UP 50 ms later at the same point go through the list's own touch
        // handling as a tap, rather than calling performClick on the row.
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
        // Idles the looper so work posted by the click runs before the caller continues.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The one task of [category] (2 video, 1 photo) the server made: its algorithm and the create body it was made from. */
    /** Picks a new picture in [screen]'s first upload slot. */
    private fun pickAReferencePicture(screen: QuicklyCreateActivity) {
        // A 600x600 picture is added to the device media before slot 0 is tapped. The activity
        // that tap starts is launched, and the new picture is tapped in it.
        val first = addPicture("first.png", 600, 600)
        deviceUp()
        tap(screen.binding.rvUpload, 0)
        start(nextStarted()).tapMedia(first)
    }

    /**
     * Waits until the stub's task list for category holds exactly one task, then fetches that task
     * by id. Returns its task_type and its params string parsed as JSON, which is the create body.
     * The tests use 2 for video tasks and 1 for image tasks.
     */
    private fun submittedTask(category: Int = 2): Pair<String, JsonObject> {
        fun list() = JsonParser.parseString(stub.admin("/v1/skymedia/task?category=$category&page=1&page_size=10")).asJsonObject
        // A second submitted task keeps the count above 1, so the wait times out instead of
        // picking one of the two.
        runUntil { list().get("count").asInt == 1 }
        val id = list().getAsJsonArray("list").single().asJsonObject.get("task_id").asString
        val task = JsonParser.parseString(stub.admin("/v1/skymedia/task/$id")).asJsonObject
        return task.get("task_type").asString to JsonParser.parseString(task.get("params").asString).asJsonObject
    }

    @Test
    fun quickCreateFromHomesInputSubmitsTheTextToVideo() {
        val screen = openFromHome("A red kite over the sea")
        screen.binding.btnCreate.performClick()
        val (type, body) = submittedTask()
        assertEquals("melremex_text_to_video", type)
        assertEquals("A red kite over the sea", body.get("prompt").asString)
    }

    @Test
    fun aReferenceImagePickedInThePickerMakesItAnImageToVideo() {
        val screen = openFromHome("The waves roll in")
        pickAReferencePicture(screen)
        // Both conditions are awaited so that create runs with the uploaded picture already in the
        // list and the button enabled.
        runUntil { screen.uploadImageAdapter.currentList.singleOrNull()?.fileId != null && screen.binding.btnCreate.isClickable }
        screen.binding.btnCreate.performClick()
        val (type, body) = submittedTask()
        assertEquals("melremex_image_to_video", type)
        assertEquals("The waves roll in", body.get("prompt").asString)
        // Only non-emptiness is checked here, because this test does not read the uploaded file's
        // id.
        assertTrue(body.get("first_image_uri").asString.isNotEmpty())
    }

    @Test
    fun aPictureShowsWithoutTheLoadingMarkOnceUploaded() {
        val screen = openFromHome("The waves roll in")
        pickAReferencePicture(screen)
        runUntil { screen.uploadImageAdapter.currentList.singleOrNull()?.fileId != null }
        // the uploaded picture's row, laid out as on a phone
        val list = screen.binding.rvUpload
        // In each round, lays the list out at 1080x300 until row 0's delete icon is visible. The
        // test treats that as the row showing its uploaded state, so the only thing asserted
        // afterwards is the loading mark.
        runUntil {
            list.scrollToPosition(0)
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 300)
            list.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<View>(R.id.ivDelete)?.visibility == View.VISIBLE
        }
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(View.GONE, row.requireViewById<View>(R.id.ivImageLoading).visibility)
    }

    @Test
    fun moreThanTwoImagesAreRefused() {
        val screen = openFromHome("Two frames")
        // Picking starts only once the view model reports model version v2.0.
        runUntil { screen.videoCreateViewModel.currentModelVersionLiveData.value?.version == "v2.0" }
        val list = screen.binding.rvUpload
        for ((index, name) in listOf("first.png", "last.png").withIndex()) {
            val picture = addPicture(name, 600, 600)
            deviceUp()
            // the "+" slot after the images picked so far
            tap(list, index)
            start(nextStarted()).tapMedia(picture)
            // Each round waits until the list holds index + 1 items, all with file ids, so the
            // next "+" slot sits at position index + 1. For example, after the first pick the
            // second tap goes to position 1.
            runUntil { screen.uploadImageAdapter.currentList.size == index + 1 && screen.uploadImageAdapter.currentList.all { it.fileId != null } }
        }
        // with a first and a last frame the "+" slot is gone
        runUntil { list.adapter === screen.uploadImageAdapter }
        assertEquals(2, list.adapter!!.itemCount)
    }

    @Test
    fun aPictureOfTheScenePickedAboveTheAlbumIsTheImageToVideosFirstFrame() {
        // The stub registers a scene picture for home_video_generation and returns its file_id.
        // The picked frame must carry that id unchanged.
        val fileId = JsonParser.parseString(stub.admin("/stub/template/scene", """{"scene":"home_video_generation"}""")).asJsonObject.get("file_id").asString
        val screen = openFromHome("A kite from the scene")
        deviceUp()
        tap(screen.binding.rvUpload, 0)
        val album = start(nextStarted())
        // the scene's pictures stand in a row above the album; a tap picks one, with no upload
        runUntil { album.supportFragments().any { it is ExtractMediaFragment && it.view != null } }
        // The fragment root's first child is taken as the scene row, and that row's first child as
        // the first scene picture. This follows the layout's child order.
        val row = (album.supportFragments().single { it is ExtractMediaFragment }.requireView() as ViewGroup).getChildAt(0) as ViewGroup
        row.getChildAt(0).performClick()
        // No upload happens here, so the adapter's file id must equal the scene's id exactly.
        runUntil { screen.uploadImageAdapter.currentList.singleOrNull()?.fileId == fileId && screen.binding.btnCreate.isClickable }
        screen.binding.btnCreate.performClick()
        val (type, body) = submittedTask()
        assertEquals("melremex_image_to_video", type)
        assertEquals(fileId, body.get("first_image_uri").asString)
    }

    @Test
    fun theImageTabSubmitsATextToImage() {
        val screen = openFromHome("A lighthouse at dusk")
        screen.binding.tvImage.performClick()
        // Tapping the image tab moves the view pager to page 1. Create is pressed only after that,
        // so the image side submits.
        runUntil { screen.binding.viewPager.currentItem == 1 }
        screen.binding.btnCreate.performClick()
        // Image tasks are listed under category 1.
        val (type, body) = submittedTask(category = 1)
        assertEquals("melremex_text_to_image", type)
        assertEquals("A lighthouse at dusk", body.get("prompt").asString)
    }

    @Test
    fun aReferenceImageOnTheImageTabMakesItAReferenceImageToImage() {
        val screen = openFromHome("The same dog in snow")
        screen.binding.tvImage.performClick()
        runUntil { screen.binding.viewPager.currentItem == 1 }
        val dog = addPicture("dog.png", 600, 600)
        deviceUp()
        tap(screen.binding.rvUpload, 0)
        start(nextStarted()).tapMedia(dog)
        runUntil { screen.uploadImageAdapter.currentList.singleOrNull()?.fileId != null && screen.binding.btnCreate.isClickable }
        // The id is read before create so the body's refer_image_uri can be matched against it.
        val fileId = screen.uploadImageAdapter.currentList.single().fileId
        screen.binding.btnCreate.performClick()
        val (type, body) = submittedTask(category = 1)
        assertEquals("melremex_refer_image_to_image", type)
        assertEquals("The same dog in snow", body.get("prompt").asString)
        assertEquals(fileId, body.get("refer_image_uri").asString)
    }
}
