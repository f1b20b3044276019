package com.melremex.ai.module.task

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.JsonObject
import com.melremex.ai.module.common.cache.MMKVManger
import com.melremex.ai.module.common.helper.arouter.forwardMainActivity
import com.melremex.ai.module.common.helper.arouter.getAccount
import com.melremex.ai.module.common.service.TaskService
import com.melremex.ai.module.main.R
import com.melremex.ai.testing.StubServerRule
import com.melremex.ai.testing.closeStarted
import com.melremex.ai.testing.nextStarted
import com.melremex.ai.testing.start
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.TaskRoutes
import java.time.Duration
import kotlinx.coroutines.runBlocking

@RunWith(RobolectricTestRunner::class)
class TaskServiceTest {
    @get:Rule
    val stub = StubServerRule()

    private val app = RuntimeEnvironment.getApplication()

    @After
    fun close() = closeStarted()

    private fun openMain(): FragmentActivity {
        MMKVManger.setPrivacyAgree(true)
        forwardMainActivity(app, null)
        return start(nextStarted()) as FragmentActivity
    }

    /** Lets the app run (polls included) until [done] holds. */
    private fun runUntil(done: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            if (done()) return
            Thread.sleep(10)
        }
        error("timed out")
    }

    private fun newTask(category: Int, prompt: String) = TaskRoutes.addTask(stub.server, category, "melremex_text_to_video",
        JsonObject().apply { addProperty("prompt", prompt); addProperty("qty", 1) })

    @Test
    fun anAddedTaskIsFollowedToDoneAndItsRecordReachesTheBadge() {
        stub.signIn()
        val main = openMain()
        val taskService = ARouter.getInstance().navigation(TaskService::class.java)
        // as a creator does before it hands its task in
        runBlocking { getAccount().ensureSpaceIdNotEmpty() }
        val taskId = newTask(2, "a cat on the moon")
        taskService.addTask(taskId, 2)
        val count = main.requireViewById<android.widget.TextView>(R.id.tvTaskCount)
        runUntil { count.visibility == View.VISIBLE && count.text == "1" }
        runUntil { taskService.getTaskResult(taskId)?.isSuccess == true }
        val details = taskService.getTaskResult(taskId)!!.details!!
        assertEquals(3, details.taskStatus)
        assertEquals(1, details.taskInfos!!.size)
        runUntil { count.visibility == View.INVISIBLE }
    }
}
