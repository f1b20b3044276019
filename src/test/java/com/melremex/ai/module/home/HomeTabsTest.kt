/*
 * Exercises the main screen's home and Inspiration tabs against the stub server. Server config
 * drives the banners, prompt chips and effect tabs, and the Inspiration feed's likes, banner,
 * paging and personalisation go to the server and come back. A few views and the banner view model
 * are also tested on their own. openMain agrees to privacy and starts the main activity through
 * its route helper, and inspirationFeed switches tabs and waits for a laid-out feed. Tests that
 * need an account call signIn before opening anything. The allViews helper at the end walks a view
 * tree depth first, the view itself first, and WorkDetailTest imports it too.
 */
package com.melremex.ai.module.home

import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.google.gson.Gson
import com.melremex.ai.module.home.entity.MediaItemBean
import com.melremex.ai.module.inspiration.entity.Item5
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.melremex.ai.module.common.agent.home.HomeServiceProxy
import com.google.gson.JsonParser
import com.melremex.ai.module.common.cache.MMKVManger
import com.melremex.ai.module.common.helper.arouter.forwardMainActivity
import com.melremex.ai.module.common.helper.http.RetrofitClient
import com.melremex.ai.module.inspiration.entity.PageBody
import com.melremex.ai.module.mine.api.UserInfoApi
import kotlinx.coroutines.runBlocking
import com.melremex.ai.module.account.ui.LoginActivity
import com.melremex.ai.module.home.adapter.MediaAdapter
import com.melremex.ai.module.home.api.HomeApi
import com.melremex.ai.module.home.vm.HomeViewModel
import com.melremex.ai.module.inspiration.entity.InspirationFlowEntity
import com.melremex.ai.module.mine.api.MineApi
import com.melremex.ai.module.mine.entity.PersonalizedRecommendBody
import com.melremex.ai.module.home.widget.AiEffectRecyclerView
import com.melremex.ai.module.home.widget.CommunityInspirationRecyclerView
import com.melremex.ai.module.home.widget.PromptsLayout
import com.melremex.ai.module.main.R
import com.melremex.ai.testing.StubServerRule
import com.melremex.ai.testing.closeStarted
import com.melremex.ai.testing.idleUntil
import com.melremex.ai.testing.nextStarted
import com.melremex.ai.testing.start
import net.lucode.hackware.magicindicator.MagicIndicator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class HomeTabsTest {
    @get:Rule
    val stub = StubServerRule()

    private fun openMain(): FragmentActivity {
        MMKVManger.setPrivacyAgree(true)
        forwardMainActivity(RuntimeEnvironment.getApplication(), null)
        return start(nextStarted()) as FragmentActivity
    }

    /**
     * Collects the text of every TextView in the subtree in child order; buttons count too since
     * they extend TextView, and other views add nothing.
     */
    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    /** The Inspiration tab's feed, once it lists the server's works, laid out. */
    private fun FragmentActivity.inspirationFeed(): CommunityInspirationRecyclerView {
        requireViewById<View>(R.id.llTabInspiration).performClick()
        var list: CommunityInspirationRecyclerView? = null
        idleUntil {
            // Several feeds may exist at once; only a shown one with at least four items is taken,
            // stored in the outer variable so it outlives the wait.
            list = window.decorView.allViews().filterIsInstance<CommunityInspirationRecyclerView>().firstOrNull { it.isShown && (it.adapter?.itemCount ?: 0) >= 4 }
            list != null
        }
        // measure(0, 0) asks for any size; the 4000 px tall layout then creates view holders for
        // many rows so findViewHolderForAdapterPosition finds them.
        return list!!.apply { measure(0, 0); layout(0, 0, 1080, 4000) }
    }

    @After
    fun close() = closeStarted()

    @Test
    fun homeShowsTheServersBannersPromptChipsAndEffectTabs() {
        val banners = """[{"title":"New model","image_url":"","target_url":"https://example.org","minimum_version":"1.0"}]"""
        // The banner list is stored as the server's config for this key, code and language before
        // the main screen asks for it.
        stub.server.putConfig("tm_app_home_banner", "2071", "en-us", banners)
        val main = openMain()
        // the chips are the server's own config, in its JSON names
        val chips = main.requireViewById<PromptsLayout>(com.melremex.ai.module.home.R.id.promptsLayout)
        idleUntil { chips.texts().size == 3 }
        assertEquals(setOf("Sunrise", "City", "Cat"), chips.texts().toSet())
        // the banners come with their own config request, which may answer after the chips'
        val banner = main.requireViewById<View>(com.melremex.ai.module.home.R.id.banner)
        idleUntil { banner.visibility == View.VISIBLE }
        val tabs = main.requireViewById<MagicIndicator>(com.melremex.ai.module.home.R.id.magicIndicator)
        idleUntil { tabs.texts().isNotEmpty() }
        // The tab titles must come in the server's category order.
        assertEquals(listOf("Trending", "New"), tabs.texts())
        // the first tab's feed lists the server's works of that category
        idleUntil { main.window.decorView.allViews().filterIsInstance<AiEffectRecyclerView>().any { (it.adapter?.itemCount ?: 0) >= 2 } }
    }

    @Test
    fun inspirationListsTheFeedAndALikeIsKeptByTheServer() {
        stub.signIn()
        val list = openMain().inspirationFeed()
        val adapter = list.adapter as MediaAdapter
        // Position 0 may hold the banner, so the first image card among laid-out positions is
        // taken; if there is none, firstNotNullOf throws.
        val first = (0 until adapter.itemCount).firstNotNullOf { list.findViewHolderForAdapterPosition(it) as? MediaAdapter.ImageViewHolder }
        first.binding.includedMedia.ivLike.performClick()
        val likes = RetrofitClient.create(UserInfoApi::class.java)
        // Each check sends a fresh request for the account's liked works, so this passes only once
        // the server has stored the like for that work's id.
        idleUntil { runBlocking { likes.getUserLikeWorks(PageBody(1, 20)) }.list.orEmpty().any { it.id == first.data!!.id } }
    }

    @Test
    fun inspirationsBannerOpensItsWork() {
        val list = openMain().inspirationFeed()
        val banner = (list.findViewHolderForAdapterPosition(0) as MediaAdapter.BannerViewHolder).binding.banner
        idleUntil { banner.allViews().any { it.hasOnClickListeners() } }
        banner.allViews().first { it.hasOnClickListeners() }.performClick()
        // Other activities may start first; the sequence skips them and ends if nextStarted
        // returns null, and first then throws.
        val work = generateSequence { nextStarted() }.first { it.component?.className?.endsWith("InspirationFlowActivity") == true }
        assertTrue(work.getStringExtra("sid")!!.isNotEmpty())
    }

    @Test
    fun aFailedLaterPageOfTheInspirationFeedDoesNotEndItsPaging() {
        // the four seed works and 37 more: two full pages of 20 and one work on a third
        repeat(37) {
            val id = stub.admin("/stub/community/work", """{"uid":1,"title":"Work $it"}""")
            stub.admin("/stub/community/approve", """{"id":${JsonParser.parseString(id).asJsonObject.get("id")}}""")
        }
        val list = openMain().inspirationFeed()
        // With 41 works, the first page holds 20; the feed's count after it is the baseline.
        idleUntil { list.adapter!!.itemCount >= 20 }
        val shown = list.adapter!!.itemCount
        // the second page fails; scrolling on to the end still loads the next one
        stub.server.failNext("/v1/skymedia/crc/resource/list", 500, "unavailable", 1)
        idleUntil {
            // The listener is called on each check: the first call meets the failing response, and
            // a later call must still fetch the next page and raise the count.
            list.onLoadMoreListener!!.invoke()
            list.adapter!!.itemCount > shown
        }
    }

    @Test
    fun bannersNeedTheirMinimumVersionAndOneOfTheirLanguages() {
        val banners = """[{"title":"ok","minimum_version":"1.0"},{"title":"too new","minimum_version":"99.0"},
            {"title":"ours","extend":{"support_language":["en-us"]}},{"title":"not ours","extend":{"support_language":["ja-jp"]}},
            {"title":"no languages","extend":{}}]"""
        stub.server.putConfig("tm_app_home_banner", "2071", "en-us", banners)
        // The view model is created on its own, with no activity, and asks the server for the
        // banners directly.
        val viewModel = HomeViewModel()
        viewModel.getBanner()
        idleUntil { viewModel.bannerData.value != null }
        // Of the five, "ok" passes its minimum version and "too new" does not; "ours" lists en-us
        // and is kept though it has no minimum version; "not ours" lists only ja-jp; "no
        // languages" has an extend without languages and is dropped, while "ok", with no extend at
        // all, is kept.
        assertEquals(listOf("ok", "ours"), viewModel.bannerData.value!!.map { it.title })
    }

    @Test
    fun aLikeAsksToSignInFirstAndIsNotSent() {
        val list = openMain().inspirationFeed()
        val adapter = list.adapter as MediaAdapter
        val first = (0 until adapter.itemCount).firstNotNullOf { list.findViewHolderForAdapterPosition(it) as? MediaAdapter.ImageViewHolder }
        first.binding.includedMedia.ivLike.performClick()
        assertEquals(LoginActivity::class.java.name, nextStarted().component!!.className)
        // The general feed is fetched directly with a default request body, and the tapped work is
        // found in it by id.
        val work = runBlocking { RetrofitClient.create(HomeApi::class.java).getMediaFlowUrl(InspirationFlowEntity()) }!!.list!!.first { it.id == first.data!!.id }
        assertEquals(0, work.behaviorExtra!!.likedCount)
    }

    @Test
    fun theNotificationTipOpensTheAppsNotificationSettingsAndStaysClosed() {
        val tipOf = { main: FragmentActivity -> main.requireViewById<View>(com.melremex.ai.module.home.R.id.layoutNotifyTip) }
        val tip = tipOf(openMain())
        idleUntil { tip.isShown }
        tip.requireViewById<View>(com.melremex.ai.module.home.R.id.tvOpen).performClick()
        val settings = generateSequence { nextStarted() }.first { it.action == Settings.ACTION_APP_NOTIFICATION_SETTINGS }
        assertEquals(RuntimeEnvironment.getApplication().packageName, settings.getStringExtra(Settings.EXTRA_APP_PACKAGE))
        // The tip hides as soon as the settings screen is asked for.
        assertEquals(View.GONE, tip.visibility)
        // the next start of the app leaves it closed
        closeStarted()
        val again = tipOf(openMain())
        assertEquals(View.GONE, again.visibility)
    }

    @Test
    fun theServersPersonalisedSwitchReachesTheFeeds() {
        stub.signIn()
        // The server records the switch as off while the local store says on, so the stored value
        // can only become 0 from the server's answer once the Inspiration tab opens.
        runBlocking { RetrofitClient.create(MineApi::class.java).setUserBehavior(PersonalizedRecommendBody(0)) }
        MMKVManger.setPersonalized(1)
        val main = openMain()
        main.requireViewById<View>(R.id.llTabInspiration).performClick()
        idleUntil { MMKVManger.getPersonalized() == 0 }
    }

    @Test
    fun aWorkWithoutACoverSizeGetsACellThatWrapsItsCover() {
        // A work parsed from an empty JSON object has no cover size; the holder is created and
        // bound without a RecyclerView, with only a FrameLayout as parent.
        val adapter = MediaAdapter().apply { setData(listOf(MediaItemBean.ImageItemBean(Gson().fromJson("{}", Item5::class.java))), true) }
        val holder = adapter.onCreateViewHolder(FrameLayout(RuntimeEnvironment.getApplication()), adapter.getItemViewType(0))
        adapter.onBindViewHolder(holder, 0)
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, holder.itemView.layoutParams.height)
    }

    @Test
    fun turningPersonalisationOffReloadsInspirationsTrendingTabWithEveryWork() {
        stub.signIn()
        val main = openMain()
        main.inspirationFeed()
        // After sign-in the personalised switch must read 1 before the Trending tab's personalised
        // count is taken.
        idleUntil { HomeServiceProxy.individuationData.value == 1 }
        // The Inspiration pager is the shown ViewPager2 with four pages; its third page is
        // selected.
        val pager = main.window.decorView.allViews().filterIsInstance<ViewPager2>().first { it.isShown && it.adapter?.itemCount == 4 }
        pager.currentItem = 2
        // ViewPager2's fragment adapter tags each page fragment "f" plus its item id, which is the
        // position here, so "f2" is the selected page; single throws unless it holds exactly one
        // feed, and 0 means not loaded yet.
        fun shown() = FragmentManager.findFragment<Fragment>(pager).childFragmentManager.findFragmentByTag("f2")?.view?.allViews()
            ?.filterIsInstance<CommunityInspirationRecyclerView>()?.single()?.adapter?.itemCount ?: 0
        // personalised, Trending lists its two works; switched off, the general feed's four
        idleUntil { shown() > 0 }
        val trending = shown()
        // Switched off through HomeServiceProxy alone, with no server call; the tab must reload by
        // itself for its count to rise by two.
        HomeServiceProxy.updateIndividuationData(0)
        idleUntil { shown() == trending + 2 }
    }
}

/** This view and all views inside it. */
fun View.allViews(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).allViews() } } ?: emptyList())
