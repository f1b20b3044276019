/*
 * Drives the task service against the rule's server through the real main screen: tasks are
 * created server-side with newTask, then either handed to the service or picked up after sign-in,
 * and followed by polling until done. Most tests fetch the service through ARouter after opening
 * the main activity with openMain, because the badge and the dialogs under test live on that
 * screen. runUntil lets the looper run, so the service's polls reach the server between checks.
 * The tests cover the badge count and status dot, resuming running tasks, the queue-full dialog,
 * the once-only purchase guide and the badge state worked out from records.
 */
package com.melremex.ai.module.task

import android.os.Looper
import com.melremex.ai.testing.runLooperUntil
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
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import android.widget.TextView
import com.melremex.ai.module.common.helper.http.CustomHttpException
import com.melremex.ai.module.task.dialog.TaskQueueFullDialog
import com.melremex.ai.testing.NavigationRecorder
import org.robolectric.shadows.ShadowDialog
import com.melremex.ai.module.res.R as ResR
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

    /**
     * The Robolectric application, used as the context for forwardMainActivity and for the string
     * the queue-full dialog title is checked against.
     */
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun close() = closeStarted()

    /**
     * Records the privacy agreement before forwarding to the main activity, then starts the intent
     * that forwarding produced, so the caller gets the live activity rather than an intent.
     */
    private fun openMain(): FragmentActivity {
        MMKVManger.setPrivacyAgree(true)
        forwardMainActivity(app, null)
        return start(nextStarted()) as FragmentActivity
    }

    /** Lets the app run (polls included) until [done] holds. */
    private fun runUntil(done: () -> Boolean) = runLooperUntil(300, 500, 10, done)

    /**
     * Creates a task directly on the server with a fixed text-to-video type, one item and the
     * given prompt, and returns its id; callers vary only the category and prompt.
     */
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
        // addTask is called after the task exists on the server, so the service follows a real id;
        // this single task is what makes the badge count read "1".
        taskService.addTask(taskId, 2)
        val count = main.requireViewById<android.widget.TextView>(R.id.tvTaskCount)
        // The count is waited for rather than asserted, because it changes only after the service
        // has polled.
        runUntil { count.visibility == View.VISIBLE && count.text == "1" }
        runUntil { taskService.getTaskResult(taskId)?.isSuccess == true }
        val details = taskService.getTaskResult(taskId)!!.details!!
        // Status 3 is the done state; with qty 1 the finished task carries exactly one entry in
        // taskInfos.
        assertEquals(3, details.taskStatus)
        assertEquals(1, details.taskInfos!!.size)
        // the success dot stays on the badge until the Task tab is opened
        runUntil { count.visibility == View.INVISIBLE }
        assertEquals(View.VISIBLE, main.requireViewById<View>(R.id.ivTaskStatus).visibility)
        // The record keeps its status as a string, so it is compared with "3" rather than with the
        // number in details.
        assertEquals("3", taskService.getTaskRecordCollect().value.getValue(taskId).taskStatus)
    }

    @Test
    fun afterLoginTheAccountsRunningTasksAreFollowedAgain() {
        stub.signIn()
        runBlocking { getAccount().ensureSpaceIdNotEmpty() }
        // The task is made on the server before the main screen opens and is never passed to
        // addTask, so reaching success shows that the service found it from the signed-in account
        // on its own.
        val running = newTask(3, "calm piano")
        openMain()
        val taskService = ARouter.getInstance().navigation(TaskService::class.java)
        runUntil { taskService.getTaskResult(running)?.isSuccess == true }
    }

    @Test
    fun queueFullCodesShowTheDialogWithTheirLimit() {
        // No sign-in is needed: isTaskQueueFull is fed exceptions directly, and only its return
        // value and the dialog it shows are checked.
        openMain()
        val taskService = ARouter.getInstance().navigation(TaskService::class.java)
        // Each code is paired with the limit its dialog title must show, formatted into both
        // placeholders of queue_full.
        mapOf(745601 to 5, 745602 to 10).forEach { (code, limit) ->
            assertTrue(taskService.isTaskQueueFull(CustomHttpException(code, "queue full")))
            // Idling the main looper lets the dialog show before getLatestDialog reads it.
            shadowOf(Looper.getMainLooper()).idle()
            val dialog = ShadowDialog.getLatestDialog() as TaskQueueFullDialog
            val title = dialog.findViewById<TextView>(com.melremex.ai.module.task.R.id.tvTitle)!!.text
            assertEquals(app.getString(ResR.string.queue_full, limit, limit), title.toString())
            // Dismissed before the next code is tried, so the two dialogs are not left showing
            // together.
            dialog.dismiss()
        }
        // A code outside the queue-full pair makes the call return false.
        assertFalse(taskService.isTaskQueueFull(CustomHttpException(745605, "not shareable")))
    }

    @Test
    fun thePurchaseGuideOpensOnceForAFreeUserFromTheThirdCreation() {
        NavigationRecorder.postcards.clear()
        stub.signIn()
        val main = openMain()
        val taskService = ARouter.getInstance().navigation(TaskService::class.java)
        // The stored show_buy_page switch is set true before any check runs.
        MMKVManger.commonmmkv.encode("show_buy_page", true)
        // Calls the purchase check once and waits until either its callback answers or the member
        // page route is recorded; a null result means the callback never answered.
        fun check(): Boolean? {
            var shown: Boolean? = null
            taskService.checkTaskCountAndTriggerPurchase(main, "melremex_tasks_android") { shown = it }
            runUntil { shown != null || NavigationRecorder.postcards.any { it.path == "/module_member/member_activity" } }
            return shown
        }
        // With two tasks created, the callback answers false.
        repeat(2) { newTask(1, "a tree $it") }
        assertEquals(false, check())
        newTask(1, "a third tree")
        // the buy page opens; the answer waits for the user to come back
        assertEquals(null, check())
        // The stored flag now records that the guide was triggered, which is why the later check
        // answers false and navigates nowhere.
        assertTrue(MMKVManger.isLimitCreateTriggerPurchase())
        NavigationRecorder.postcards.clear()
        assertEquals(false, check())
        assertTrue(NavigationRecorder.postcards.isEmpty())
    }

    @Test
    fun recordsGiveTheBadgeState() {
        val taskService = ARouter.getInstance().navigation(TaskService::class.java)
        fun record(id: String, status: String) = TaskService.TaskRecord(id, status)
        val running = setOf(record("a", "0"), record("b", "1"), record("c", "2"))
        // Statuses 0, 1 and 2 all count as running: three records give count 3 and GENERATING.
        assertEquals(3 to TaskService.TaskRecordState.GENERATING, taskService.getTaskRecordState(running, false))
        // Adding a failed record ("4") and a done one ("3") keeps the running count at 3 but turns
        // the state to FAILED, so failure outranks both generating and success.
        assertEquals(3 to TaskService.TaskRecordState.FAILED, taskService.getTaskRecordState(running + record("d", "4") + record("e", "3"), false))
        // With only a done record nothing is running: the count is 0 and the state is SUCCESS.
        assertEquals(0 to TaskService.TaskRecordState.SUCCESS, taskService.getTaskRecordState(setOf(record("e", "3")), false))
        // in the Task tab only running tasks count
        assertEquals(null, taskService.getTaskRecordState(setOf(record("d", "4")), true))
        // Inside the Task tab the failed record is ignored, so one running record gives 1 and
        // GENERATING, while a failed record alone gave null just above.
        assertEquals(1 to TaskService.TaskRecordState.GENERATING, taskService.getTaskRecordState(setOf(record("a", "1"), record("d", "4")), true))
        // An empty set gives null, so there is no badge state at all.
        assertEquals(null, taskService.getTaskRecordState(emptySet(), false))
    }
}
