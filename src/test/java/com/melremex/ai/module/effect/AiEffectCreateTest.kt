/*
 * Drives the effect creator through a form built from a server template. Each test opens a
 * template by id, waits for the form's widget column to fill, then inspects the widgets, picks
 * pictures in the media picker and reads what reached the stub server. The create flow must run in
 * this order: privacy agreed and signed in, form built, picture picked and uploaded, create
 * enabled. Only then is the task id read from the fragment's view model and looked up on the
 * server. Activities started by one test are closed after it so they do not reach the next.
 */
package com.melremex.ai.module.effect

import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import com.melremex.ai.module.common.cache.MMKVManger
import com.melremex.ai.module.common.widget.recycler.binding.BindAdapter
import com.melremex.ai.module.common.helper.arouter.forwardCreativeEffect
import com.melremex.ai.module.effect.adapter.AiEffectMftAdapter
import com.melremex.ai.module.effect.databinding.ItemMultiFrameTransBinding
import com.melremex.ai.module.effect.entity.AiEffectItem
import com.melremex.ai.module.effect.entity.UIStatus
import com.melremex.ai.module.effect.viewmodel.AiEffectViewModel
import com.melremex.ai.testing.StubServerRule
import com.melremex.ai.testing.addPicture
import com.melremex.ai.testing.closeStarted
import com.melremex.ai.testing.deviceUp
import com.melremex.ai.testing.idleUntil
import com.melremex.ai.testing.nextStarted
import com.melremex.ai.testing.start
import com.melremex.ai.testing.tapMedia
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AiEffectCreateTest {
    @get:Rule
    val stub = StubServerRule()

    @After
    fun close() = closeStarted()

    /** Opens the effect creator on the server's template [id], as its preview's button does. */
    private fun open(id: Int, title: String): AIEffectActivity {
        // The template id is passed as both tracing ids; categoryType 2 is the value the created
        // task's category is checked against below.
        forwardCreativeEffect(title, categoryType = 2, tracingResId = "$id", tracingOriginId = "$id")
        val activity = start(nextStarted()) as AIEffectActivity
        val widgets = activity.requireViewById<LinearLayout>(R.id.llWidgets)
        // Returns only once the widget column has a child, so the form is built from the template
        // before any test looks for widgets.
        idleUntil { widgets.childCount > 0 }
        return activity
    }

    /**
     * findViewById searches the whole subtree of the widget column, so a widget nested inside a
     * row still counts; null means the form did not add it.
     */
    private fun AIEffectActivity.has(id: Int) = requireViewById<LinearLayout>(R.id.llWidgets).findViewById<View>(id) != null

    @Test
    fun aTemplatesFormHasAWidgetPerParamAndCreatingItSubmitsTheUploadAndAddsATask() {
        MMKVManger.setPrivacyAgree(true)
        stub.signIn(credits = 100)
        // "Hug" asks for two images, a text and the music switch
        val hug = open(9002, "Hug")
        assertTrue(hug.has(R.id.ivTwinUploadImage) && hug.has(R.id.etInputText) && hug.has(R.id.swAudio))
        assertFalse(hug.has(R.id.rvUploadImages))
        // with the template's description above and the policy tips below
        assertEquals(5, hug.requireViewById<LinearLayout>(R.id.llWidgets).childCount)
        hug.finish()

        // "Glow portrait" asks for one image: pick it, upload it, create
        val glow = open(9001, "Glow portrait")
        assertTrue(glow.has(R.id.flEmpty) && !glow.has(R.id.ivTwinUploadImage) && !glow.has(R.id.etInputText))
        val create = glow.requireViewById<View>(R.id.btnCreateNow)
        assertFalse(create.isEnabled)
        val picture = addPicture("face.png", 600, 600)
        deviceUp()
        glow.requireViewById<View>(R.id.flEmpty).performClick()
        // The upload slot's click starts the picker as the next started activity; tapping the
        // picture there hands it back to the form.
        start(nextStarted()).tapMedia(picture)
        idleUntil { create.isEnabled }
        create.performClick()
        val fragment = glow.supportFragmentManager.findFragmentById(R.id.fragContainer)!!
        // ViewModelProvider on the same fragment returns the view model instance the fragment
        // already holds, so this LiveData is the one the create click fills.
        val created = ViewModelProvider(fragment)[AiEffectViewModel::class.java].createTaskLiveData
        idleUntil { created.value != null }

        // The task id from createTaskLiveData is looked up through the stub's admin path; the
        // task's params field is itself a JSON string and is parsed a second time.
        val task = JsonParser.parseString(stub.admin("/v1/skymedia/task/${created.value}")).asJsonObject
        assertEquals(2, task.get("category").asInt)
        val body = JsonParser.parseString(task.get("params").asString).asJsonObject
        assertEquals("9001", body.get("resource_id").asString)
        // Three layers down: the body's params string parses to an array whose first entry holds a
        // params array, whose first entry holds paraslist; the first of those is the image
        // parameter. Field names keep the server's own spelling.
        val image = JsonParser.parseString(body.get("params").asString).asJsonArray[0].asJsonObject
            .getAsJsonArray("params")[0].asJsonObject.getAsJsonArray("paraslist")[0].asJsonObject
        assertEquals("image", image.get("pramas_name").asString)
        assertNotNull(image.get("input").asString.takeIf { it.isNotEmpty() })
        // The uploaded file id must appear both as the image parameter's input and as the only
        // entry of file_ids.
        assertEquals(listOf(image.get("input").asString), body.getAsJsonArray("file_ids").map { it.asString })
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aPictureBelowTheTemplatesResolutionIsRefusedInThePicker() {
        MMKVManger.setPrivacyAgree(true)
        stub.signIn(credits = 100)
        val glow = open(9001, "Glow portrait")
        val picture = addPicture("small.png", 400, 300)
        deviceUp()
        glow.requireViewById<View>(R.id.flEmpty).performClick()
        val picker = start(nextStarted())
        picker.tapMedia(picture)
        // The expected toast is resolution_too_low formatted with 512; the picker staying open
        // shows the 400 by 300 picture was not handed back.
        assertEquals(glow.getString(com.melremex.ai.module.res.R.string.resolution_too_low, 512), ShadowToast.getTextOfLatestToast())
        assertFalse(picker.isFinishing)
    }

    @Test
    fun aPictureOfSeveralImagesThatFailedToLoadIsNotDrawnAsAnAddSlot() {
        // No server is involved: the adapter is hosted in a bare activity and fed one item
        // directly.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val list = RecyclerView(activity).apply { layoutManager = GridLayoutManager(activity, 3) }
        activity.setContentView(list)
        val adapter = AiEffectMftAdapter(activity)
        list.adapter = adapter
        // a demo's picture that could not be loaded, then the add slot
        adapter.submitList(listOf(AiEffectItem(fileId = "gone", uiStatus = UIStatus.LOADING_FAILED)))
        // Measuring and laying out the list creates its view holders so position 0 can be read
        // back.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        @Suppress("UNCHECKED_CAST")
        val tile = (list.findViewHolderForAdapterPosition(0) as BindAdapter.ViewBindViewHolder<ItemMultiFrameTransBinding>).binding
        // For a failed load the tile keeps its image area and hides the add slot as INVISIBLE,
        // still taking its space.
        assertEquals(View.VISIBLE, tile.clUploadImage.visibility)
        assertEquals(View.INVISIBLE, tile.flEmpty.visibility)
    }
}
