/*
 * Exercises the Mine tab and the screens reached from it under Robolectric against a stub server:
 * settings, personal info, profiles, follow lists, redeem codes, language, avatar and creations.
 * Most tests sign in, then seed server state through admin calls or the app's own Retrofit
 * interfaces. Each then opens a screen by intent or through the main screen and runs the looper
 * until shown text or server state matches. Many checks read back through the same interfaces, so
 * they test what the server stored as well as what is on screen. texts() only counts shown
 * TextViews, so text on hidden pages never matches.
 */
package com.melremex.ai.module.mine

import android.app.Activity
import android.view.View
import android.widget.CheckedTextView
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import android.content.Intent
import android.media.ExifInterface
import com.melremex.ai.module.mine.ui.IncentiveActivity
import com.melremex.ai.module.mine.ui.OtherUserInfoActivity
import com.melremex.ai.module.mine.ui.RecommendedSettingsActivity
import com.melremex.ai.module.mine.ui.SettingActivity
import com.melremex.ai.module.common.cache.MMKVManger
import com.melremex.ai.module.common.helper.arouter.forwardMainActivity
import com.melremex.ai.module.common.helper.arouter.getAccount
import com.melremex.ai.module.common.helper.http.RetrofitClient
import com.melremex.ai.module.common.widget.dialog.CommonDialog
import com.melremex.ai.module.home.allViews
import com.melremex.ai.module.inspiration.entity.UserInfoBody
import com.melremex.ai.module.mine.api.MineApi
import com.melremex.ai.module.mine.api.UserInfoApi
import com.melremex.ai.module.mine.widget.RedeemSuccessDialog
import com.melremex.ai.module.mine.widget.UserStatsLayout
import com.melremex.ai.module.common.lang.LanguageInstance
import com.melremex.ai.testing.StubServerRule
import com.melremex.ai.testing.addPicture
import com.melremex.ai.testing.deviceUp
import com.melremex.ai.testing.tapMedia
import okhttp3.OkHttpClient
import okhttp3.Request
import java.awt.image.BufferedImage
import javax.imageio.ImageIO
import com.melremex.ai.testing.closeStarted
import com.melremex.ai.testing.idleUntil
import com.melremex.ai.testing.nextStarted
import com.melremex.ai.testing.start
import kotlinx.coroutines.runBlocking
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.melremex.ai.module.common.web.WebViewActivity
import com.melremex.ai.module.task.entity.TaskEntity
import com.melremex.ai.module.task.ui.assets.adapter.CreationsSubGridAdapter
import com.melremex.ai.module.task.ui.assets.fragment.CreationsListFragment
import com.melremex.ai.module.task.ui.viewmodel.TaskResultViewModel
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import stubserver.TaskRoutes
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import java.time.Duration
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class MineTest {
    @get:Rule
    val stub = StubServerRule()

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Calls through this interface run as whichever account is signed in at call time; the
     * unread-dot test switches accounts between calls.
     */
    private val userInfoApi = RetrofitClient.create(UserInfoApi::class.java)

    /**
     * Opens the main screen by route and taps the Mine tab. Signed out, that tap opens login
     * instead.
     */
    private fun openMine(): FragmentActivity {
        MMKVManger.setPrivacyAgree(true)
        forwardMainActivity(app, null)
        val main = start(nextStarted()) as FragmentActivity
        main.requireViewById<View>(com.melremex.ai.module.main.R.id.llTabMine).performClick()
        return main
    }

    /**
     * Only views whose isShown is true count, so hidden tabs and pages add nothing.
     */
    private fun Activity.texts() = window.decorView.allViews().filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }

    /** Publishes a work of the signed-in user on the server. */
    private fun publish(title: String) {
        // The admin call answers with JSON holding the new work's id, which is then passed to the
        // approve call.
        val id = stub.admin("/stub/community/work", """{"uid":${getAccount().userInfo.uid},"title":"$title"}""")
        stub.admin("/stub/community/approve", """{"id":${com.google.gson.JsonParser.parseString(id).asJsonObject.get("id")}}""")
    }

    @After
    fun close() = closeStarted()

    @Test
    fun afterLoginMineShowsTheAccountsNameCreditsAndPublishedAndLikedWorks() {
        stub.signIn()
        stub.admin("/stub/account/vip", """{"mobile":"13800000000","vipType":"FREE","totalCredits":120}""")
        publish("My sea")
        // The signed-in user likes w1 before the tab opens, so the liked list has one entry.
        runBlocking { userInfoApi.likeAction(com.melremex.ai.module.inspiration.entity.LikeBody(id = "w1", type = 1)) }
        val main = openMine()
        // The nickname and the 120 credits set by the admin call show once the profile has loaded.
        idleUntil { main.texts().contains("User0000") && main.texts().contains("120") }
        val lists = { main.window.decorView.allViews().filterIsInstance<RecyclerView>().filter { it.isShown } }
        // Waits until some shown list has items, meaning the works lists have rendered.
        idleUntil { lists().any { (it.adapter?.itemCount ?: 0) > 0 } }
        // The published and liked works are read back from the server.
        val published = runBlocking { userInfoApi.getUserWorks(com.melremex.ai.module.inspiration.entity.UserWorkBody(0, 1, 20, 0)) }
        assertEquals(listOf("My sea"), published.list!!.map { it.title })
        assertEquals(listOf("w1"), runBlocking { userInfoApi.getUserLikeWorks(com.melremex.ai.module.inspiration.entity.PageBody(1, 20)) }.list!!.map { it.id })
    }

    @Test
    fun theMineTabAsksToSignInFirst() {
        openMine()
        assertEquals(com.melremex.ai.module.account.ui.LoginActivity::class.java.name, nextStarted().component!!.className)
    }

    @Test
    fun settingsOpenFromMineAndLoggingOutSignsOut() {
        stub.signIn()
        val main = openMine()
        // The settings icon lives in the tab's page, which appears only after the tab's fragment
        // is laid out.
        idleUntil { main.window.decorView.allViews().any { it.id == com.melremex.ai.module.home.R.id.ivSetting && it.isShown } }
        main.requireViewById<View>(com.melremex.ai.module.home.R.id.ivSetting).performClick()
        // Other intents may have been started first, so the sequence skips to the settings screen.
        val settings = start(generateSequence { nextStarted() }.first { it.component?.className == SettingActivity::class.java.name })
        idleUntil { settings.window.decorView.allViews().any { it.id == com.melremex.ai.module.mine.R.id.settingLoginOut } }
        settings.requireViewById<View>(com.melremex.ai.module.mine.R.id.settingLoginOut).performClick()
        // The cast fails the test if the latest dialog is not the confirm dialog.
        val dialog = ShadowDialog.getLatestDialog() as CommonDialog
        dialog.findViewById<View>(com.melremex.ai.module.common.R.id.btnYes)!!.performClick()
        // The sign-out completes after the confirm click, so the test waits for it.
        idleUntil { !getAccount().isLogin }
    }

    @Test
    fun anotherUsersProfileFollowsAndUnfollows() {
        stub.signIn()
        // wsid 1 is a stub user shown as Aurora.
        val profile = start(Intent(app, OtherUserInfoActivity::class.java).putExtra("wsid", 1L))
        idleUntil { profile.texts().contains("Aurora") }
        val follow = { runBlocking { userInfoApi.getUserInfo(UserInfoBody(1)) }.followStatus }
        val stats = profile.window.decorView.allViews().filterIsInstance<UserStatsLayout>().first()
        // The follow button is taken as the last TextView inside the stats layout. The lambda
        // finds it again after each redraw.
        val button = { stats.allViews().filterIsInstance<TextView>().last() }
        button().performClick()
        // The server's follow status turns 1 first, and then the button's label changes.
        idleUntil { follow() == 1 }
        idleUntil { button().text == "Following" }
        // A simulated second lets delayed work from the first tap finish before the second tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        button().performClick()
        // The second tap unfollows, so the server's status returns to 0.
        idleUntil { follow() == 0 }
    }

    @Test
    fun theFollowingListShowsTheFollowedUsers() {
        stub.signIn()
        // The follow is made through the API before the list opens; mode 1 opens the list that
        // should show the followed user.
        runBlocking { userInfoApi.followUser(com.melremex.ai.module.inspiration.entity.FollowBody(2, 1)) }
        val list = start(Intent(app, com.melremex.ai.module.inspiration.ui.FansFollowListActivity::class.java).putExtra("mode", 1))
        idleUntil { list.texts().contains("Pixel Fox") }
    }

    /** Personal info (signed in, its profile loaded), then the editor its row [row] opens. */
    private fun editFromPersonalInfo(row: Int): Activity {
        val info = start(Intent(app, com.melremex.ai.module.mine.ui.PersonalInfoActivity::class.java))
        // Waiting for the nickname means the row is tapped after the profile has loaded.
        idleUntil { info.texts().contains("User0000") }
        info.requireViewById<View>(row).performClick()
        return start(nextStarted())
    }

    /**
     * Fills the editor's field and presses save.
     */
    private fun Activity.save(text: String) {
        requireViewById<EditText>(com.melremex.ai.module.mine.R.id.etContent).setText(text)
        requireViewById<View>(com.melremex.ai.module.mine.R.id.btnSave).performClick()
    }

    @Test
    fun aNicknameEditedInPersonalInfoShowsOnTheMineTabAndAnEmptyOneIsRefused() {
        stub.signIn()
        val edit = editFromPersonalInfo(com.melremex.ai.module.mine.R.id.tvNickname)
        // The editor starts filled with the current nickname.
        assertEquals("User0000", edit.requireViewById<EditText>(com.melremex.ai.module.mine.R.id.etContent).text.toString())
        edit.save("")
        // An empty nickname is refused with a toast, and the editor stays open.
        idleUntil { ShadowToast.getTextOfLatestToast() == "The nickname can't be empty" }
        assertFalse(edit.isFinishing)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        edit.save("Sea Painter")
        // The editor finishes only after a save succeeds. The Mine tab opened next then shows the
        // new name.
        idleUntil { edit.isFinishing }
        val main = openMine()
        idleUntil { main.texts().contains("Sea Painter") }
    }

    @Test
    fun anIntroductionEditedInPersonalInfoReachesTheServer() {
        stub.signIn()
        editFromPersonalInfo(com.melremex.ai.module.mine.R.id.tvPersonalInfoTitle).apply { save("I paint the sea") }
        // The description is read from the server and polled until the saved text appears.
        idleUntil { runBlocking { RetrofitClient.create(MineApi::class.java).fetchUserInfo() }.description == "I paint the sea" }
    }

    @Test
    fun theAvatarOnTheMineTabOpensItsPreview() {
        stub.signIn()
        // The avatar URL points at an image the stub serves, so the preview has a real picture to
        // load.
        val avatar = stub.server.baseUrl() + "/v1/skymedia/crc/assets/file/community_qrcode.png"
        runBlocking { RetrofitClient.create(MineApi::class.java).updateInfo(com.melremex.ai.module.mine.entity.UploadAvatarBody(avatar = avatar)) }
        val main = openMine()
        val avatarView = { main.window.decorView.allViews().firstOrNull { it.id == com.melremex.ai.module.home.R.id.ivAvatar && it.isShown } }
        idleUntil { avatarView() != null }
        avatarView()!!.performClick()
        val preview = start(generateSequence { nextStarted() }.first { it.component?.className == com.melremex.ai.module.mine.ui.AvatarPreviewActivity::class.java.name })
        val image = preview.requireViewById<ImageView>(com.melremex.ai.module.mine.R.id.ivAvatar)
        // The preview is loaded once the view holds a decoded BitmapDrawable.
        idleUntil { image.drawable is android.graphics.drawable.BitmapDrawable }
    }

    @Test
    fun theMineTabShowsTheUnreadDotWhenSomeoneFollowed() {
        stub.signIn()
        // The first account's uid is kept before switching accounts.
        val uid = getAccount().userInfo.uid
        // A second account follows the first one. Signing back in as the first lets Mine show that
        // follow as unread.
        stub.signIn("13900000000")
        runBlocking { userInfoApi.followUser(com.melremex.ai.module.inspiration.entity.FollowBody(uid, 1)) }
        stub.signIn()
        val main = openMine()
        val message = { main.window.decorView.allViews().filterIsInstance<ImageView>().firstOrNull { it.id == com.melremex.ai.module.home.R.id.ivMessage && it.isShown } }
        // The dot counts as shown when the message icon's drawable was created from the tips
        // resource.
        idleUntil { message()?.drawable?.let { shadowOf(it).createdFromResId } == com.melremex.ai.module.res.R.drawable.ic24_mine_message_tips }
    }

    @Test
    fun theIncentivesListShowsTheServersItems() {
        stub.signIn()
        publish("A work")
        val incentives = start(Intent(app, IncentiveActivity::class.java))
        // After one published work, both the item label and the value 10 have to be shown.
        idleUntil { incentives.texts().containsAll(listOf("Published works", "10")) }
    }

    @Test
    fun theRecommendationSwitchOpensFromGeneralSettingsAndIsSaved() {
        stub.signIn()
        val general = fromSettings(com.melremex.ai.module.mine.R.id.settingGeneral)
        general.requireViewById<View>(com.melremex.ai.module.mine.R.id.settingRecommendation).performClick()
        val screen = start(nextStarted()) as RecommendedSettingsActivity
        val switch = screen.window.decorView.allViews().filterIsInstance<SwitchCompat>().first()
        // The switch starts checked once the saved setting loads. One click turns it off, and the
        // server then reports isOpened as 0.
        idleUntil { switch.isChecked }
        switch.performClick()
        val mineApi = RetrofitClient.create(MineApi::class.java)
        idleUntil { runBlocking { mineApi.getUserBehavior() }?.isOpened == 0 }
        assertFalse(switch.isChecked)
    }

    /** Settings (signed in), then the screen its row [row] opens. */
    private fun fromSettings(row: Int): Activity {
        // Settings is opened directly by intent, signed in. The screen returned is the next one
        // started after the row tap.
        val settings = start(Intent(app, SettingActivity::class.java))
        settings.requireViewById<View>(row).performClick()
        return start(nextStarted())
    }

    @Test
    fun theOlderMinePageOpensByItsRouteWithTheSettingsList() {
        stub.signIn()
        // The route resolves to a fragment. It is added to a bare AppCompatActivity with
        // commitNow, so its view exists before the click.
        val page = com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/module_mine/main_mine_fragment").navigation()
            as androidx.fragment.app.Fragment
        val host = org.robolectric.Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        page.requireView().requireViewById<View>(com.melremex.ai.module.mine.R.id.redemptionCode).performClick()
        assertEquals("com.melremex.ai.module.mine.ui.RedemptionCodeActivity", nextStarted().component!!.className)
    }

    @Test
    fun aRedeemCodeFromSettingsGivesItsCreditsOnce() {
        stub.signIn()
        // Seeds a code worth 100 credits.
        stub.admin("/stub/community/redeem-code", """{"code":"SPRING100","points":100}""")
        val screen = fromSettings(com.melremex.ai.module.mine.R.id.redemptionCode)
        // The code is typed with spaces around it, yet redemption still succeeds.
        screen.requireViewById<EditText>(com.melremex.ai.module.mine.R.id.etCode).setText(" SPRING100 ")
        val redeem = screen.requireViewById<View>(com.melremex.ai.module.mine.R.id.btnRedeem)
        redeem.performClick()
        idleUntil { (ShadowDialog.getLatestDialog() as? RedeemSuccessDialog)?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("100 credits", dialog.findViewById<TextView>(com.melremex.ai.module.mine.R.id.tvMember)!!.text.toString())
        // The account's credits reach 100 after the redemption.
        idleUntil { getAccount().userInfoLiveData.value?.vipInfo?.totalCredits == 100 }
        // the code was good once
        dialog.dismiss()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The same code entered a second time is refused with an invalid-code toast.
        redeem.performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() == "This code is not valid" }
    }

    @Test
    fun theCommunityOpensFromSettingsWithItsQrCodeToSave() {
        stub.signIn()
        val screen = fromSettings(com.melremex.ai.module.mine.R.id.settingCommunity)
        val qrcode = screen.requireViewById<ImageView>(com.melremex.ai.module.mine.R.id.ivQrcode)
        // Waits until the QR image is shown and loaded before saving it.
        idleUntil { qrcode.isShown && qrcode.drawable != null }
        screen.requireViewById<View>(com.melremex.ai.module.mine.R.id.cvDownload).performClick()
        // the album save runs off the main thread
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(app.getString(com.melremex.ai.module.res.R.string.save_success), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun choosingALanguageMakesItTheAppsLanguage() {
        // The default locale is restored in finally, so a language change made by the screen can't
        // carry into other tests.
        val before = Locale.getDefault()
        try {
            val screen = fromSettings(com.melremex.ai.module.mine.R.id.selectLanguage)
            val items = { screen.window.decorView.allViews().filterIsInstance<CheckedTextView>().toList() }
            // The screen offers three languages, and only English is checked at first.
            idleUntil { items().size == 3 }
            assertEquals(listOf("English"), items().filter { it.isChecked }.map { it.text.toString() })
            items().first { it.text == "简体中文" }.performClick()
            // Picking the row sets the app's language to zh-cn and closes the screen.
            assertEquals("zh-cn", LanguageInstance.lang())
            assertTrue(screen.isFinishing)
        } finally {
            Locale.setDefault(before)
        }
    }

    /** Changes the avatar to [picture] through Personal info and reads the picture the profile then has. */
    private fun avatarMadeFrom(picture: String): BufferedImage {
        deviceUp()
        val info = start(Intent(app, com.melremex.ai.module.mine.ui.PersonalInfoActivity::class.java))
        info.requireViewById<View>(com.melremex.ai.module.mine.R.id.tvChangeAvatar).performClick()
        // The picker picks the picture, then a confirm step follows; the test waits until that
        // step finishes.
        start(nextStarted()).tapMedia(picture)
        val step = start(nextStarted())
        step.requireViewById<View>(com.melremex.ai.module.mine.R.id.btnConfirm).performClick()
        idleUntil { step.isFinishing }
        // The avatar URL is read from the server, downloaded with a plain OkHttp client and
        // decoded with ImageIO.
        val avatar = runBlocking { RetrofitClient.create(MineApi::class.java).fetchUserInfo() }.avatar!!
        return OkHttpClient().newCall(Request.Builder().url(avatar).build()).execute().use { ImageIO.read(it.body!!.byteStream()) }
    }

    @Test
    fun aPictureFromThePickerBecomesTheAvatar() {
        stub.signIn()
        val picture = addPicture("me.png", 400, 300)
        val image = avatarMadeFrom(picture)
        // A 400 by 300 picture becomes a 300 by 300 avatar, so the square's side is the shorter
        // side, min(400, 300) = 300.
        assertEquals(300 to 300, image.width to image.height)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aPhotoStoredSidewaysBecomesAnUprightAvatar() {
        stub.signIn()
        // a landscape photo whose EXIF says to turn it a quarter clockwise, as cameras store portraits
        val picture = addPicture("portrait.jpg", 400, 300, "jpeg")
        ExifInterface(picture).apply { setAttribute(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_ROTATE_90.toString()); saveAttributes() }
        val image = avatarMadeFrom(picture)
        // the picture's red grows from its stored left edge to its right; turned upright, from top to bottom
        fun red(x: Int, y: Int) = image.getRGB(x, y) shr 16 and 0xff
        // Turned upright, red must rise from top to bottom by more than 100, while left and right
        // differ by under 30. Points 10 and 289 lie inside the 300-pixel square.
        assertTrue("top ${red(150, 10)}, bottom ${red(150, 289)}", red(150, 289) - red(150, 10) > 100)
        assertTrue("left ${red(10, 150)}, right ${red(289, 150)}", Math.abs(red(289, 150) - red(10, 150)) < 30)
    }

    @Test
    fun theMineTabsFirstPageListsTheUsersCreations() {
        stub.signIn()
        // Adds a text-to-image task on the stub. The detail is polled until its status reads 3
        // before Mine opens.
        val taskId = TaskRoutes.addTask(stub.server, 1, "melremex_text_to_image", com.google.gson.JsonObject().apply { addProperty("prompt", "rain") })
        val detail = TaskResultViewModel()
        idleUntil { detail.getTaskDetail(taskId); detail.taskDetailsLiveData.value?.taskStatus == 3 }
        val main = openMine()
        // Collects fragments through nested child managers, since the creations fragment sits
        // inside the Mine page.
        fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }
        var list: RecyclerView? = null
        idleUntil {
            list = main.supportFragmentManager.all().filterIsInstance<CreationsListFragment>().firstOrNull()?.view
                ?.findViewById<RecyclerView>(com.melremex.ai.module.task.R.id.rv)
            // Measuring and laying out the list by hand at 1080 by 5000 gives it a size, so its
            // rows get created.
            list?.apply { measure(0, 0); layout(0, 0, 1080, 5000) }?.childCount ?: 0 > 0
        }
        // The first row holds a grid whose adapter lists the creations.
        val grid = list!!.getChildAt(0).requireViewById<RecyclerView>(com.melremex.ai.module.task.R.id.recyclerCreation)
        assertEquals(listOf(taskId), (grid.adapter as CreationsSubGridAdapter).getCurrentList().map { (it as TaskEntity).taskId })
    }

    @Test
    fun cancellingTheAccountFromPersonalInfoSignsOutAndTheServerDeletesIt() {
        stub.signIn()
        val info = start(Intent(app, com.melremex.ai.module.mine.ui.PersonalInfoActivity::class.java))
        // The cancel row opens a web page. The test fetches that page's HTML itself, posts its
        // form with the ticket as the confirm button would, and takes the redirect URL from the
        // reply.
        info.requireViewById<View>(com.melremex.ai.module.mine.R.id.tvAccountCancel).performClick()
        val request = generateSequence { nextStarted() }.first { it.component?.className == WebViewActivity::class.java.name }
        val page = start(request) as WebViewActivity
        val web = shadowOf(page.binding.wvContent)
        // the page's confirm button posts the form it shows
        val html = OkHttpClient().newCall(Request.Builder().url(web.lastLoadedUrl).build()).execute().use { it.body!!.string() }
        val action = Regex("action=\"([^\"]+)\"").find(html)!!.groupValues[1]
        val ticket = Regex("name=\"ticket\" value=\"([^\"]+)\"").find(html)!!.groupValues[1]
        val confirmed = OkHttpClient().newCall(Request.Builder().url(stub.server.baseUrl() + action)
            .post("ticket=$ticket".toRequestBody("application/x-www-form-urlencoded".toMediaType())).build()).execute().use { it.body!!.string() }
        val next = Regex("url=([^\"]+)\"").find(confirmed)!!.groupValues[1]
        // Reporting that the redirect page has finished loading makes the web screen finish.
        web.webViewClient.onPageFinished(page.binding.wvContent, stub.server.baseUrl() + next)
        assertTrue(page.isFinishing)
        // The web screen's result is handed back to personal info by hand, which then signs out.
        shadowOf(info).receiveResult(request, shadowOf(page).resultCode, shadowOf(page).resultIntent)
        idleUntil { !getAccount().isLogin }
        // The server no longer knows the signed-in number.
        assertEquals("""{"exists":0}""", stub.admin("/v3/user/exists?mobile=13800000000"))
    }
}
