/*
 * Exercises the main screen's Task tab against the rule's server: tasks are created server-side,
 * the tab is opened from the main activity, and its RecyclerView is read to check order,
 * filtering, row tags and row buttons. openTaskTab waits until the list reaches a known row count
 * that includes one end-of-list row, so three tasks mean rows = 4. RecyclerView creates child
 * views only once it is measured and laid out, so shownTypes also serves as the layout step before
 * any getChildAt call. Where a test needs a finished task, it polls getTaskDetail on a
 * TaskResultViewModel until the status is 3 (or 4 for a failed one) before the tab opens.
 */
package com.melremex.ai.module.task

import android.os.Looper
import com.melremex.ai.testing.runLooperUntil
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.melremex.ai.module.common.widget.dialog.CommonDialog
import org.robolectric.shadows.ShadowDialog
import com.melremex.ai.module.common.service.TaskService
import com.melremex.ai.module.common.cache.MMKVManger
import com.melremex.ai.module.common.helper.arouter.forwardMainActivity
import com.melremex.ai.module.task.dialog.TaskFilterDialog
import com.melremex.ai.module.task.ui.MainTaskFragment
import com.melremex.ai.module.task.ui.viewmodel.TaskResultViewModel
import com.melremex.ai.testing.StubServerRule
import com.melremex.ai.testing.closeStarted
import com.melremex.ai.testing.nextStarted
import com.melremex.ai.testing.start
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.TaskRoutes
import java.time.Duration
import com.melremex.ai.module.res.R as ResR

@RunWith(RobolectricTestRunner::class)
class TaskTabTest {
    @get:Rule
    val stub = StubServerRule()

    @After
    fun close() = closeStarted()

    private fun runUntil(done: () -> Boolean) = runLooperUntil(200, 200, 10, done)

    /**
     * Creates a task on the server with only a prompt and returns its id; each caller picks the
     * category and type that the tab's order and filter are then checked against.
     */
    private fun newTask(category: Int, type: String, prompt: String) = TaskRoutes.addTask(stub.server, category, type,
        JsonObject().apply { addProperty("prompt", prompt) })

    /** The task types the list shows, in its order (the end-of-list row left out). */
    private fun RecyclerView.shownTypes(): List<Int> {
        // An exact 1080-wide, 20000-tall size gives room for every row to be laid out as a child,
        // which later getChildAt calls on the same list rely on.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 20000)
        // View type -1 is the end-of-list row and is dropped; the rest are the task categories in
        // display order.
        return (0 until adapter!!.itemCount).map { adapter!!.getItemViewType(it) }.filter { it != -1 }
    }

    /** The main screen's Task tab, once its list has [rows] rows (the end-of-list row counted). */
    private fun openTaskTab(rows: Int): MainTaskFragment {
        MMKVManger.setPrivacyAgree(true)
        forwardMainActivity(RuntimeEnvironment.getApplication(), null)
        val main = start(nextStarted()) as FragmentActivity
        // The tab is reached by clicking its bottom tab and waiting for the fragment to attach;
        // single() throws if more than one MainTaskFragment is present.
        main.requireViewById<View>(com.melremex.ai.module.main.R.id.llTabTask).performClick()
        runUntil { main.supportFragmentManager.fragments.any { it is MainTaskFragment } }
        val tab = main.supportFragmentManager.fragments.filterIsInstance<MainTaskFragment>().single()
        // Waiting for an exact item count makes sure the server's list has arrived, not just an
        // empty adapter.
        runUntil { tab.view?.findViewById<RecyclerView>(R.id.rvTasks)?.adapter?.itemCount == rows }
        return tab
    }

    @Test
    fun theTaskTabListsTheUsersTasksAndTheFilterNarrowsThem() {
        stub.signIn()
        // Created in the order 2, 1, 3, so a newest-first list reads 3, 1, 2.
        newTask(2, "melremex_text_to_video", "a boat at dawn")
        newTask(1, "melremex_text_to_image", "a red fox")
        newTask(3, "melremex_text_to_music", "calm piano")
        val tab = openTaskTab(rows = 4)
        val list = tab.requireView().requireViewById<RecyclerView>(R.id.rvTasks)
        // newest first: audio, photo, video
        assertEquals(listOf(3, 1, 2), list.shownTypes())

        tab.requireView().requireViewById<View>(R.id.ivFilter).performClick()
        // The filter is a dialog fragment under the tab's child fragment manager, looked up by its
        // tag.
        runUntil { tab.childFragmentManager.findFragmentByTag("TaskFilterDialog") != null }
        val filter = tab.childFragmentManager.findFragmentByTag("TaskFilterDialog") as TaskFilterDialog
        val labels = filter.requireDialog().requireViewById<RecyclerView>(R.id.rvLab)
        // measure(0, 0) passes UNSPECIFIED specs, so the label list sizes itself to its content
        // before layout creates its label rows.
        labels.measure(0, 0)
        labels.layout(0, 0, 1080, 2000)
        (0 until labels.childCount).map { labels.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tvName)?.text == tab.getString(com.melremex.ai.module.res.R.string.video) }
            .requireViewById<View>(R.id.tvName).performClick()
        // After the video label is picked and confirmed, only the one category-2 task and the end
        // row should remain, hence the wait for 2 items.
        filter.requireDialog().requireViewById<View>(R.id.btnSure).performClick()
        runUntil { list.adapter?.itemCount == 2 }
        assertEquals(listOf(2), list.shownTypes())
    }

    @Test
    fun cancelOnARunningIdleTaskCancelsItOnTheServer() {
        stub.signIn()
        // Created through TaskRoutes directly so the extra idle parameter can be passed; with one
        // task the tab shows 2 rows.
        TaskRoutes.addTask(stub.server, 2, "melremex_text_to_video", JsonObject().apply { addProperty("prompt", "slow clouds"); addProperty("idle", 2) })
        val list = openTaskTab(rows = 2).requireView().requireViewById<RecyclerView>(R.id.rvTasks).apply { shownTypes() }
        val cancel = list.getChildAt(0).requireViewById<View>(R.id.btnCancel)
        // The cancel button has to be visible on the running row before it is clicked.
        assertEquals(View.VISIBLE, cancel.visibility)
        cancel.performClick()
        (ShadowDialog.getLatestDialog() as CommonDialog).noTv!!.performClick()
        // Reads the only category-2 task from the server's admin listing and returns its
        // task_status; single() throws unless the list holds exactly one task.
        fun status() = JsonParser.parseString(stub.admin("/v1/skymedia/task?category=2&page=1&page_size=10")).asJsonObject
            .getAsJsonArray("list").single().asJsonObject.get("task_status").asInt
        // Status 4 on the server shows the cancel request went through once the confirm dialog's
        // noTv was clicked.
        runUntil { status() == 4 }
    }

    @Test
    fun aNineBySixteenTextToVideosRowShowsItsRatio() {
        stub.signIn()
        val tags = finishedVideosTags("melremex_text_to_video",
            JsonObject().apply { addProperty("prompt", "a tall tower"); addProperty("ratio", "9:16") })
        // The requested 9:16 ratio must appear verbatim among the row's tags; the tag list serves
        // as the failure message.
        assertTrue(tags.toString(), "9:16" in tags)
    }

    @Test
    fun aReferenceToVideoWithNoRatioShowsNoBlankTag() {
        stub.signIn()
        val tags = finishedVideosTags("melremex_refer_image_to_video",
            JsonObject().apply { addProperty("prompt", "a dancer on a roof"); addProperty("resolution", "720p") })
        // The 720p resolution must come back upper-cased as 720P, and since no ratio was given no
        // tag may be empty or whitespace.
        assertTrue(tags.toString(), "720P" in tags && tags.none { it.isBlank() })
    }

    /** Makes a video task of [type] with [params], lets it finish, and reads the tags of its Task row. */
    private fun finishedVideosTags(type: String, params: JsonObject): List<String> {
        // Category 2 is fixed because both callers make videos; only the type and params vary.
        val id = TaskRoutes.addTask(stub.server, 2, type, params)
        val detail = TaskResultViewModel()
        // getTaskDetail is called again on every pass so a fresh status is fetched; the loop ends
        // once that status is 3.
        runUntil { detail.getTaskDetail(id); detail.taskDetailsLiveData.value?.taskStatus == 3 }
        val list = openTaskTab(rows = 2).requireView().requireViewById<RecyclerView>(R.id.rvTasks).apply { shownTypes() }
        // The first child is the only task row; each tag's text is gathered with words(), so a tag
        // built from several TextViews comes out as one string.
        return list.getChildAt(0).requireViewById<ViewGroup>(R.id.labelsView).children.map { it.words() }.toList()
    }

    /**
     * A TextView gives its text, a ViewGroup the joined words of its children, and any other view
     * an empty string.
     */
    private fun View.words(): String =
        if (this is TextView) text.toString() else (this as? ViewGroup)?.children?.joinToString("") { it.words() }.orEmpty()

    /** The words of the row's menu buttons that are shown, each checked to take room. */
    private fun View.offeredButtons(): List<String> =
        listOf(R.id.btnCancel, R.id.btnDelete, R.id.btnEdit, R.id.btnRecreate).map { requireViewById<View>(it) }
            .filter { it.isShown }.onEach { assertTrue(it.width > 0 && it.height > 0) }.map { it.words() }

    @Test
    fun aDoneAndAFailedTasksRowsOfferTheirButtonsWithTheirWords() {
        stub.signIn()
        val detail = TaskResultViewModel()
        // Two image tasks are created one after the other, and each is awaited until it ends as
        // done (3) or failed (4).
        for (prompt in listOf("a red fox", "a noncompliant fox")) {
            val id = newTask(1, "melremex_text_to_image", prompt)
            // handed to the task service as a creator does, which also sets the tab's filter back to all
            ARouter.getInstance().navigation(TaskService::class.java).addTask(id, 1)
            // One view model serves both tasks, so takeIf on taskId stops the loop from ending on
            // the previous task's status.
            runUntil { detail.getTaskDetail(id); detail.taskDetailsLiveData.value?.takeIf { it.taskId == id }?.taskStatus in listOf(3, 4) }
        }
        // Two tasks plus the end row make 3 rows.
        val tab = openTaskTab(rows = 3)
        val list = tab.requireView().requireViewById<RecyclerView>(R.id.rvTasks).also { it.shownTypes() }
        // Button words are taken from the resource strings, and the two rows' button lists are
        // compared as a set because which row comes first is not asserted.
        val (delete, edit, regenerate) = listOf(ResR.string.delete, ResR.string.edit, ResR.string.regenerate).map { tab.getString(it) }
        // the failed task can be deleted or edited, the done one edited or made again
        assertEquals(setOf(listOf(delete, edit), listOf(edit, regenerate)), (0 until 2).map { list.getChildAt(it).offeredButtons() }.toSet())
    }
}
