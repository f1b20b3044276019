/*
 * Checks where the buttons of the history photo and video details screens lead, using a finished
 * task from the stub server. finishedTask makes a task on the stub, hands it to TaskService, and
 * polls the detail view model until its status is 3. opened sends that entity as ARG_ENTITY
 * through the router and launches the started activity of the requested class. NavigationRecorder
 * is cleared before each tap, so the single recorded postcard is the one that button made.
 */
package com.melremex.ai.module.task

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.JsonObject
import com.melremex.ai.module.common.entity.VideoGenerateRouteKey
import com.melremex.ai.module.common.service.TaskService
import com.melremex.ai.module.task.entity.TaskEntity
import com.melremex.ai.module.task.ui.assets.HistoryPhotoDetailsActivity
import com.melremex.ai.module.task.ui.assets.HistoryVideoDetailsActivity
import com.melremex.ai.module.task.ui.viewmodel.TaskResultViewModel
import com.melremex.ai.testing.NavigationRecorder
import com.melremex.ai.testing.StubServerRule
import com.melremex.ai.testing.closeStarted
import com.melremex.ai.testing.nextStarted
import com.melremex.ai.testing.runLooperUntil
import com.melremex.ai.testing.start
import com.ws.libs.media.player.PlayerBox
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.TaskRoutes

/** The history details screens, opened by their routes with a finished task, lead on to the creators. */
@RunWith(RobolectricTestRunner::class)
class HistoryDetailsTest {
    @get:Rule
    val stub = StubServerRule()

    @After
    fun close() = closeStarted()

    private fun runUntil(done: () -> Boolean) = runLooperUntil(300, 300, 10, done)

    /** A finished task of [type], followed to done through the task service. */
    private fun finishedTask(category: Int, type: String): TaskEntity {
        stub.signIn()
        val taskId = TaskRoutes.addTask(stub.server, category, type, JsonObject().apply { addProperty("prompt", "rain") })
        ARouter.getInstance().navigation(TaskService::class.java).addTask(taskId, category)
        val detail = TaskResultViewModel()
        // getTaskDetail is called again in each round because a single call gives a single
        // snapshot. Status 3 is the value both tests wait for.
        runUntil { detail.getTaskDetail(taskId); detail.taskDetailsLiveData.value?.taskStatus == 3 }
        return detail.taskDetailsLiveData.value!!
    }

    private inline fun <reified T> opened(path: String, task: TaskEntity): T {
        ARouter.getInstance().build(path).withSerializable("ARG_ENTITY", task).navigation()
        // Skips started intents until one names T's class, since navigation may start other
        // activities first. The sequence is endless, so it ends only at a match.
        return start(generateSequence { nextStarted() }.first { it.component!!.className == T::class.java.name }) as T
    }

    @Test
    fun aPicturesImageToVideoOpensTheVideoCreatorWithIt() {
        val task = finishedTask(1, "melremex_text_to_image")
        val screen = opened<HistoryPhotoDetailsActivity>("/module_task/history_photo_details_activity", task)
        NavigationRecorder.postcards.clear()
        screen.requireViewById<View>(R.id.tvImageToVideo).performClick()
        runUntil { NavigationRecorder.postcards.isNotEmpty() }
        assertEquals("/module_create_video/create_video_activity", NavigationRecorder.postcards.single().path)
        // the picture is the first frame
        val config = NavigationRecorder.postcards.single().extras.getString(VideoGenerateRouteKey.IMAGE2VIDEO.key)!!
        // The config string is also the assertion message, so a failure prints it. It must contain
        // the file id of the task's first result.
        assertTrue(config, config.contains(task.taskInfos!!.first().assetInfo!!.fileId!!))
    }

    @Test
    fun aVideoPlaysAndItsContinuationOpensTheContinuationCreator() {
        val task = finishedTask(2, "melremex_text_to_video")
        val screen = opened<HistoryVideoDetailsActivity>("/module_task/history_video_details_activity", task)
        val player = screen.requireViewById<PlayerBox>(R.id.playerView).player!!
        // The player's current item must point at the first result's download URL.
        assertEquals(task.taskInfos!!.first().assetInfo!!.downloadUrl, player.currentMediaItem!!.localConfiguration!!.uri.toString())
        NavigationRecorder.postcards.clear()
        screen.requireViewById<View>(R.id.tvVideoContinuation).performClick()
        runUntil { NavigationRecorder.postcards.isNotEmpty() }
        assertEquals("/module_create_video/video_continuation_activity", NavigationRecorder.postcards.single().path)
    }
}
