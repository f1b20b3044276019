/*
 * Drives the creative-effect screens against a stub server. The category list activity gets one
 * page per category of the effect tree. The creator, opened by its route, builds a video task from
 * a picked picture, and both list adapters are checked to drop rows when given a shorter list. The
 * private createWithAPicture helper holds the pick, create and read-back steps for both creator
 * tests; it reads the task back through the stub's admin path. Each flow test sets privacy
 * agreement and signs in before opening a screen, and closeStarted runs after every test.
 */
package com.melremex.ai.module.creative.effect

import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.melremex.ai.module.creative.effect.adapter.CreativeEffectHomeAdapter
import com.melremex.ai.module.resource.tree.ResourceNode
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.melremex.ai.module.common.cache.MMKVManger
import com.melremex.ai.module.creative.effect.adapter.CreativeEffectListAdapter
import com.melremex.ai.module.creative.effect.viewmodel.CreativeEffectViewModel
import com.melremex.ai.module.home.R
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
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CreativeEffectTest {
    @get:Rule
    val stub = StubServerRule()

    @After
    fun close() = closeStarted()

    @Test
    fun theListPagesACategorysTemplatesAndTheRoutesCreatorAddsAVideoTaskWithTheUploadedImage() {
        MMKVManger.setPrivacyAgree(true)
        stub.signIn(credits = 100)
        // the list: a page per category of the effect tree; the "Portrait" page lists its two templates
        val list = start(Intent(RuntimeEnvironment.getApplication(), CreativeEffectListActivity::class.java)) as CreativeEffectListActivity
        val pager = list.requireViewById<ViewPager2>(R.id.vpEffectCategory)
        // The pager must hold three pages before a page is chosen, and position 1 is the page the
        // assertion below expects to list the Portrait templates.
        idleUntil { (pager.adapter?.itemCount ?: 0) == 3 }
        pager.currentItem = 1
        // The page is found by the tag "f1", which ViewPager2's FragmentStateAdapter gives the
        // fragment whose item id is 1. The lambda looks the list up again on each poll because
        // that fragment's view may not exist yet.
        val portrait = { list.supportFragmentManager.findFragmentByTag("f1")?.view?.findViewById<RecyclerView>(R.id.rvCreativeEffect) }
        idleUntil { (portrait()?.adapter?.itemCount ?: 0) > 0 }
        // The titles are compared as an ordered list, so the order the server returns the
        // templates in matters.
        assertEquals(listOf("Glow portrait", "Hug"), (portrait()!!.adapter as CreativeEffectListAdapter).currentList.map { it.title })

        // the creator, opened by its route on the one-image template: pick, upload, create
        ARouter.getInstance().build("/module_home/creative_effect_activity").withLong("ARG_ID", 9001).navigation()
        // The activity the route asked for is taken with nextStarted and brought up with start,
        // the same pairing used after every tap here that opens a screen.
        val creator = start(nextStarted()) as CreativeEffectActivity
        val create = creator.requireViewById<View>(R.id.btnCreateNow)
        // The content only turns visible once the template has loaded; the create button must
        // still be disabled at that point because no picture has been picked.
        idleUntil { creator.requireViewById<View>(R.id.scrollView).visibility == View.VISIBLE }
        assertFalse(create.isEnabled)
        val task = createWithAPicture(creator)
        // The task's params field is itself a JSON string, so it is parsed a second time to read
        // the tracing id.
        assertEquals(2, task.get("category").asInt)
        val body = JsonParser.parseString(task.get("params").asString).asJsonObject
        // The route's ARG_ID, passed as a long, must come back in the task as the string "9001".
        assertEquals("9001", body.get("tracing_res_id").asString)
        // ai_config is a third level of JSON text inside params. The first entry's first param,
        // then the first item of its paraslist, is the image slot the picked picture fills.
        val image = JsonParser.parseString(body.get("ai_config").asString).asJsonArray[0].asJsonObject
            .getAsJsonArray("params")[0].asJsonObject.getAsJsonArray("paraslist")[0].asJsonObject
        assertEquals("image", image.get("pramas_name").asString)
        // The slot's input must hold something once the picture is used; its exact value is not
        // checked.
        assertFalse(image.get("input").asString.isEmpty())
    }

    @Test
    fun aShorterListReplacesTheRowsShown() {
        val app = RuntimeEnvironment.getApplication()
        val home = CreativeEffectHomeAdapter(app) { _, _, _ -> }
        val effects = CreativeEffectListAdapter()
        // Each adapter is paired with its own way of taking a list, since one uses submitList and
        // the other setItemList, so one loop can drive both the same way.
        for ((adapter, submit) in listOf<Pair<RecyclerView.Adapter<*>, (List<ResourceNode>) -> Unit>>(home to home::submitList, effects to effects::setItemList)) {
            // A fresh RecyclerView per adapter, laid out 1000 by 20000 below, is tall enough that
            // every row is attached and childCount can equal itemCount.
            val list = RecyclerView(app).apply { layoutManager = LinearLayoutManager(app); this.adapter = adapter }
            for (size in listOf(20, 5)) {
                // Nodes are built by Gson from JSON holding only id and title: first 20 of them,
                // then 5.
                submit(List(size) { Gson().fromJson("""{"id":$it,"title":"Effect $it"}""", ResourceNode::class.java) })
                // Measuring and laying out after each list forces the RecyclerView to attach rows;
                // without it the child count would not follow the submitted list.
                list.measure(0, 0); list.layout(0, 0, 1000, 20000)
            }
            // After going from 20 rows to 5, the attached children must equal the adapter's count,
            // so no row left over from the longer list may stay on screen.
            assertEquals(adapter.itemCount, list.childCount)
        }
    }

    /** Picks a picture for [creator]'s empty slot, creates, and returns the task the server made. */
    private fun createWithAPicture(creator: CreativeEffectActivity): JsonObject {
        val create = creator.requireViewById<View>(R.id.btnCreateNow)
        // The picture is added before the empty slot is tapped, so the media screen that tap opens
        // can offer it to tapMedia.
        val picture = addPicture("face.png", 600, 600)
        deviceUp()
        creator.requireViewById<View>(R.id.flEmpty).performClick()
        start(nextStarted()).tapMedia(picture)
        // The create button is the sign that the picked picture reached the slot, so waiting for
        // it also waits for the picker's result.
        idleUntil { create.isEnabled }
        create.performClick()
        // The view model is taken from the fragment in fragContainer, not from the activity,
        // because that fragment's createTaskLiveData is the one that receives the created task's
        // id.
        val fragment = creator.supportFragmentManager.findFragmentById(R.id.fragContainer)!!
        val created = ViewModelProvider(fragment)[CreativeEffectViewModel::class.java].createTaskLiveData
        idleUntil { created.value != null }

        // The id from createTaskLiveData goes into the stub's admin task path, which returns the
        // task the server stored as JSON.
        return JsonParser.parseString(stub.admin("/v1/skymedia/task/${created.value}")).asJsonObject
    }

    @Test
    fun aConfigHandedByTheRouteCreatesItsTaskWithTheRoutesTracingIds() {
        MMKVManger.setPrivacyAgree(true)
        stub.signIn(credits = 100)
        // The template with id 9001 is read from the stub's resource info, and its first
        // aigc_config ai_config array is handed to the route as text instead of an id.
        val template = JsonParser.parseString(stub.admin("/v1/skymedia/crc/resource/info?id=9001")).asJsonObject
        val aiConfig = template.getAsJsonArray("aigc_config")[0].asJsonObject.getAsJsonObject("params").getAsJsonArray("ai_config")
        // This route passes ARG_ENTITY, ARG_RES_ID and ARG_ORIGIN_ID rather than ARG_ID, and the
        // task must carry the last two as its tracing ids.
        ARouter.getInstance().build("/module_home/creative_effect_activity").withString("ARG_ENTITY", aiConfig.toString())
            .withString("ARG_RES_ID", "9001").withString("ARG_ORIGIN_ID", "7").navigation()
        val creator = start(nextStarted()) as CreativeEffectActivity
        idleUntil { creator.requireViewById<View>(R.id.scrollView).visibility == View.VISIBLE }
        val task = createWithAPicture(creator)
        val body = JsonParser.parseString(task.get("params").asString).asJsonObject
        assertEquals("9001" to "7", body.get("tracing_res_id").asString to body.get("tracing_origin_id").asString)
    }
}
