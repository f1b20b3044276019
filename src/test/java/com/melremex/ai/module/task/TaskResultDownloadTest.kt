package com.melremex.ai.module.task

import android.os.Looper
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.JsonObject
import com.melremex.ai.module.common.service.TaskService
import com.melremex.ai.module.task.manager.TaskType
import com.melremex.ai.module.task.ui.viewmodel.TaskResultViewModel
import com.melremex.ai.module.task.ui.viewmodel.galleryFolder
import com.melremex.ai.testing.StubServerRule
import okhttp3.OkHttpClient
import okhttp3.Request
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
class TaskResultDownloadTest {
    @get:Rule
    val stub = StubServerRule()

    private val app = RuntimeEnvironment.getApplication()

    private fun runUntil(done: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            if (done()) return
            Thread.sleep(10)
        }
        error("timed out")
    }

    @Test
    fun aVideoResultDownloadsItsFileToTheGallery() {
        stub.signIn()
        val taskId = TaskRoutes.addTask(stub.server, 2, "melremex_text_to_video", JsonObject().apply { addProperty("prompt", "waves") })
        val taskService = ARouter.getInstance().navigation(TaskService::class.java)
        taskService.addTask(taskId, 2)
        runUntil { taskService.getTaskResult(taskId)?.isSuccess == true }

        val viewModel = TaskResultViewModel()
        viewModel.getTaskDetail(taskId)
        runUntil { viewModel.taskDetailsLiveData.value != null }
        val result = viewModel.curTaskInfo!!
        viewModel.download(app, false, result, TaskType.VIDEO, "melremex_text_to_video")
        // the file is prepared first: the address comes on a later poll
        runUntil { viewModel.downloadRes.value != null }
        assertEquals(app.getString(com.melremex.ai.module.res.R.string.save_success), viewModel.downloadRes.value)
        val saved = galleryFolder(TaskType.VIDEO).listFiles()!!.single()
        val served = OkHttpClient().newCall(Request.Builder().url(result.assetInfo!!.downloadUrl!!).build()).execute().use { it.body!!.bytes() }
        assertArrayEquals(served, saved.readBytes())
    }
}
