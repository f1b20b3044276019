package com.melremex.ai.module.mine

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import android.content.Intent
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
import com.melremex.ai.module.mine.widget.UserStatsLayout
import com.melremex.ai.testing.StubServerRule
import com.melremex.ai.testing.closeStarted
import com.melremex.ai.testing.idleUntil
import com.melremex.ai.testing.nextStarted
import com.melremex.ai.testing.start
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MineTest {
    @get:Rule
    val stub = StubServerRule()

    private val app = RuntimeEnvironment.getApplication()
    private val userInfoApi = RetrofitClient.create(UserInfoApi::class.java)

    private fun openMine(): FragmentActivity {
        MMKVManger.setPrivacyAgree(true)
        forwardMainActivity(app, null)
        val main = start(nextStarted()) as FragmentActivity
        main.requireViewById<View>(com.melremex.ai.module.main.R.id.llTabMine).performClick()
        return main
    }

    private fun Activity.texts() = window.decorView.allViews().filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }

    /** Publishes a work of the signed-in user on the server. */
    private fun publish(title: String) {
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
        runBlocking { userInfoApi.likeAction(com.melremex.ai.module.inspiration.entity.LikeBody(id = "w1", type = 1)) }
        val main = openMine()
        idleUntil { main.texts().contains("User0000") && main.texts().contains("120") }
        val lists = { main.window.decorView.allViews().filterIsInstance<RecyclerView>().filter { it.isShown } }
        idleUntil { lists().any { (it.adapter?.itemCount ?: 0) > 0 } }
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
        idleUntil { main.window.decorView.allViews().any { it.id == com.melremex.ai.module.home.R.id.ivSetting && it.isShown } }
        main.requireViewById<View>(com.melremex.ai.module.home.R.id.ivSetting).performClick()
        val settings = start(generateSequence { nextStarted() }.first { it.component?.className == SettingActivity::class.java.name })
        idleUntil { settings.window.decorView.allViews().any { it.id == com.melremex.ai.module.mine.R.id.settingLoginOut } }
        settings.requireViewById<View>(com.melremex.ai.module.mine.R.id.settingLoginOut).performClick()
        val dialog = ShadowDialog.getLatestDialog() as CommonDialog
        dialog.findViewById<View>(com.melremex.ai.module.common.R.id.btnYes)!!.performClick()
        idleUntil { !getAccount().isLogin }
    }

    @Test
    fun anotherUsersProfileFollowsAndUnfollows() {
        stub.signIn()
        val profile = start(Intent(app, OtherUserInfoActivity::class.java).putExtra("wsid", 1L))
        idleUntil { profile.texts().contains("Aurora") }
        val follow = { runBlocking { userInfoApi.getUserInfo(UserInfoBody(1)) }.followStatus }
        val stats = profile.window.decorView.allViews().filterIsInstance<UserStatsLayout>().first()
        val button = { stats.allViews().filterIsInstance<TextView>().last() }
        button().performClick()
        idleUntil { follow() == 1 }
        idleUntil { button().text == "Following" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        button().performClick()
        idleUntil { follow() == 0 }
    }

    @Test
    fun theFollowingListShowsTheFollowedUsers() {
        stub.signIn()
        runBlocking { userInfoApi.followUser(com.melremex.ai.module.inspiration.entity.FollowBody(2, 1)) }
        val list = start(Intent(app, com.melremex.ai.module.inspiration.ui.FansFollowListActivity::class.java).putExtra("mode", 1))
        idleUntil { list.texts().contains("Pixel Fox") }
    }

    @Test
    fun aNicknameChangeReachesTheServerAndPersonalInfoShowsIt() {
        stub.signIn()
        val mineApi = RetrofitClient.create(MineApi::class.java)
        runBlocking { mineApi.updateInfo(com.melremex.ai.module.mine.entity.UploadAvatarBody(nickName = "Sea Painter")) }
        val info = start(Intent(app, com.melremex.ai.module.mine.ui.PersonalInfoActivity::class.java))
        idleUntil { info.texts().contains("Sea Painter") }
        // an empty nickname is refused and the old one stays
        runCatching { runBlocking { mineApi.updateInfo(com.melremex.ai.module.mine.entity.UploadAvatarBody(nickName = " ")) } }
        assertEquals("Sea Painter", runBlocking { mineApi.fetchUserInfo() }.nickName)
    }

    @Test
    fun theIncentivesListShowsTheServersItems() {
        stub.signIn()
        publish("A work")
        val incentives = start(Intent(app, IncentiveActivity::class.java))
        idleUntil { incentives.texts().containsAll(listOf("Published works", "10")) }
    }

    @Test
    fun theRecommendationSwitchIsSaved() {
        stub.signIn()
        val screen = start(Intent(app, RecommendedSettingsActivity::class.java))
        val switch = screen.window.decorView.allViews().filterIsInstance<SwitchCompat>().first()
        idleUntil { switch.isChecked }
        switch.performClick()
        val mineApi = RetrofitClient.create(MineApi::class.java)
        idleUntil { runBlocking { mineApi.getUserBehavior() }?.isOpened == 0 }
        assertFalse(switch.isChecked)
    }
}
