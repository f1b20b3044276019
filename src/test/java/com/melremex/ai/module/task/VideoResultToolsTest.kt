/*
 * Opens a finished text-to-video's result screen against the rule's server and drives its tools,
 * share sheet, download choices, prompt dialog and "more" menu. openFinishedVideo does the shared
 * setup: it creates the task, hands it to TaskService, polls a TaskResultViewModel until status 3,
 * then routes to the result activity with that detail and index 0, the way the Task tab's row
 * does. Each effect is checked where it lands: new tasks and saved prompts through the server's
 * admin routes, navigation through NavigationRecorder, WeChat messages through IWXAPI.sent, and
 * view-model state on the screen itself. Dialogs are found by fragment tag or as the latest shown
 * dialog, and they are laid out before their rows can be clicked.
 */
package com.melremex.ai.module.task

import android.app.AlertDialog
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.melremex.ai.module.audio.ui.CreateAudioActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.melremex.ai.module.common.service.TaskService
import com.melremex.ai.module.common.ui.dialog.ReportDialog
import com.melremex.ai.module.task.dialog.DownloadDialog
import com.melremex.ai.module.task.dialog.MoreActionDialog
import com.melremex.ai.module.task.dialog.PromptDetailsDialog
import com.melremex.ai.module.task.dialog.UpscaleDialog
import com.melremex.ai.module.task.ui.result.VideoTaskResultActivity
import com.melremex.ai.module.task.ui.viewmodel.TaskResultViewModel
import com.melremex.ai.testing.NavigationRecorder
import com.melremex.ai.testing.StubServerRule
import com.melremex.ai.testing.closeStarted
import com.melremex.ai.testing.nextStarted
import com.melremex.ai.testing.runLooperUntil
import com.melremex.ai.testing.start
import com.melremex.ai.testing.recreated
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import stubserver.TaskRoutes
import com.melremex.ai.module.res.R as ResR

/** A finished video's result screen: its tools, its prompt and its "more" menu, against the server. */
@RunWith(RobolectricTestRunner::class)
class VideoResultToolsTest {
    @get:Rule
    val stub = StubServerRule()

    @After
    fun close() = closeStarted()

    private fun runUntil(done: () -> Boolean) = runLooperUntil(300, 300, 10, done)

    /**
     * Gives a view an exact 1080 by 2400 size and lays it out, so RecyclerViews inside create
     * their children and isShown reflects a real layout.
     */
    private fun View.layOut() {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 2400)
    }

    /** A finished text-to-video of [prompt], its result screen opened as the Task tab's row opens it. */
    private fun openFinishedVideo(prompt: String): VideoTaskResultActivity {
        stub.signIn(credits = 100)
        val taskId = TaskRoutes.addTask(stub.server, 2, "melremex_text_to_video", JsonObject().apply { addProperty("prompt", prompt) })
        ARouter.getInstance().navigation(TaskService::class.java).addTask(taskId, 2)
        val detail = TaskResultViewModel()
        // getTaskDetail is called again on every pass until the fetched status is 3, so the entity
        // passed on is the finished one.
        runUntil { detail.getTaskDetail(taskId); detail.taskDetailsLiveData.value?.taskStatus == 3 }
        // ARG_ENTITY carries the whole finished detail and ARG_INDEX 0 selects its first result.
        ARouter.getInstance().build("/module_task/video_result_activity")
            .withSerializable("ARG_ENTITY", detail.taskDetailsLiveData.value).withInt("ARG_INDEX", 0).navigation()
        // Other intents may be started before the result activity, so started intents are skipped
        // until one names VideoTaskResultActivity.
        val screen = start(generateSequence { nextStarted() }.first { it.component!!.className == VideoTaskResultActivity::class.java.name }) as VideoTaskResultActivity
        // The decor view is laid out first, and the screen is returned only once its view model
        // holds a current result.
        screen.window.decorView.layOut()
        runUntil { screen.viewModel.curTaskInfo != null }
        return screen
    }

    /**
     * Lists the first ten category-2 tasks from the server's admin route; the tests count new
     * tasks in it by task_type.
     */
    private fun tasks(): List<JsonObject> =
        JsonParser.parseString(stub.admin("/v1/skymedia/task?category=2&page=1&page_size=10")).asJsonObject
            .getAsJsonArray("list").map { it.asJsonObject }

    private fun VideoTaskResultActivity.more(action: Int) {
        // Each call opens the menu anew, clicks the row whose text equals the action's string, and
        // returns without waiting for the action's effect.
        requireViewById<View>(R.id.ivMore).performClick()
        runUntil { supportFragmentManager.fragments.any { it is MoreActionDialog } }
        // the menu opened last: the one a choice closed may not have left the fragment manager yet
        val rows = supportFragmentManager.fragments.filterIsInstance<MoreActionDialog>().last().requireDialog().requireViewById<RecyclerView>(R.id.rvList)
        // The row list is laid out again on every pass until it has children, since rows appear
        // only after layout.
        runUntil { rows.layOut(); rows.childCount > 0 }
        (0 until rows.childCount).map { rows.getChildAt(it) as TextView }.first { it.text == getString(action) }.performClick()
    }

    /** Checks the first choice of the latest choice dialog and submits it. */
    private fun chooseFirstAndSubmit() {
        // Waits until the latest dialog is a showing AlertDialog; the cast below throws if some
        // other dialog is on top.
        runUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // A fresh row view from the adapter is passed with position 0 and id 0, which checks the
        // first choice; the positive button then submits it.
        dialog.listView.performItemClick(dialog.listView.adapter.getView(0, null, dialog.listView), 0, 0)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
    }

    @Test
    fun upscaleAndRegenerateMakeNewTasks() {
        val screen = openFinishedVideo("waves")
        // The enhancer opens UpscaleDialog, where the first ratio option is chosen before
        // confirming.
        screen.requireViewById<View>(R.id.tvVideoEnhancer).performClick()
        runUntil { screen.supportFragmentManager.findFragmentByTag("UpscaleDialog") != null }
        val upscale = screen.supportFragmentManager.findFragmentByTag("UpscaleDialog") as UpscaleDialog
        val ratios = upscale.requireDialog().requireViewById<ViewGroup>(R.id.gvRatio)
        // The ratio group is laid out again until it has an option to click.
        runUntil { ratios.layOut(); ratios.childCount > 0 }
        (ratios as? RecyclerView)?.getChildAt(0)?.performClick() ?: ratios.getChildAt(0).performClick()
        upscale.requireDialog().requireViewById<View>(R.id.btnSure).performClick()
        // Success shows up as a new task of the super-resolution type on the server.
        runUntil { tasks().any { it.get("task_type").asString == "melremex_video_super_resolution" } }

        screen.requireViewById<View>(R.id.tvRegenerate).performClick()
        // Regenerate must create a second text-to-video task, after which the result screen
        // finishes itself.
        runUntil { tasks().count { it.get("task_type").asString == "melremex_text_to_video" } == 2 }
        runUntil { screen.isFinishing }
    }

    @Test
    fun theVideoResultShowsItsToolsAndNoPhotoTools() {
        val screen = openFinishedVideo("waves")
        // Laid out again so isShown reflects each tool's current visibility.
        screen.window.decorView.layOut()
        val shown = { ids: List<Int> -> ids.map { screen.requireViewById<View>(it).isShown } }
        // Video tools must be shown and photo-only tools hidden; isShown is false when the view or
        // any ancestor is not visible.
        assertEquals(listOf(true, true), shown(listOf(R.id.tvEdit, R.id.tvVideoContinueWriting)))
        assertEquals(listOf(false, false, false), shown(listOf(R.id.tvImageToVideo, R.id.tvPartialRedraw, R.id.tvRefCreatePhoto)))
    }

    @Test
    fun editAgainExtendAndSoundtrackOpenTheirCreators() {
        val screen = openFinishedVideo("waves")
        // Cleared so that only the routes of the three tools below are recorded.
        NavigationRecorder.postcards.clear()
        for (tool in listOf(R.id.tvEdit, R.id.tvVideoContinueWriting, R.id.tvVideoSoundtrack)) {
            screen.requireViewById<View>(tool).performClick()
            // Only the first wait can block, since the list stays non-empty afterwards; the
            // distinct paths below must still show all three routes in click order.
            runUntil { NavigationRecorder.postcards.isNotEmpty() }
        }
        assertEquals(listOf("/module_create_video/create_video_activity", "/module_create_video/video_continuation_activity",
            "/module_ai_audio/create_audio_activity"), NavigationRecorder.postcards.map { it.path }.distinct())
        // the audio creator gets the video through its route's fields and opens on the soundtrack tab
        val audio = start(generateSequence { nextStarted() }.first { it.component!!.className == CreateAudioActivity::class.java.name })
        // The audio creator is started from the recorded intents and laid out so its pager can
        // settle.
        audio.window.decorView.layOut()
        val pager = audio.requireViewById<ViewPager2>(com.melremex.ai.module.audio.R.id.viewPager)
        // The pager has to reach index 2 with no click from the test.
        runUntil { pager.currentItem == 2 }
    }

    @Test
    fun theShareToWeChatSendsTheResultsLink() {
        val screen = openFinishedVideo("waves")
        // The number of WeChat requests sent before sharing, so the wait below can spot a new one.
        val sent = IWXAPI.sent.size
        screen.requireViewById<View>(R.id.btnShare).performClick()
        // Returns the first row of the share dialog's list, or null until the dialog and its rows
        // exist.
        val first = { ShadowDialog.getLatestDialog()?.findViewById<RecyclerView>(com.melremex.ai.module.common.R.id.rvList)?.getChildAt(0) }
        runUntil { first() != null }
        first()!!.performClick()
        runUntil { IWXAPI.sent.size > sent }
        val link = screen.viewModel.shareUrl.value!!.second
        // The page URL of the last sent message must equal the second value of the view model's
        // shareUrl pair.
        assertEquals(link, (IWXAPI.sent.last().message!!.mediaObject as WXWebpageObject).webpageUrl)
    }

    @Test
    fun theWatermarkFreeDownloadAsksANonMemberToBuyMembership() {
        val screen = openFinishedVideo("waves")
        NavigationRecorder.postcards.clear()
        // The media-read permissions are granted before the download click.
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
            .grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.READ_MEDIA_VIDEO)
        screen.requireViewById<View>(R.id.ivDownload).performClick()
        runUntil { screen.supportFragmentManager.findFragmentByTag("DownloadDialog") != null }
        (screen.supportFragmentManager.findFragmentByTag("DownloadDialog") as DownloadDialog).requireDialog()
            .requireViewById<View>(R.id.llDownloadprint).performClick()
        // The watermark-free option, chosen by a user who is not a member, leads to the member
        // page.
        runUntil { NavigationRecorder.postcards.any { it.path == "/module_member/member_activity" } }
        // downloadRes staying null shows that no download result was reported.
        assertEquals(null, screen.viewModel.downloadRes.value)
    }

    @Test
    fun thePromptIsSavedAndTheResultLikedWithATagAndReported() {
        val screen = openFinishedVideo("a quiet harbour")
        // Tapping the prompt opens PromptDetailsDialog, whose save icon stores the prompt on the
        // server.
        screen.requireViewById<View>(R.id.tvPrompt).performClick()
        runUntil { screen.supportFragmentManager.findFragmentByTag("PromptDetailsDialog") != null }
        (screen.supportFragmentManager.findFragmentByTag("PromptDetailsDialog") as PromptDetailsDialog)
            .requireDialog().requireViewById<View>(R.id.ivSave).performClick()
        // The admin route lists saved prompts for a JSON body asking for page 1 of size 10; the
        // saved prompt's text must appear there.
        runUntil { stub.admin("/v1/skymedia/asset/prompts/list", """{"page":1,"page_size":10}""").contains("a quiet harbour") }

        screen.more(ResR.string.like)
        // Submits the first choice of the like dialog; success is read as reactionType 1 on the
        // current result.
        chooseFirstAndSubmit()
        runUntil { screen.viewModel.curTaskInfo?.reactionType == 1 }

        screen.more(ResR.string.report)
        runUntil { screen.supportFragmentManager.findFragmentByTag("ReportDialog") != null }
        // Submits the report dialog's first reason; the server's kept reports must then contain
        // both words checked below.
        chooseFirstAndSubmit()
        runUntil { stub.admin("/stub/task/reports").contains("illegal") }
        val kept = stub.admin("/stub/task/reports")
        // The kept text serves as the failure message.
        assertTrue(kept, kept.contains("Sharp") && kept.contains("illegal"))
    }

    @Test
    fun anOpenReportComesBackOnceWithItsReasonsWhenTheScreenIsRecreated() {
        // The report dialog is opened and left up, then the activity is recreated with it still
        // showing.
        val again = openFinishedVideo("a quiet harbour").apply {
            more(ResR.string.report)
            runUntil { supportFragmentManager.findFragmentByTag("ReportDialog") != null }
        }.recreated()
        // single() throws on none or on two, so the dialog must come back exactly once, and its
        // list must still hold the reasons.
        val report = again.supportFragmentManager.fragments.filterIsInstance<ReportDialog>().single()
        assertTrue((report.requireDialog() as AlertDialog).listView.adapter.count > 0)
    }
}
