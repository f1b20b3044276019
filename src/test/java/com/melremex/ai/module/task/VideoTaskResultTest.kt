/*
 * Follows one text-to-video task from creation to a saved file: the task is created on the rule's
 * server, handed to TaskService and polled with TaskResultViewModel until status 3, then opened
 * from the Task tab's row. The test clicks the first result inside the row's nested rvVideo list,
 * waits for VideoTaskResultActivity among the started intents, and checks that the shared player
 * holds the result's download URL. Last, it downloads through DownloadDialog's normal option,
 * waits for the save message, and compares the single file in the video gallery folder byte for
 * byte with what the same URL serves.
 */
package com.melremex.ai.module.task

import android.Manifest
import com.melremex.ai.testing.runLooperUntil
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.JsonObject
import com.melremex.ai.module.common.cache.MMKVManger
import com.melremex.ai.module.common.helper.arouter.forwardMainActivity
import com.melremex.ai.module.common.service.TaskService
import com.melremex.ai.module.task.dialog.DownloadDialog
import com.melremex.ai.module.task.manager.TaskType
import com.melremex.ai.module.task.ui.MainTaskFragment
import com.melremex.ai.module.task.ui.result.VideoTaskResultActivity
import com.melremex.ai.module.task.ui.viewmodel.TaskResultViewModel
import com.melremex.ai.module.task.ui.viewmodel.galleryFolder
import com.melremex.ai.testing.StubServerRule
import com.melremex.ai.testing.closeStarted
import com.melremex.ai.testing.nextStarted
import com.melremex.ai.testing.start
import com.ws.libs.media.player.PlayerBox
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.TaskRoutes
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class VideoTaskResultTest {
    @get:Rule
    val stub = StubServerRule()

    @After
    fun close() = closeStarted()

    private fun runUntil(done: () -> Boolean) = runLooperUntil(300, 300, 10, done)

    /**
     * An exact 1080 by 2400 size, applied again inside loops because nested lists create children
     * only after layout.
     */
    private fun View.layOut() {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 2400)
    }

    @Test
    fun aFinishedVideoOpensFromTheTaskTabPlaysAndDownloadsItsFile() {
        stub.signIn()
        val taskId = TaskRoutes.addTask(stub.server, 2, "melremex_text_to_video", JsonObject().apply { addProperty("prompt", "waves") })
        // handed to the task service as a creator does (which also sets the Task tab's filter back to all),
        // and polled until it is done
        ARouter.getInstance().navigation(TaskService::class.java).addTask(taskId, 2)
        val detail = TaskResultViewModel()
        // Each pass fetches the detail again; the loop ends once the server reports status 3.
        runUntil { detail.getTaskDetail(taskId); detail.taskDetailsLiveData.value?.taskStatus == 3 }

        // Privacy is agreed before the main activity is forwarded and started from the recorded
        // intent.
        MMKVManger.setPrivacyAgree(true)
        forwardMainActivity(RuntimeEnvironment.getApplication(), null)
        val main = start(nextStarted()) as FragmentActivity
        main.requireViewById<View>(com.melremex.ai.module.main.R.id.llTabTask).performClick()
        runUntil { main.supportFragmentManager.fragments.any { it is MainTaskFragment } }
        val tab = main.supportFragmentManager.fragments.filterIsInstance<MainTaskFragment>().single()
        // Any count above zero is enough, since only the first row is used.
        runUntil { (tab.view?.findViewById<RecyclerView>(R.id.rvTasks)?.adapter?.itemCount ?: 0) > 0 }
        val list = tab.requireView().requireViewById<RecyclerView>(R.id.rvTasks)
        // the task's result, in the row's own list of results
        runUntil {
            // Both the outer list and the row's inner rvVideo are laid out on every pass: the
            // inner list exists only once the outer row is laid out, and its own children only
            // after its own layout.
            list.layOut()
            list.getChildAt(0)?.findViewById<RecyclerView>(R.id.rvVideo)?.also { it.layOut() }?.getChildAt(0) != null
        }
        // Clicks the first result of the first task row.
        list.getChildAt(0).requireViewById<RecyclerView>(R.id.rvVideo).getChildAt(0).performClick()

        // (the first finished task also asks for the questionnaire)
        val screen = start(generateSequence { nextStarted() }.first { it.component!!.className == VideoTaskResultActivity::class.java.name }) as VideoTaskResultActivity
        screen.window.decorView.layOut()
        runUntil { screen.viewModel.taskDetailsLiveData.value != null }
        // curTaskInfo is the result the screen shows; its download URL is then used as the tag to
        // find that page's player box.
        val result = screen.viewModel.curTaskInfo!!
        val url = result.assetInfo!!.downloadUrl!!
        // the page of the result plays its file in the shared player
        runUntil {
            screen.window.decorView.layOut()
            // The loop waits until the player box tagged with the URL has a player holding a media
            // item.
            screen.window.decorView.findViewWithTag<PlayerBox>(url)?.player?.currentMediaItem != null
        }
        val player = screen.window.decorView.findViewWithTag<PlayerBox>(url).player!!
        // The media item's URI must be exactly the result's download URL.
        assertEquals(url, player.currentMediaItem!!.localConfiguration!!.uri.toString())

        // The media-read permissions are granted before the download click.
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        screen.requireViewById<View>(R.id.ivDownload).performClick()
        runUntil { screen.supportFragmentManager.findFragmentByTag("DownloadDialog") != null }
        val dialog = screen.supportFragmentManager.findFragmentByTag("DownloadDialog") as DownloadDialog
        dialog.requireDialog().requireViewById<View>(R.id.llNormaldownload).performClick()
        // the file is prepared first: the address comes on a later poll
        runUntil { screen.viewModel.downloadRes.value != null }
        assertEquals(screen.getString(com.melremex.ai.module.res.R.string.save_success), screen.viewModel.downloadRes.value)
        // single() requires exactly one file in the video gallery folder.
        val saved = galleryFolder(TaskType.VIDEO).listFiles()!!.single()
        // The same URL is fetched directly with OkHttp, and the saved file has to match those
        // bytes exactly.
        val served = OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { it.body!!.bytes() }
        assertArrayEquals(served, saved.readBytes())
    }
}
