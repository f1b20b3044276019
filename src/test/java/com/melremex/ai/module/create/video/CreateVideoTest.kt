/*
 * Runs the video creation screens end to end against the server rule. A test signs in and sets the
 * membership through admin routes, opens the hub from the main screen or by its route, fills in a
 * tab and presses create. It then reads the task the server made back through admin routes. The
 * rule tests check that paid options or idle mode without premium send the user to the member page
 * with no task made. They also check the back confirmation and that an empty prompt is not sent.
 * Navigation is seen through NavigationRecorder postcards and through the intents started.
 */
package com.melremex.ai.module.create.video

import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.melremex.ai.module.common.cache.MMKVManger
import com.melremex.ai.module.common.helper.arouter.forwardMainActivity
import com.melremex.ai.module.common.service.TaskService
import com.melremex.ai.module.common.widget.input.CommonEditTextLayout
import com.melremex.ai.module.common.glide.CloudStorageUrl
import com.melremex.ai.module.create.video.ui.CreateVideoActivity
import com.melremex.ai.module.create.video.ui.Image2VideoFragment
import com.melremex.ai.module.create.video.ui.ReferenceToVideoFragment
import com.melremex.ai.module.create.video.widget.upload.ReferVideoImgUpload
import com.melremex.ai.testing.NavigationRecorder
import com.melremex.ai.testing.addPicture
import com.melremex.ai.testing.addVideo
import com.melremex.ai.testing.deviceUp
import com.melremex.ai.testing.tapMedia
import com.melremex.ai.module.create.video.widget.taginput.TagEditTextLayout
import com.melremex.ai.module.common.helper.arouter.getAccount
import kotlinx.coroutines.runBlocking
import stubserver.TaskRoutes
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import com.yalantis.ucrop.UCrop
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource
import com.melremex.ai.module.create.video.ui.VideoContinuationActivity
import com.melremex.ai.module.create.video.ui.VideoContinuationFragment
import org.robolectric.shadows.ShadowToast
import com.melremex.ai.module.create.video.ui.Text2VideoFragment
import com.melremex.ai.module.create.video.ui.VideoGenerateMainFragment
import com.melremex.ai.module.main.MainAddDialog
import com.melremex.ai.testing.StubServerRule
import com.melremex.ai.testing.closeStarted
import com.melremex.ai.testing.nextStarted
import com.melremex.ai.testing.start
import com.melremex.ai.testing.recreated
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration
import com.melremex.ai.module.main.R as MainR

@RunWith(RobolectricTestRunner::class)
class CreateVideoTest {
    @get:Rule
    val stub = StubServerRule()

    /**
     * The application context used to route to the main screen.
     */
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun close() = closeStarted()

    /**
     * idleFor moves the looper clock forward by the given amount, 500 ms by default, and runs the
     * tasks that fall due in that window.
     */
    private fun idle(ms: Long = 500) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Runs the app until [done] holds. */
    private fun runUntil(done: () -> Boolean) {
        // Allows up to 400 rounds of 100 ms looper time, about 40 s in all, plus a 25 ms real
        // pause each round. On timeout the message lists the routes visited and the last toast, to
        // show where the flow stopped.
        repeat(400) {
            idle(100)
            if (done()) return
            Thread.sleep(25)
        }
        error("timed out; navigated to ${NavigationRecorder.postcards.map { it.path }}, toast ${ShadowToast.getTextOfLatestToast()}")
    }

    private fun signInWith(credits: Int, vipType: String = "FREE") {
        stub.signIn()
        setMembership(vipType, credits)
    }

    /** Sets the signed-in test account's membership on the server, and the app reads it again. */
    private fun setMembership(vipType: String, credits: Int) {
        // The admin call sets vipType and totalCredits on the server's account record. The refresh
        // call after it is awaited, so the app holds the new values before the test goes on.
        stub.admin("/stub/account/vip", """{"mobile":"13800000000","vipType":"$vipType","totalCredits":$credits}""")
        runBlocking { getAccount().getUserVipInfo(true) }
    }

    /** Starts the next [A] the app starts (the main screen may start others of its own first). */
    private inline fun <reified A : FragmentActivity> startNext(): A {
        // Checks up to five started intents and starts the first one whose component is A. Intents
        // checked before it are taken off and not started.
        repeat(5) {
            val intent = nextStarted()
            if (intent.component!!.className == A::class.java.name) return start(intent) as A
        }
        error("${A::class.java.simpleName} not started")
    }

    /**
     * first throws NoSuchElementException when the hub fragment is not among the activity's
     * fragments.
     */
    private fun FragmentActivity.hub() =
        supportFragmentManager.fragments.first { it is VideoGenerateMainFragment } as VideoGenerateMainFragment

    private inline fun <reified F : Fragment> FragmentActivity.tab(): F {
        // Waits until the tab fragment is resumed in the hub's child manager, so its view exists
        // when it is returned.
        runUntil { hub().childFragmentManager.fragments.any { it is F && it.isResumed } }
        return hub().childFragmentManager.fragments.first { it is F } as F
    }

    /** Taps option [index] of the option group [groupId]. */
    private fun View.choose(groupId: Int, index: Int) =
        ((requireViewById<ViewGroup>(groupId).getChildAt(1) as ViewGroup).getChildAt(index)).performClick()

    /** The stand-in server's task [id]: its algorithm and the create body it was made from. */
    private fun submitted(id: String): Pair<String, JsonObject> {
        // The task's params come back as a JSON string inside the task JSON, so they are parsed a
        // second time.
        val task = JsonParser.parseString(stub.admin("/v1/skymedia/task/$id")).asJsonObject
        return task.get("task_type").asString to JsonParser.parseString(task.get("params").asString).asJsonObject
    }

    /** The one video task the server made, once the app has handed it to the task service. */
    private fun submittedTask(): Pair<String, JsonObject> {
        fun list() = JsonParser.parseString(stub.admin("/v1/skymedia/task?category=2&page=1&page_size=10")).asJsonObject
        // Waits for two things: exactly one listed task, and a navigation to the main screen. Only
        // after that does it wait for the task service's record map to hold that task id.
        runUntil { list().get("count").asInt == 1 && NavigationRecorder.postcards.any { it.path == "/module_main/main_activity" } }
        val id = list().getAsJsonArray("list").single().asJsonObject.get("task_id").asString
        runUntil { taskService().getTaskRecordCollect().value.containsKey(id) }
        return submitted(id)
    }

    /**
     * The TaskService instance comes from its ARouter route.
     */
    private fun taskService() = ARouter.getInstance().build("/module_task/task_service").navigation() as TaskService

    @Test
    fun plusVideoOpensTheHubAndTextToVideoSubmitsTheUsersChoicesAsATask() {
        signInWith(credits = 1000)
        MMKVManger.setPrivacyAgree(true)
        forwardMainActivity(app, null)
        val main = start(nextStarted()) as FragmentActivity
        main.requireViewById<View>(MainR.id.llTabAdd).performClick()
        idle()
        // Tapping the add tab shows MainAddDialog under the tag "MainAddDialog", which is where
        // the video entry lives.
        val menu = main.supportFragmentManager.findFragmentByTag("MainAddDialog") as MainAddDialog
        menu.requireView().requireViewById<View>(MainR.id.viewVideoGenerate).performClick()
        val hub = startNext<CreateVideoActivity>()
        // Page 1 of the hub's pager is the text-to-video tab.
        hub.hub().binding.viewPager.currentItem = 1
        val text = hub.tab<Text2VideoFragment>()
        val view = text.requireView()
        view.requireViewById<CommonEditTextLayout>(R.id.etCreativityDescLayout).setText("A red kite over the sea")
        // Ratio option 1 is expected to be 16:9, and the resolution stays at its first option,
        // 720p.
        view.choose(R.id.ratioGroup, 1)
        idle()
        view.requireViewById<View>(R.id.btnCreateNow).performClick()
        val task = submittedTask()
        assertEquals("melremex_text_to_video", task.first)
        assertEquals("A red kite over the sea", task.second.get("prompt").asString)
        assertEquals("16:9" to "720p", task.second.get("ratio").asString to task.second.get("resolution").asString)
        // the creation took its estimate off the balance
        val estimate = JsonObject().apply { addProperty("alg_code", task.first); addProperty("params", task.second.toString()) }
        val cost = JsonParser.parseString(stub.admin("/v1/skymedia/ai/point-calculate", estimate.toString())).asJsonObject.get("cost").asInt
        assertTrue(cost > 0)
        assertEquals(1000 - cost, runBlocking { getAccount().getUserVipInfo(true) }.vipInfo!!.totalCredits)
    }

    /** A 400x300 PNG in the app's cache, for the picker to hand over. */
    /** The hub opened by its route, on the tab the route's `position` names. */
    private fun openHub(position: Int): CreateVideoActivity {
        MMKVManger.setPrivacyAgree(true)
        // The position extra selects the starting tab, and startNext then starts the hub intent
        // this navigation produced.
        ARouter.getInstance().build("/module_create_video/create_video_activity").withInt("position", position).navigation()
        return startNext<CreateVideoActivity>()
    }

    @Test
    fun theCameraMovementsSheetClosesWhenTheScreenIsRecreated() {
        signInWith(credits = 1000)
        val hub = openHub(1)
        hub.tab<Text2VideoFragment>().requireView().requireViewById<View>(R.id.callMeasureContainer).performClick()
        runUntil { hub.supportFragmentManager.findFragmentByTag("image2VideoCameraControlBottomSheetDialog") != null }
        // recreated gives back the new activity instance. The bottom sheet fragment must not be
        // restored in it.
        val again = hub.recreated()
        assertNull(again.supportFragmentManager.findFragmentByTag("image2VideoCameraControlBottomSheetDialog"))
    }

    @Test
    fun theHubOpensOnTheTabTheRoutesPositionNames() {
        signInWith(credits = 1000)
        assertEquals(2, openHub(2).hub().binding.viewPager.currentItem)
    }

    @Test
    fun imageToVideoUploadsTheFirstFrameAndSubmitsItsFileId() {
        signInWith(credits = 1000)
        val hub = openHub(0)
        val view = hub.tab<Image2VideoFragment>().requireView()
        val first = addPicture("first.png", 400, 300)
        deviceUp()
        view.requireViewById<View>(R.id.imageUploadDefaultContainer).performClick()
        start(nextStarted()).tapMedia(first)
        // The create button becomes clickable only once the picked frame is uploaded.
        runUntil { view.requireViewById<View>(R.id.btnCreateNow).isClickable }
        view.requireViewById<CommonEditTextLayout>(R.id.etCreativityDescLayout).setText("The waves roll in")
        view.requireViewById<View>(R.id.btnCreateNow).performClick()
        val (type, body) = submittedTask()
        assertEquals("melremex_image_to_video", type)
        assertEquals("The waves roll in", body.get("prompt").asString)
        // The submitted first_image_uri must resolve through CloudStorageUrl to non-empty content.
        assertTrue(CloudStorageUrl(body.get("first_image_uri").asString).toURL().readBytes().isNotEmpty())
    }

    @Test
    fun anUploadedFirstFrameKeepsItsShapeInThePreview() {
        signInWith(credits = 1000)
        val view = openHub(0).tab<Image2VideoFragment>().requireView()
        val first = addPicture("wide.png", 400, 300)
        deviceUp()
        view.requireViewById<View>(R.id.imageUploadDefaultContainer).performClick()
        start(nextStarted()).tapMedia(first)
        val preview = view.requireViewById<View>(R.id.ivImageUploadLeftPreview)
        runUntil { preview.layoutParams.width > 0 && preview.layoutParams.height > 0 }
        // 400/300 is about 1.33. The preview's width-to-height ratio must match it to within 0.05.
        assertEquals(400f / 300f, preview.layoutParams.width.toFloat() / preview.layoutParams.height, 0.05f)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theLastFramePickedIsCutToTheFirstFramesRatio() {
        signInWith(credits = 1000)
        val view = openHub(0).tab<Image2VideoFragment>().requireView()
        val first = addPicture("first.png", 400, 300)
        val last = addPicture("last.png", 300, 300)
        deviceUp()
        view.requireViewById<View>(R.id.imageUploadDefaultContainer).performClick()
        start(nextStarted()).tapMedia(first)
        runUntil { view.requireViewById<View>(R.id.btnCreateNow).isClickable }
        deviceUp()
        view.requireViewById<View>(R.id.llImageUploadRightAddTailFrame).performClick()
        val picker = start(nextStarted())
        picker.tapMedia(last)
        // The picker starts the cropper for a result, so the wait ends once that intent is queued.
        runUntil { shadowOf(picker).peekNextStartedActivityForResult() != null }
        val cropper = start(shadowOf(picker).nextStartedActivityForResult.intent)
        val cut = BitmapFactory.decodeFile(UCrop.getOutput(shadowOf(cropper).resultIntent)!!.path)
        // The 300x300 last frame is cut to the first frame's 400:300 shape, keeping the width at
        // 300 and making the height 300 * 3 / 4 = 225.
        assertEquals(300 to 225, cut.width to cut.height)
    }

    @Test
    fun referenceToVideoSubmitsTheUploadedSubjectImage() {
        signInWith(credits = 1000)
        val hub = openHub(2)
        val view = hub.tab<ReferenceToVideoFragment>().requireView()
        val subject = addPicture("subject.png", 400, 300)
        deviceUp()
        view.requireViewById<ReferVideoImgUpload>(R.id.firstSubjectContainer)
            .requireViewById<View>(R.id.clDefaultUploadContainer).performClick()
        start(nextStarted()).tapMedia(subject)
        // The prompt gains a tag once the subject image is uploaded, and that tag is what puts
        // "[[@img1]]" into the submitted prompt.
        runUntil { view.requireViewById<TagEditTextLayout>(R.id.etCreativityDescLayout).hasTag() }
        view.requireViewById<View>(R.id.btnCreateNow).performClick()
        val (type, body) = submittedTask()
        assertEquals("melremex_refer_image_to_video", type)
        val image = body.getAsJsonArray("images").single().asJsonObject
        assertTrue(CloudStorageUrl(image.get("uri").asString).toURL().readBytes().isNotEmpty())
        assertTrue(body.get("prompt").asString.contains("[[@img1]]"))
    }

    @Test
    fun continuationUploadsTheVideoAndSubmitsItsFileId() {
        signInWith(credits = 1000)
        MMKVManger.setPrivacyAgree(true)
        val clip = addVideo("clip.mp4", ByteArray(4096) { it.toByte() }, 5)
        val source = DataSource.toDataSource(clip)
        // The clip's duration, size and MIME type are registered for its data source, so the
        // metadata retriever reports a 5000 ms, 1280x720 MP4.
        mapOf(MediaMetadataRetriever.METADATA_KEY_DURATION to "5000", MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH to "1280",
            MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT to "720", MediaMetadataRetriever.METADATA_KEY_MIMETYPE to "video/mp4")
            .forEach { (key, value) -> ShadowMediaMetadataRetriever.addMetadata(source, key, value) }
        ARouter.getInstance().build("/module_create_video/video_continuation_activity").navigation()
        val activity = startNext<VideoContinuationActivity>()
        idle()
        runUntil { activity.supportFragmentManager.fragments.any { it is VideoContinuationFragment } }
        val view = activity.supportFragmentManager.fragments.first { it is VideoContinuationFragment }.requireView()
        deviceUp()
        view.requireViewById<View>(R.id.imageUploadDefaultContainer).performClick()
        start(nextStarted()).tapMedia(clip)
        // The create button's alpha reaching 1 is the sign here that the video is ready.
        runUntil { view.requireViewById<View>(R.id.btnCreateNow).alpha == 1f }
        view.requireViewById<CommonEditTextLayout>(R.id.etCreativityDescLayout).setText("And then it rains")
        idle(1000)
        view.requireViewById<View>(R.id.btnCreateNow).performClick()
        val (type, body) = submittedTask()
        assertEquals("melremex_video_to_video", type)
        assertEquals("And then it rains", body.get("prompt").asString)
        // The uploaded video must be served back byte for byte as the local clip.
        assertArrayEquals(File(clip).readBytes(), CloudStorageUrl(body.get("video_uri").asString).toURL().readBytes())
    }

    // The rules

    @Test
    fun fullHdOrMoreThanOneVideoNeedsAMembershipAndTheBuyPageOpensInstead() {
        signInWith(credits = 1000)
        val view = openHub(1).tab<Text2VideoFragment>().requireView()
        view.requireViewById<CommonEditTextLayout>(R.id.etCreativityDescLayout).setText("A red kite")
        // Each paid option is tried on its own: option 1 of the resolution group and option 1 of
        // the count group. Both are reset to option 0 afterwards.
        for ((group, option) in listOf(R.id.resolutionGroup to 1, R.id.generateCount to 1)) {
            // Clearing the postcards makes the wait below see only this round's navigation.
            NavigationRecorder.postcards.clear()
            view.choose(group, option)
            view.requireViewById<View>(R.id.btnCreateNow).performClick()
            runUntil { NavigationRecorder.postcards.any { it.path == "/module_member/member_activity" } }
            view.choose(group, 0)
            idle(1000)
        }
        // After both rounds the server must hold no unfinished task in category 2.
        assertEquals(0, TaskRoutes.unfinished(stub.server, 2))
    }

    @Test
    fun idleModeIsForPremiumOnly() {
        // A BASIC account with no credits turns on idle mode, which should send the user to the
        // member page instead of making a task.
        signInWith(credits = 0, vipType = "BASIC")
        val view = openHub(1).tab<Text2VideoFragment>().requireView()
        view.requireViewById<CommonEditTextLayout>(R.id.etCreativityDescLayout).setText("A red kite")
        view.requireViewById<CompoundButton>(R.id.switchFreeTask).isChecked = true
        view.requireViewById<View>(R.id.btnCreateNow).performClick()
        runUntil { NavigationRecorder.postcards.any { it.path == "/module_member/member_activity" } }
        assertEquals(0, TaskRoutes.unfinished(stub.server, 2))
        // a premium account's idle task is made, and costs no credits
        setMembership("PREMIUM", 0)
        idle(1000)
        view.requireViewById<View>(R.id.btnCreateNow).performClick()
        // The submitted body marks the task with idle set to 2.
        assertEquals(2, submittedTask().second.get("idle").asInt)
    }

    @Test
    fun leavingAsksForConfirmationOnlyWhenSomethingWasEntered() {
        signInWith(credits = 1000)
        val hub = openHub(1)
        val view = hub.tab<Text2VideoFragment>().requireView()
        val back = hub.hub().binding.videoGenerateToolbar.requireViewById<View>(R.id.btBack)
        view.requireViewById<CommonEditTextLayout>(R.id.etCreativityDescLayout).setText("A red kite")
        back.performClick()
        idle()
        // With a prompt entered, pressing back shows a dialog and the hub stays open.
        assertTrue(ShadowDialog.getLatestDialog()!!.isShowing)
        assertFalse(hub.isFinishing)
        ShadowDialog.getLatestDialog()!!.dismiss()
        view.requireViewById<CommonEditTextLayout>(R.id.etCreativityDescLayout).setText("")
        back.performClick()
        // With the prompt cleared, back finishes the hub at once, with no dialog and no looper
        // idle.
        assertTrue(hub.isFinishing)
    }

    @Test
    fun anEmptyPromptIsNotSubmitted() {
        signInWith(credits = 1000)
        val view = openHub(1).tab<Text2VideoFragment>().requireView()
        // No prompt is entered before create is pressed. Two seconds of looper time pass before
        // the server is checked for tasks.
        view.requireViewById<View>(R.id.btnCreateNow).performClick()
        idle(2000)
        assertEquals(0, TaskRoutes.unfinished(stub.server, 2))
    }
}
