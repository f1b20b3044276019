package com.melremex.ai.module.photo

import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.melremex.ai.module.common.cache.MMKVManger
import com.melremex.ai.module.common.helper.arouter.forwardMainActivity
import com.melremex.ai.module.common.widget.SimpleGridView
import com.melremex.ai.module.main.MainAddDialog
import com.melremex.ai.module.photo.ui.CreatePhotoActivity
import com.melremex.ai.module.photo.ui.CreatePhotoFragment
import com.melremex.ai.module.photo.ui.viewmodel.CreatePhotoViewModel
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
import java.time.Duration
import com.melremex.ai.module.main.R as MainR

@RunWith(RobolectricTestRunner::class)
class CreatePhotoTest {
    @get:Rule
    val stub = StubServerRule()

    private val app = RuntimeEnvironment.getApplication()

    @After
    fun close() = closeStarted()

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    /** Lets the app run (its delays and the task polls included) until [done] holds. */
    private fun runUntil(done: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            if (done()) return
            Thread.sleep(10)
        }
        error("timed out")
    }

    /** "+" on the main screen, then the image card: the screen it opens. */
    private fun openFromPlus(): CreatePhotoActivity {
        MMKVManger.setPrivacyAgree(true)
        // today's login points were already taken, so no reward or questionnaire comes first
        MMKVManger.setIncentiveLog(System.currentTimeMillis())
        forwardMainActivity(app, null)
        val main = start(nextStarted()) as FragmentActivity
        main.requireViewById<View>(MainR.id.llTabAdd).performClick()
        idle()
        val menu = main.supportFragmentManager.findFragmentByTag("MainAddDialog") as MainAddDialog
        menu.requireView().requireViewById<View>(MainR.id.viewPhotoGenerate).performClick()
        return start(nextStarted()) as CreatePhotoActivity
    }

    private val CreatePhotoActivity.fragment
        get() = supportFragmentManager.findFragmentById(R.id.fragContainer) as CreatePhotoFragment

    private fun CreatePhotoActivity.pick(grid: Int, position: Int) {
        val view = fragment.requireView().requireViewById<SimpleGridView>(grid)
        view.measure(0, 0); view.layout(0, 0, 1000, 200)
        view.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }

    private fun tasks() = JsonParser.parseString(stub.admin("/v1/skymedia/task?category=1")).asJsonObject
        .getAsJsonArray("list").map { it.asJsonObject }

    private fun JsonObject.params() = JsonParser.parseString(get("params").asString).asJsonObject

    @Test
    fun textToImageSubmitsTheChosenSettingsAndTheTaskAppears() {
        stub.signIn()
        stub.admin("/stub/account/vip", """{"mobile":"13800000000","vipType":"BASIC","totalCredits":100}""")
        val screen = openFromPlus()
        idle()
        val prompt = screen.fragment.requireView().requireViewById<EditText>(R.id.etCreativityDesc)
        prompt.setText("a lighthouse at dawn")
        screen.pick(R.id.gvPictureRatio, 4)
        screen.pick(R.id.gvResolution, 2)
        screen.pick(R.id.gvNumOfGen, 1)
        val create = screen.fragment.requireView().requireViewById<View>(R.id.btnCreateNow)
        assertEquals(true, create.isEnabled)
        create.performClick()
        val viewModel = ViewModelProvider(screen.fragment)[CreatePhotoViewModel::class.java]
        runUntil { viewModel.createTaskLiveData.value != null }
        val task = tasks().single()
        assertEquals(viewModel.createTaskLiveData.value, task.get("task_id").asString)
        val params = task.params()
        assertEquals("a lighthouse at dawn", params.get("prompt").asString)
        assertEquals(1920 to 1080, params.get("width").asInt to params.get("height").asInt)
        assertEquals(2, params.get("qty").asInt)
        // the app follows the new task until its images are made
        runUntil { tasks().single().get("task_status").asInt == 3 }
    }
}
