/*
 * Robolectric tests drive the partial redraw screen through its real views and view model, with
 * native graphics so that brush strokes draw real pixels. openWithPicture signs in a member with
 * 100 credits, opens the screen and uploads a 400 x 600 picture through the picker. stroke feeds
 * touch events to the editor's DrawingView, describe fills the description dialog, and createdTask
 * waits for the single recorded task and parses its params. The close step cancels the app's
 * followed tasks and closes what was started before the next test.
 */
package com.melremex.ai.module.photo

import android.app.Activity
import com.melremex.ai.testing.runLooperUntil
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.JsonObject
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity
import com.google.gson.JsonParser
import com.melremex.ai.module.account.ui.LoginActivity
import com.melremex.ai.module.common.lang.LanguageInstance
import com.melremex.ai.module.common.helper.arouter.forwardMainActivity
import com.melremex.ai.module.main.MainAddDialog
import androidx.fragment.app.FragmentActivity
import org.robolectric.RuntimeEnvironment
import com.melremex.ai.module.main.R as MainR
import com.melremex.ai.module.common.cache.MMKVManger
import com.melremex.ai.module.common.helper.arouter.forwardPartialRedraw
import com.melremex.ai.module.common.service.TaskService
import com.melremex.ai.module.photo.dialog.RedrawDescriptionDialog
import com.melremex.ai.module.photo.ui.PartialRedrawActivity
import com.melremex.ai.module.photo.ui.PartialRedrawFragment
import com.melremex.ai.module.photo.ui.viewmodel.PartialRedrawViewModel
import com.melremex.ai.testing.StubServerRule
import com.melremex.ai.testing.addPicture
import com.melremex.ai.testing.closeStarted
import com.melremex.ai.testing.deviceUp
import com.melremex.ai.testing.nextStarted
import com.melremex.ai.testing.start
import com.melremex.ai.testing.tapMedia
import ja.burhanrashid52.photoeditor.DrawingView
import ja.burhanrashid52.photoeditor.PhotoEditorView
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import javax.imageio.ImageIO
import okhttp3.OkHttpClient
import okhttp3.Request

/** On a phone-sized screen, which leaves the redraw area room above its panel, drawing for real. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PartialRedrawTest {
    @get:Rule
    val stub = StubServerRule()

    /**
     * Task polling is cancelled and the looper drained before the started activities are closed.
     */
    @After
    fun close() {
        runBlocking { ARouter.getInstance().navigation(TaskService::class.java).cancelAllTask() }
        idle()
        closeStarted()
    }

    /**
     * Runs every main-looper message due within the next second of the paused clock.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    private fun runUntil(done: () -> Boolean) = runLooperUntil(600, 500, 50, done)

    /** A finger drawn across the brush editor of [view], from ([x0], [y0]) to ([x1], [y1]). */
    private fun stroke(view: View, x0: Float, y0: Float, x1: Float, y1: Float) {
        // The brush layer is found among the editor's children by type; first throws if there is
        // none.
        val editor = view.requireViewById<PhotoEditorView>(R.id.photoEditorView)
        val drawing = (0 until editor.childCount).map(editor::getChildAt).first { it is DrawingView }
        // All three events share one timestamp: down at the start point, a single move to the end
        // point, and up there, which makes one straight segment in the DrawingView's own pixels.
        val time = SystemClock.uptimeMillis()
        listOf(Triple(MotionEvent.ACTION_DOWN, x0, y0), Triple(MotionEvent.ACTION_MOVE, x1, y1), Triple(MotionEvent.ACTION_UP, x1, y1))
            .forEach { (action, x, y) -> drawing.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0)) }
        idle()
    }

    /** "+" on the main screen, then the redraw card: the screen it opens (past what the main screen may start meanwhile). */
    private fun openFromPlus(): PartialRedrawActivity {
        // Privacy consent and sign-in are left to openWithPicture, the only caller.
        forwardMainActivity(RuntimeEnvironment.getApplication(), null)
        val main = start(nextStarted()) as FragmentActivity
        main.requireViewById<View>(MainR.id.llTabAdd).performClick()
        idle()
        val menu = main.supportFragmentManager.findFragmentByTag("MainAddDialog") as MainAddDialog
        menu.requireView().requireViewById<View>(MainR.id.cardHomeRedraw).performClick()
        return started(PartialRedrawActivity::class.java.name) as PartialRedrawActivity
    }

    /** The screen [name] that the app starts next (past what the main screen may start meanwhile, such as a questionnaire). */
    private fun started(name: String): Activity {
        // Only the next five started intents are examined; others are passed over without being
        // created, and the test fails if [name] is not among them.
        repeat(5) {
            val intent = nextStarted()
            // component!! throws if an implicit intent comes up among them.
            if (intent.component!!.className == name) return start(intent)
        }
        error("$name didn't open")
    }

    /**
     * A member opens the redraw screen (from "+"; for [scene], as a text redraw) and uploads a 400 x 600
     * picture there.
     */
    private fun openWithPicture(scene: Int? = null, tracingResId: String? = null, tracingOriginId: String? = null): PartialRedrawFragment {
        MMKVManger.setPrivacyAgree(true)
        stub.signIn()
        stub.admin("/stub/account/vip", """{"mobile":"13800000000","vipType":"BASIC","totalCredits":100}""")
        val path = addPicture("street.png", 400, 600)
        deviceUp()
        // With no scene the screen comes from "+"; otherwise the first started intent is taken to
        // be the redraw screen, and the cast fails if it is not.
        val screen = if (scene == null) openFromPlus() else {
            forwardPartialRedraw(scene = scene, tracingResId = tracingResId, tracingOriginId = tracingOriginId)
            start(nextStarted()) as PartialRedrawActivity
        }
        idle()
        val fragment = screen.supportFragmentManager.findFragmentById(R.id.fragContainer) as PartialRedrawFragment
        val view = fragment.requireView()
        // Tapping the empty area starts the picker, and the added picture is chosen in it.
        view.requireViewById<View>(R.id.flEmpty).performClick()
        started(PictureSelectorSupporterActivity::class.java.name).tapMedia(path)
        // The replace button shows only after the upload has finished, so the wait covers the
        // upload.
        runUntil { view.requireViewById<View>(R.id.btnReplace).visibility == View.VISIBLE }
        return fragment
    }

    /** Writes [text] in the description dialog of [view]; the dialog. */
    private fun describe(view: View, text: String): RedrawDescriptionDialog {
        // Tapping the description area opens the dialog; it is taken as the latest dialog shown,
        // and the cast fails if another kind came last.
        view.requireViewById<View>(R.id.llDescContent).performClick()
        // The dialog is returned so that callers can check or click its own create button.
        val dialog = ShadowDialog.getLatestDialog() as RedrawDescriptionDialog
        dialog.findViewById<EditText>(R.id.etCreativityDesc)!!.setText(text)
        return dialog
    }

    /** The parameters of the one photo task [fragment] created. */
    private fun createdTask(fragment: PartialRedrawFragment): JsonObject {
        val viewModel = ViewModelProvider(fragment)[PartialRedrawViewModel::class.java]
        runUntil { viewModel.createTaskLiveData.value != null }
        // single fails unless exactly one task was recorded; its id must match the view model's.
        val task = JsonParser.parseString(stub.admin("/v1/skymedia/task?category=1")).asJsonObject.getAsJsonArray("list")
            .map { it.asJsonObject }.single()
        assertEquals(viewModel.createTaskLiveData.value, task.get("task_id").asString)
        return JsonParser.parseString(task.get("params").asString).asJsonObject
    }

    @Test
    fun aRedrawWithADrawnMaskSubmitsAndTheUndoStateFollowsTheStrokes() {
        val fragment = openWithPicture()
        val view = fragment.requireView()
        val undo = view.requireViewById<View>(R.id.ivUndo)
        val redo = view.requireViewById<View>(R.id.ivRedo)
        val create = view.requireViewById<View>(R.id.btnCreateNow)
        // Nothing has been drawn yet, so neither undo nor redo is enabled.
        assertFalse(undo.isEnabled || redo.isEnabled)
        // a brush redraw needs a drawn area besides its description
        val dialog = describe(view, "a red umbrella")
        // With a description but no drawn area, the dialog's own create button stays disabled.
        assertFalse(dialog.findViewById<View>(R.id.btnCreateNow)!!.isEnabled)
        dialog.dismiss()
        assertFalse(create.isEnabled)
        // a stroke can be taken back and put back again
        stroke(view, 20f, 20f, 120f, 160f)
        // One stroke enables undo and create; redo stays off until something has been undone.
        assertTrue(undo.isEnabled && !redo.isEnabled && create.isEnabled)
        undo.performClick()
        // Undoing the only stroke disables create again, so the mask is required.
        assertTrue(!undo.isEnabled && redo.isEnabled && !create.isEnabled)
        redo.performClick()
        assertTrue(undo.isEnabled && !redo.isEnabled && create.isEnabled)
        create.performClick()
        val params = createdTask(fragment)
        assertEquals("a red umbrella", params.get("prompt").asString)
        // Both the picture and the mask are uploaded, each with its own file id.
        val origin = params.get("origin_image_uri").asString
        val mask = params.get("redraw_image_uri").asString
        assertTrue(origin.isNotEmpty() && mask.isNotEmpty())
        assertNotEquals(origin, mask)
        // the mask holds the stroke alone (a part of the picture), at the picture's own size
        val png = OkHttpClient().newCall(Request.Builder().url(stub.server.baseUrl() + "/drive/v1/files/$mask/content").build())
            .execute().use { it.body!!.bytes() }
        val image = ImageIO.read(png.inputStream())
        // The mask has the picture's size, 400 x 600, not the size of the view it was drawn on.
        assertEquals(400 to 600, image.width to image.height)
        // A sample is taken every 4 pixels in each direction, 100 x 150 = 15000 samples; ushr 24
        // takes the alpha byte of the ARGB value, and samples with alpha above 0 count as drawn.
        val drawn = (0 until 400 step 4).flatMap { x -> (0 until 600 step 4).map { y -> image.getRGB(x, y) ushr 24 } }.count { it > 0 }
        // The drawn count must lie between 1 and 3749 (100 * 150 / 4 = 3750, exclusive): the
        // stroke shows but covers under a quarter of the samples.
        assertTrue(drawn in 1 until 100 * 150 / 4)
    }

    @Test
    fun aTextRedrawSendsTheSceneOfItsModeAndNoMask() {
        // The redraw modes are stored under the view model's config key for the current config
        // language before the screen opens.
        MMKVManger.setConfigByKey(PartialRedrawViewModel.REPAINT_MODE_CONFIG_KEY, lang = LanguageInstance.configLang(),
            data = """[{"scene":1,"titleI18n":{"en_US":"Replace"}},{"scene":2,"titleI18n":{"en_US":"Restyle"}}]""")
        val fragment = openWithPicture(scene = 2)
        val view = fragment.requireView()
        // Opening with scene 2 selects text redraw, and the mode label shows scene 2's title,
        // "Restyle".
        assertTrue(view.requireViewById<RadioButton>(R.id.rbTextRedraw).isChecked)
        assertEquals("Restyle", view.requireViewById<TextView>(R.id.tvSwitchMode).text.toString())
        // the picture takes no strokes here; the description and the picture are enough
        stroke(view, 20f, 20f, 120f, 160f)
        describe(view, "the street in snow").findViewById<View>(R.id.btnCreateNow)!!.performClick()
        val params = createdTask(fragment)
        assertEquals("the street in snow" to 2, params.get("prompt").asString to params.get("scene").asInt)
        assertTrue(params.get("origin_image_uri").asString.isNotEmpty())
        // A text redraw sends no redraw_image_uri key at all.
        assertFalse(params.has("redraw_image_uri"))
        // back in brush redraw, nothing was drawn to create from
        view.requireViewById<View>(R.id.rbBrushRedraw).performClick()
        // Because text mode took no stroke, brush mode has no area to create from.
        assertFalse(view.requireViewById<View>(R.id.btnCreateNow).isEnabled)
    }

    @Test
    fun aTextRedrawOfAWorkSendsItsOriginAndResultIdsEachInItsOwnField() {
        // The two ids differ, so the assertion shows that each one lands in its own field and that
        // they are not swapped.
        val fragment = openWithPicture(scene = 1, tracingResId = "work-2", tracingOriginId = "work-1")
        describe(fragment.requireView(), "the street at night").findViewById<View>(R.id.btnCreateNow)!!.performClick()
        val params = createdTask(fragment)
        assertEquals("work-1" to "work-2", params.get("tracing_origin_id").asString to params.get("tracing_res_id").asString)
    }

    @Test
    fun uploadingThePictureAsksToSignInFirst() {
        // With no sign-in, the screen is opened directly and tapping the empty area starts
        // LoginActivity.
        MMKVManger.setPrivacyAgree(true)
        forwardPartialRedraw()
        val screen = start(nextStarted()) as PartialRedrawActivity
        idle()
        screen.requireViewById<View>(R.id.flEmpty).performClick()
        assertEquals(LoginActivity::class.java.name, nextStarted().component!!.className)
    }
}
