/*
 * Robolectric tests drive the image-creation screen through its real views and view model against
 * the stub that StubServerRule gives each test, then check what the stub recorded. Each test first
 * sets up state: privacy consent, sign-in, the account's credits and config entries. It then opens
 * the screen either through the main screen's "+" menu or by direct navigation. The tests advance
 * the main looper with idle or runUntil while the app's coroutines, delays and task polls proceed.
 * Assertions compare the view model's LiveData with the stub's task list, whose params field is a
 * JSON string that is parsed a second time.
 */
package com.melremex.ai.module.photo

import android.os.Looper
import com.melremex.ai.testing.runLooperUntil
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.JsonObject
import com.melremex.ai.module.common.service.TaskService
import kotlinx.coroutines.runBlocking
import com.google.gson.JsonParser
import com.melremex.ai.module.common.cache.MMKVManger
import com.melremex.ai.module.common.helper.arouter.forwardMainActivity
import com.melremex.ai.module.common.helper.arouter.getAccount
import com.melremex.ai.module.common.lang.LanguageInstance
import com.melremex.ai.module.main.MainAddDialog
import androidx.recyclerview.widget.RecyclerView
import com.melremex.ai.module.common.widget.dialog.CommonDialog
import com.melremex.ai.module.photo.ui.AddCharacterActivity
import com.melremex.ai.module.photo.ui.CreatePhotoActivity
import org.robolectric.shadows.ShadowDialog
import com.melremex.ai.module.photo.ui.CreatePhotoFragment
import com.melremex.ai.module.photo.ui.viewmodel.CreatePhotoViewModel
import com.melremex.ai.module.common.helper.arouter.forwardCreatePhoto
import com.melremex.ai.module.photo.entity.ReferenceType
import com.melremex.ai.module.photo.entity.UIStatus
import com.melremex.ai.module.account.ui.LoginActivity
import com.melremex.ai.testing.NavigationRecorder
import com.melremex.ai.testing.StubServerRule
import com.melremex.ai.testing.addPicture
import com.melremex.ai.testing.deviceUp
import com.melremex.ai.testing.tapMedia
import com.melremex.ai.testing.closeStarted
import com.melremex.ai.testing.nextStarted
import com.melremex.ai.testing.start
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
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

    /**
     * The application Robolectric creates for the test, used as the context for starting the main
     * screen.
     */
    private val app = RuntimeEnvironment.getApplication()

    /** The tasks followed end with the test, as with the app's process (the next server numbers its tasks anew). */
    @After
    fun close() {
        // Cancelling through the TaskService that ARouter resolves stops the app from polling
        // tasks once the test has ended.
        runBlocking { ARouter.getInstance().navigation(TaskService::class.java).cancelAllTask() }
        // the task list's last post is delivered before the looper is reset for the next test
        idle()
        closeStarted()
    }

    /**
     * idleFor advances the paused main looper's clock by one second and runs every message that
     * falls due in that time, so posts delayed by less than a second also run.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    /** Lets the app run (its delays and the task polls included) until [done] holds. */
    private fun runUntil(done: () -> Boolean) = runLooperUntil(600, 500, 50, done)

    /** "+" on the main screen, then the image card: the screen it opens. */
    private fun openFromPlus(): CreatePhotoActivity {
        // Privacy consent is stored before the main screen starts; every test here does this
        // before opening a screen.
        MMKVManger.setPrivacyAgree(true)
        forwardMainActivity(app, null)
        val main = start(nextStarted()) as FragmentActivity
        main.requireViewById<View>(MainR.id.llTabAdd).performClick()
        // Showing the dialog fragment commits a transaction that only runs when the looper does,
        // so findFragmentByTag would not find the menu without this idle.
        idle()
        val menu = main.supportFragmentManager.findFragmentByTag("MainAddDialog") as MainAddDialog
        menu.requireView().requireViewById<View>(MainR.id.viewPhotoGenerate).performClick()
        return startedScreen()
    }

    /** The image screen the app starts (past what the main screen may start meanwhile, such as a questionnaire). */
    private fun startedScreen(): CreatePhotoActivity {
        // Only the next five started intents are examined; any other screen among them is passed
        // over without being created, and if none is the image screen the test fails.
        repeat(5) {
            val intent = nextStarted()
            // component!! throws if an implicit intent comes up among those examined.
            if (intent.component!!.className == CreatePhotoActivity::class.java.name) return start(intent) as CreatePhotoActivity
        }
        error("the image screen didn't open")
    }

    /**
     * The cast fails if fragContainer holds any fragment other than CreatePhotoFragment.
     */
    private val CreatePhotoActivity.fragment
        get() = supportFragmentManager.findFragmentById(R.id.fragContainer) as CreatePhotoFragment

    private fun CreatePhotoActivity.pick(grid: Int, position: Int) {
        val view = fragment.requireView().requireViewById<RecyclerView>(grid)
        // Robolectric has not laid the list out, so no view holders are bound yet; measure with 0
        // (an UNSPECIFIED spec) and a 1000 x 200 layout bind the items that fit.
        view.measure(0, 0); view.layout(0, 0, 1000, 200)
        // !! fails the test if the item at position is not bound within the 1000 x 200 layout.
        view.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }

    /**
     * The stub's admin endpoint returns an object whose "list" array holds the recorded tasks;
     * each entry is mapped to a JsonObject.
     */
    private fun tasks() = JsonParser.parseString(stub.admin("/v1/skymedia/task?category=1")).asJsonObject
        .getAsJsonArray("list").map { it.asJsonObject }

    /**
     * A task stores its params as a JSON string, so it is parsed again; asString throws if
     * "params" is missing.
     */
    private fun JsonObject.params() = JsonParser.parseString(get("params").asString).asJsonObject

    @Test
    fun textToImageSubmitsTheChosenSettingsAndTheTaskAppears() {
        // The member starts with 100 credits, which the balance check at the end relies on.
        signInAsMember()
        // the generation modes the model-version config offers
        MMKVManger.setConfigByKey("tm_model_ver", lang = LanguageInstance.defaultConfigLang(), data = """[{"melremex_text_to_image":
            {"isShow":true,"data":[{"version":"1","name":{"en_US":"Pro"}},{"version":"2","name":{"en_US":"Turbo"}}]}}]""")
        // The config is written before the screen opens so that the mode list is built from it.
        val screen = openFromPlus()
        idle()
        val prompt = screen.fragment.requireView().requireViewById<EditText>(R.id.etCreativityDesc)
        prompt.setText("a lighthouse at dawn")
        // Position 4 in the ratio grid and position 2 in the resolution grid together give the
        // 1920 x 1080 asserted below.
        screen.pick(R.id.gvPictureRatio, 4)
        screen.pick(R.id.gvResolution, 2)
        // Position 1 in the count grid is the second choice; the task below carries qty 2 and the
        // label reads "x2".
        screen.pick(R.id.gvNumOfGen, 1)
        // Position 1 in the mode list is the config's second entry, version "2" ("Turbo"), which
        // becomes model_version 2.
        screen.pick(R.id.rvModeTypes, 1)
        // ViewModelProvider with the fragment as owner returns the fragment-scoped instance, the
        // one whose LiveData the screen's views show.
        val viewModel = ViewModelProvider(screen.fragment)[CreatePhotoViewModel::class.java]
        // the credit estimate follows the settings: two images
        val view = screen.fragment.requireView()
        // Waiting on the label makes sure the count pick has reached the estimate before the cost
        // is read.
        runUntil { view.requireViewById<TextView>(R.id.tvPhotoNum).text == "x2" }
        // The cost must be positive, and it must match the points label exactly.
        val cost = viewModel.consumeCreditsLiveData.value!!.cost
        assertTrue(cost > 0)
        assertEquals(cost.toString(), view.requireViewById<TextView>(R.id.tvPoints).text.toString())
        val create = view.requireViewById<View>(R.id.btnCreateNow)
        assertEquals(true, create.isEnabled)
        create.performClick()
        // createTaskLiveData holds the new task's id once the stub has accepted the creation.
        runUntil { viewModel.createTaskLiveData.value != null }
        // single fails if the stub recorded no task or more than one.
        val task = tasks().single()
        assertEquals(viewModel.createTaskLiveData.value, task.get("task_id").asString)
        val params = task.params()
        assertEquals("a lighthouse at dawn", params.get("prompt").asString)
        assertEquals(1920 to 1080, params.get("width").asInt to params.get("height").asInt)
        assertEquals(2, params.get("qty").asInt)
        assertEquals(2, params.get("model_version").asInt)
        // the app follows the new task until its images are made
        runUntil { tasks().single().get("task_status").asInt == 3 }
        // and the creation took its estimate off the balance
        assertEquals(100 - cost, runBlocking { getAccount().getUserVipInfo(true) }.vipInfo!!.totalCredits)
    }

    /**
     * Signs in and sets the account's membership record to BASIC with 100 credits; other tests
     * compute balances from that 100.
     */
    private fun signInAsMember() {
        MMKVManger.setPrivacyAgree(true)
        stub.signIn()
        stub.admin("/stub/account/vip", """{"mobile":"13800000000","vipType":"BASIC","totalCredits":100}""")
    }

    /** A member opens the reference tab, picks a picture of one character there and it is recognized. */
    private fun openWithRecognizedCharacter(): CreatePhotoActivity {
        // The picture is 400 x 600; position 1 opens the screen on the reference tab.
        signInAsMember()
        val path = addPicture("character.png", 400, 600)
        deviceUp()
        forwardCreatePhoto(position = 1)
        val screen = startedScreen()
        idle()
        screen.fragment.requireView().requireViewById<View>(R.id.referImageEmptyLayout).performClick()
        // Tapping the empty reference slot starts the media picker, and the added picture is
        // chosen in it.
        start(nextStarted()).tapMedia(path)
        val viewModel = ViewModelProvider(screen.fragment)[CreatePhotoViewModel::class.java]
        // !! fails if slot 0 holds no reference; the wait ends once the uploaded picture's
        // recognition finishes.
        runUntil { viewModel.referImages[0]!!.uiStatus == UIStatus.RECOGNIZED }
        return screen
    }

    @Test
    fun aReferenceImageIsUploadedRecognizedAndSubmitted() {
        val screen = openWithRecognizedCharacter()
        val view = screen.fragment.requireView()
        val viewModel = ViewModelProvider(screen.fragment)[CreatePhotoViewModel::class.java]
        val character = viewModel.referImages[0] as ReferenceType.Character
        val fileId = viewModel.originImageUrl!!
        // The character reference takes the uploaded file id as its image and has one subject.
        assertEquals(fileId to 1, character.referImageUrl to character.subjectNum)
        // Before creation, the recognition is the only task recorded; its params name the
        // "character" mark and the uploaded file.
        val recognition = tasks().single()
        assertEquals("character" to fileId, recognition.params().get("biz_mark").asString to recognition.params().getAsJsonArray("image_list")[0].asString)
        view.requireViewById<EditText>(R.id.etCreativityDesc).setText("the same character on a beach")
        view.requireViewById<View>(R.id.btnCreateNow).performClick()
        runUntil { viewModel.createTaskLiveData.value != null }
        // first, not single: the recognition task is still listed next to the created one, so the
        // created task is found by id.
        val params = tasks().first { it.get("task_id").asString == viewModel.createTaskLiveData.value }.params()
        assertEquals(fileId, params.get("refer_image_uri").asString)
        assertEquals("character", params.get("mark").asString)
        assertEquals("the same character on a beach", params.get("prompt").asString)
    }

    @Test
    fun uploadingAReferenceAsksToSignInFirst() {
        MMKVManger.setPrivacyAgree(true)
        forwardCreatePhoto(position = 1)
        val screen = startedScreen()
        idle()
        screen.fragment.requireView().requireViewById<View>(R.id.referImageEmptyLayout).performClick()
        assertEquals(LoginActivity::class.java.name, nextStarted().component!!.className)
    }

    @Test
    fun aFreeAccountIsSentToMembershipAndNoTaskIsMade() {
        MMKVManger.setPrivacyAgree(true)
        stub.signIn()
        val screen = openFromPlus()
        idle()
        val view = screen.fragment.requireView()
        view.requireViewById<EditText>(R.id.etCreativityDesc).setText("a red kite")
        // Earlier navigations are cleared so that only those caused by the click are checked.
        NavigationRecorder.postcards.clear()
        view.requireViewById<View>(R.id.btnCreateNow).performClick()
        val viewModel = ViewModelProvider(screen.fragment)[CreatePhotoViewModel::class.java]
        runUntil { NavigationRecorder.postcards.any { it.path == "/module_member/member_activity" } }
        // No task id and no recorded task: the app stopped before creating anything.
        assertEquals(null, viewModel.createTaskLiveData.value)
        assertEquals(0, tasks().size)
    }

    @Test
    fun tooFewCreditsForTheEstimateOpenTheCreditsPageAndNoTaskIsMade() {
        signInAsMember()
        val view = openFromPlus().fragment.requireView()
        view.requireViewById<EditText>(R.id.etCreativityDesc).setText("a red kite")
        // toIntOrNull returns null while the label is blank or not a number, so the loop waits for
        // a positive estimate.
        runUntil { view.requireViewById<TextView>(R.id.tvPoints).text.toString().toIntOrNull()?.let { it > 0 } == true }
        val cost = view.requireViewById<TextView>(R.id.tvPoints).text.toString().toInt()
        // The balance is set one credit short of the estimate; for a cost of 8, totalCredits
        // becomes 7.
        stub.admin("/stub/account/vip", """{"mobile":"13800000000","vipType":"BASIC","totalCredits":${cost - 1}}""")
        NavigationRecorder.postcards.clear()
        view.requireViewById<View>(R.id.btnCreateNow).performClick()
        runUntil { NavigationRecorder.postcards.any { it.path == "/module_member/points_activity" } }
        assertEquals(0, tasks().size)
        // The balance is read fresh and is still cost - 1, so nothing was charged.
        assertEquals(cost - 1, runBlocking { getAccount().getUserVipInfo(true) }.vipInfo!!.totalCredits)
    }

    @Test
    fun anEmptyPromptCannotBeSubmitted() {
        MMKVManger.setPrivacyAgree(true)
        forwardCreatePhoto()
        val view = startedScreen().fragment.requireView()
        idle()
        val prompt = view.requireViewById<EditText>(R.id.etCreativityDesc)
        val create = view.requireViewById<View>(R.id.btnCreateNow)
        prompt.setText("a red kite")
        assertTrue(create.isEnabled)
        prompt.setText("")
        assertFalse(create.isEnabled)
    }

    @Test
    fun aSharedReferenceSendsItsFilesWithTheTask() {
        val screen = openWithRecognizedCharacter()
        val viewModel = ViewModelProvider(screen.fragment)[CreatePhotoViewModel::class.java]
        val fileId = viewModel.originImageUrl!!
        viewModel.shareId = "share_1"
        screen.fragment.requireView().requireViewById<EditText>(R.id.etCreativityDesc).setText("a shared character")
        screen.fragment.requireView().requireViewById<View>(R.id.btnCreateNow).performClick()
        runUntil { viewModel.createTaskLiveData.value != null }
        val params = tasks().first { it.get("task_id").asString == viewModel.createTaskLiveData.value }.params()
        assertEquals(listOf(fileId), params.getAsJsonArray("share_file_ids").map { it.asString })
    }

    @Test
    fun pickingACharacterRecognizesTheOtherReferenceTabsAgain() {
        val screen = openWithRecognizedCharacter()
        val viewModel = ViewModelProvider(screen.fragment)[CreatePhotoViewModel::class.java]
        val body = viewModel.referImages[1]!!
        // Switching to tab 1 starts recognition of the current picture for the body reference.
        viewModel.changeReferenceType(1)
        runUntil { body.uiStatus == UIStatus.RECOGNIZED }
        viewModel.changeReferenceType(0)
        // A character with the current file id is added to the stub, and getCharacters reloads the
        // list so it shows.
        stub.admin("/v1/skymedia/actor", """{"name":"Captain","file_id":"${viewModel.originImageUrl}"}""")
        viewModel.getCharacters()
        val list = screen.fragment.requireView().requireViewById<RecyclerView>(R.id.rvMyCharacter)
        // Two items: the add entry at position 0 and the new character at position 1.
        runUntil { list.adapter!!.itemCount == 2 }
        list.measure(0, 0); list.layout(0, 0, 1000, 200)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // the body tab recognizes the character's picture anew
        viewModel.changeReferenceType(1)
        runUntil { body.uiStatus == UIStatus.RECOGNIZED }
    }

    /**
     * Reads the stub's character library with page 1, page size 50.
     */
    private fun characters() = JsonParser.parseString(stub.admin("/v1/skymedia/actor/list", """{"page":1,"page_size":50}"""))
        .asJsonObject.getAsJsonArray("list").map { it.asJsonObject }

    @Test
    fun aRecognizedCharacterIsAddedToTheLibraryPickedAndDeleted() {
        val screen = openWithRecognizedCharacter()
        val view = screen.fragment.requireView()
        val viewModel = ViewModelProvider(screen.fragment)[CreatePhotoViewModel::class.java]
        val fileId = viewModel.originImageUrl!!
        // The character list must have loaded before the add entry is tapped.
        runUntil { viewModel.charactersLiveData.value != null }
        view.requireViewById<View>(R.id.flAddCharacter).performClick()
        val add = nextStarted()
        val adding = start(add) as AddCharacterActivity
        // The add screen suggests "Character1" as the name; the test replaces it.
        assertEquals("Character1", adding.requireViewById<EditText>(R.id.etCharacterName).text.toString())
        adding.requireViewById<EditText>(R.id.etCharacterName).setText("Captain")
        adding.requireViewById<View>(R.id.btnSave).performClick()
        // Saving finishes the add screen once the stub has stored the character.
        runUntil { adding.isFinishing }
        // Robolectric does not pass results between activities by itself, so the add screen's
        // result code is handed to the image screen here.
        shadowOf(screen).receiveResult(add, shadowOf(adding).resultCode, null)
        val kept = characters().single()
        assertEquals("Captain" to fileId, kept.get("name").asString to kept.get("file_id").asString)
        // it shows in my characters (after the add entry); picking it makes it the reference
        val list = view.requireViewById<RecyclerView>(R.id.rvMyCharacter)
        runUntil { list.adapter!!.itemCount == 2 }
        list.measure(0, 0); list.layout(0, 0, 1000, 200)
        // Position 1 is the saved character, since the add entry sits at position 0.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val character = viewModel.referImages[0] as ReferenceType.Character
        // Picking the character puts its library id and name into the reference slot.
        assertEquals(kept.get("actor_id").asString to "Captain", character.actorId to character.actorName)
        // a long press offers to delete it; once confirmed it is gone from the library
        list.findViewHolderForAdapterPosition(1)!!.itemView.performLongClick()
        // The long press opens a popup window; clicking its content opens the confirmation dialog.
        shadowOf(app).latestPopupWindow.contentView.performClick()
        (ShadowDialog.getLatestDialog() as CommonDialog).yesBtn!!.performClick()
        // The library is polled until the delete has reached the stub.
        runUntil { characters().isEmpty() }
        // it was the reference image too, which goes with it
        runUntil { viewModel.originImageUrl == null && character.uiStatus == UIStatus.EMPTY }
    }
}
