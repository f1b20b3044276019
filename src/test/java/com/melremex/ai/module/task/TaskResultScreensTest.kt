/*
 * Opens photo and audio task results from the main activity's Task tab and drives their screens
 * against the stub server. finishedTaskInTheTab makes a task, polls it to status 3, opens the main
 * activity, taps the Task tab, and waits until its list has bound rows. Tests then tap a row, and
 * opened launches the result screen of the requested class. chooseMore opens the "more" menu and
 * clicks the row whose text equals a string resource. Outcomes are checked through the screen's
 * view model or the recorded navigation postcards.
 */
package com.melremex.ai.module.task

import android.app.Activity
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
import com.melremex.ai.module.res.R as ResR
import com.melremex.ai.module.task.dialog.MoreActionDialog
import com.melremex.ai.module.task.ui.MainTaskFragment
import com.melremex.ai.module.task.ui.result.AudioTaskResultActivity
import com.melremex.ai.module.task.ui.result.PhotoTaskResultActivity
import com.melremex.ai.module.task.ui.viewmodel.TaskResultViewModel
import com.melremex.ai.testing.StubServerRule
import com.melremex.ai.testing.closeStarted
import com.melremex.ai.testing.nextStarted
import com.melremex.ai.testing.start
import com.melremex.ai.testing.NavigationRecorder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import stubserver.TaskRoutes
import java.time.Duration

/** The photo and audio results, opened from a finished task in the Task tab, and their "more" menu. */
@RunWith(RobolectricTestRunner::class)
class TaskResultScreensTest {
    @get:Rule
    val stub = StubServerRule()

    @After
    fun close() = closeStarted()

    private fun runUntil(done: () -> Boolean) = runLooperUntil(300, 300, 10, done)

    /**
     * Lays a view out at a fixed 1080x2400 so that its children are measured and bound.
     */
    private fun View.layOut() {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 2400)
    }

    /** Signs in, makes a finished task of [type] and opens the Task tab; answers the tab's list. */
    private fun finishedTaskInTheTab(category: Int, type: String): RecyclerView {
        stub.signIn()
        // (the "more" menu waits for the server's own feedback tags)
        val taskId = TaskRoutes.addTask(stub.server, category, type, JsonObject().apply { addProperty("prompt", "rain") })
        // handed to the task service as a creator does (which also sets the Task tab's filter back to all),
        // and polled until it is done
        ARouter.getInstance().navigation(TaskService::class.java).addTask(taskId, category)
        val detail = TaskResultViewModel()
        runUntil { detail.getTaskDetail(taskId); detail.taskDetailsLiveData.value?.taskStatus == 3 }
        MMKVManger.setPrivacyAgree(true)
        forwardMainActivity(RuntimeEnvironment.getApplication(), null)
        val main = start(nextStarted()) as FragmentActivity
        main.requireViewById<View>(com.melremex.ai.module.main.R.id.llTabTask).performClick()
        runUntil { main.supportFragmentManager.fragments.any { it is MainTaskFragment } }
        val tab = main.supportFragmentManager.fragments.filterIsInstance<MainTaskFragment>().single()
        // Waits for the adapter to have items before any children exist, then lays out until at
        // least one row is bound.
        runUntil { (tab.view?.findViewById<RecyclerView>(R.id.rvTasks)?.adapter?.itemCount ?: 0) > 0 }
        return tab.requireView().requireViewById<RecyclerView>(R.id.rvTasks).also { list ->
            runUntil { list.layOut(); list.childCount > 0 }
        }
    }

    private inline fun <reified T : Activity> opened(): T =
        // (the first finished task also asks for the questionnaire)
        start(generateSequence { nextStarted() }.first { it.component!!.className == T::class.java.name }) as T

    private fun FragmentActivity.chooseMore(viewModel: TaskResultViewModel, action: Int) {
        // The menu is opened only once the screen's view model holds the task detail.
        runUntil { viewModel.taskDetailsLiveData.value != null }
        requireViewById<View>(R.id.ivMore).performClick()
        runUntil { supportFragmentManager.fragments.any { it is MoreActionDialog } }
        val menu = supportFragmentManager.fragments.filterIsInstance<MoreActionDialog>().single()
        val rows = menu.requireDialog().requireViewById<RecyclerView>(R.id.rvList)
        runUntil { rows.layOut(); rows.childCount > 0 }
        // The row is matched by its resolved label rather than its position, so the menu's order
        // does not matter.
        val label = getString(action)
        (0 until rows.childCount).map { rows.getChildAt(it) as android.widget.TextView }
            .first { it.text == label }.performClick()
    }

    @Test
    fun aPhotoResultOpensFromTheTaskTabAndIsStarredFromItsMenu() {
        val list = finishedTaskInTheTab(1, "melremex_text_to_image")
        runUntil {
            list.layOut()
            // The row contains an inner photo list that needs its own layout. The wait ends once
            // that list's first photo view exists.
            list.getChildAt(0)?.findViewById<RecyclerView>(R.id.rvPhotos)?.also { it.layOut() }?.getChildAt(0) != null
        }
        list.getChildAt(0).requireViewById<RecyclerView>(R.id.rvPhotos).getChildAt(0).performClick()
        val screen = opened<PhotoTaskResultActivity>()
        // The result screen is laid out at phone size so its views have sizes before the menu is
        // used.
        screen.window.decorView.layOut()
        screen.chooseMore(screen.viewModel, ResR.string.favorite)
        // starred once the server took it
        runUntil { screen.viewModel.curTaskInfo?.isStar == 1 }
    }

    @Test
    fun anAudioResultOpensFromTheTaskTabAndIsDeletedFromItsMenu() {
        // the device's player takes the one-second clip
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        val list = finishedTaskInTheTab(3, "melremex_text_to_music")
        // An audio result opens from a tap on the row itself, whereas a photo result opens from a
        // tap on a photo inside the row.
        list.getChildAt(0).performClick()
        val screen = opened<AudioTaskResultActivity>()
        screen.window.decorView.layOut()
        screen.chooseMore(screen.viewModel, ResR.string.delete)
        // its only result deleted, the screen closes and the Task tab, refreshed, has no task left to list
        runUntil { screen.isFinishing }
        // The list becoming GONE is taken to mean the tab has nothing to list.
        runUntil { list.visibility == View.GONE }
    }

    @Test
    fun aPhotoResultsToolsOpenTheCreatorsWithTheResult() {
        val list = finishedTaskInTheTab(1, "melremex_text_to_image")
        runUntil {
            list.layOut()
            list.getChildAt(0)?.findViewById<RecyclerView>(R.id.rvPhotos)?.also { it.layOut() }?.getChildAt(0) != null
        }
        list.getChildAt(0).requireViewById<RecyclerView>(R.id.rvPhotos).getChildAt(0).performClick()
        val screen = opened<PhotoTaskResultActivity>()
        screen.window.decorView.layOut()
        // The tools are read only after curTaskInfo is set, and the screen is laid out again
        // afterwards so that isShown reflects the result.
        runUntil { screen.viewModel.curTaskInfo != null }
        // the photo tools are shown here (the other results hide them), the video tools are not
        screen.window.decorView.layOut()
        // isShown is true only when the view and all of its ancestors are visible.
        assertEquals(listOf(true, true, true, false), listOf(R.id.tvImageToVideo, R.id.tvPartialRedraw, R.id.tvRefCreatePhoto,
            R.id.tvVideoContinueWriting).map { screen.requireViewById<View>(it).isShown })
        NavigationRecorder.postcards.clear()
        for (tool in listOf(R.id.tvEdit, R.id.tvImageToVideo, R.id.tvPartialRedraw, R.id.tvRefCreatePhoto)) {
            // Each tap must add one more postcard. Counting from the previous size makes each wait
            // apply to its own tool, so the final list holds the routes in tap order.
            val before = NavigationRecorder.postcards.size
            screen.requireViewById<View>(tool).performClick()
            runUntil { NavigationRecorder.postcards.size > before }
        }
        // Edit and reference create both lead to create_photo_activity, so that path appears
        // twice.
        assertEquals(listOf("/module_ai_photo/create_photo_activity", "/module_create_video/create_video_activity",
            "/module_ai_photo/partial_redraw_activity", "/module_ai_photo/create_photo_activity"),
            NavigationRecorder.postcards.map { it.path })
    }
}
