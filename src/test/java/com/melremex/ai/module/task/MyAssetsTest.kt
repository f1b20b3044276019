/*
 * Checks the two lists on the My assets screen against the stub server. The creations tab groups
 * finished tasks by day, and the upload history tab lists files uploaded through CloudHelper. The
 * screen is opened by its router path and launched from the started intents, and each fragment is
 * awaited until its view exists. Each list is then laid out on a tall area so all rows are bound,
 * and the first row's inner grid adapter is read for its items in order.
 */
package com.melremex.ai.module.task

import android.os.Looper
import com.melremex.ai.testing.runLooperUntil
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.JsonObject
import com.melremex.ai.module.task.entity.TaskEntity
import com.melremex.ai.module.task.ui.assets.adapter.CreationsSubGridAdapter
import com.melremex.ai.module.common.driver.CloudHelper
import com.melremex.ai.module.task.ui.assets.adapter.UploadHistorySubGridAdapter
import com.melremex.ai.module.task.ui.assets.fragment.CreationsListFragment
import com.melremex.ai.module.task.ui.assets.fragment.UploadHistoryFragment
import kotlinx.coroutines.runBlocking
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import com.melremex.ai.module.task.ui.viewmodel.TaskResultViewModel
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

@RunWith(RobolectricTestRunner::class)
class MyAssetsTest {
    @get:Rule
    val stub = StubServerRule()

    @After
    fun close() = closeStarted()

    private fun runUntil(done: () -> Boolean) = runLooperUntil(200, 200, 10, done)

    /**
     * The 5000-pixel height fits every row, so childCount counts them all rather than only those a
     * short screen would bind.
     */
    private fun RecyclerView.layOut() {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 5000)
    }

    /** A task of [category] made on the server, polled until it is done. */
    private fun finishedTask(category: Int, type: String): String {
        // The task is only polled to status 3 here, not handed to the task service.
        val taskId = TaskRoutes.addTask(stub.server, category, type, JsonObject().apply { addProperty("prompt", "rain") })
        val detail = TaskResultViewModel()
        runUntil { detail.getTaskDetail(taskId); detail.taskDetailsLiveData.value?.taskStatus == 3 }
        return taskId
    }

    @Test
    fun creationsListTheUsersFinishedCreations() {
        stub.signIn()
        val photo = finishedTask(1, "melremex_text_to_image")
        val video = finishedTask(2, "melremex_text_to_video")
        // A category 3 task is made but never polled to done, so it is the one that must stay out
        // of the creations list.
        TaskRoutes.addTask(stub.server, 3, "melremex_text_to_music", JsonObject().apply { addProperty("prompt", "still running") })
        ARouter.getInstance().build("/module_task/my_assets_main_activity").navigation(RuntimeEnvironment.getApplication())
        val assets = start(nextStarted()) as FragmentActivity
        runUntil { assets.supportFragmentManager.fragments.any { it is CreationsListFragment && it.view != null } }
        val list = assets.supportFragmentManager.fragments.filterIsInstance<CreationsListFragment>().single()
            .requireView().requireViewById<RecyclerView>(R.id.rv)
        runUntil { list.layOut(); list.childCount > 0 }
        val day = list.getChildAt(0)
        // A single child means a single day group, because both finished tasks were made during
        // this run.
        assertEquals(1, list.childCount)
        // The header must equal today's LocalDate in UTC, in its ISO year-month-day form.
        assertEquals(java.time.LocalDate.now(java.time.ZoneOffset.UTC).toString(), day.requireViewById<TextView>(R.id.tvCreationTime).text.toString())
        val grid = day.requireViewById<RecyclerView>(R.id.recyclerCreation).adapter as CreationsSubGridAdapter
        // newest first; the running audio task is no creation yet
        assertEquals(listOf(video, photo), grid.getCurrentList().map { (it as TaskEntity).taskId })
    }

    @Test
    fun uploadHistoryListsTheUploadedFiles() {
        stub.signIn()
        val dir = RuntimeEnvironment.getApplication().cacheDir
        // Each upload writes a one-byte file into the cache dir and awaits CloudHelper.upload. The
        // returned file ids are what the grid must list.
        val first = runBlocking { CloudHelper.upload(java.io.File(dir, "a.png").apply { writeBytes(byteArrayOf(1)) }.path, CloudHelper.Type.Upload, "a.png") }
        val second = runBlocking { CloudHelper.upload(java.io.File(dir, "b.mp4").apply { writeBytes(byteArrayOf(2)) }.path, CloudHelper.Type.Upload, "b.mp4") }
        ARouter.getInstance().build("/module_task/my_assets_main_activity").navigation(RuntimeEnvironment.getApplication())
        val assets = start(nextStarted()) as FragmentActivity
        // the Upload history tab, as a user taps it
        val tabs = (assets.requireViewById<MagicIndicator>(R.id.magicIndicator).navigator as CommonNavigator).titleContainer
        // Child 1 of the title container is the second tab.
        tabs.getChildAt(1).performClick()
        runUntil { assets.supportFragmentManager.fragments.any { it is UploadHistoryFragment && it.view != null } }
        val list = assets.supportFragmentManager.fragments.filterIsInstance<UploadHistoryFragment>().single()
            .requireView().requireViewById<RecyclerView>(R.id.rv)
        runUntil { list.layOut(); list.childCount > 0 }
        val grid = list.getChildAt(0).requireViewById<RecyclerView>(R.id.recyclerCreation).adapter as UploadHistorySubGridAdapter
        // Newest first: b.mp4 was uploaded second, so it is listed first.
        assertEquals(listOf(second.file_id, first.file_id), grid.getCurrentList().map { it.asset_id })
    }
}
