/*
 * Tests the work detail screen reached from the Inspiration feed. openFromFeed starts the main
 * screen, opens the feed, taps the card with a given title and starts the detail activity it asked
 * for. shownPage then waits until the pager's current page shows the expected prompt, and each
 * test acts on that page: likes, follows, downloads, frames and the generate-similar button,
 * checking the server or the file system afterwards. started skips unrelated activities, so
 * another screen starting in between does not break a test.
 */
package com.melremex.ai.module.inspiration

import android.app.Activity
import android.os.Environment
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.melremex.ai.module.common.cache.MMKVManger
import com.melremex.ai.module.common.helper.arouter.forwardMainActivity
import com.melremex.ai.module.common.helper.http.RetrofitClient
import com.melremex.ai.module.home.R
import com.melremex.ai.module.home.adapter.MediaAdapter
import com.melremex.ai.module.home.allViews
import com.melremex.ai.module.home.widget.CommunityInspirationRecyclerView
import com.melremex.ai.module.inspiration.dialog.FrameShowDialog
import com.melremex.ai.module.inspiration.dialog.InpirationDownloadDialog
import com.melremex.ai.module.account.ui.LoginActivity
import com.melremex.ai.module.inspiration.api.InspirationApi
import com.melremex.ai.module.inspiration.entity.PageBody
import com.melremex.ai.module.inspiration.entity.PageBodyT
import com.melremex.ai.module.inspiration.ui.InspirationFlowActivity
import com.melremex.ai.module.mine.api.UserInfoApi
import com.melremex.ai.testing.StubServerRule
import com.melremex.ai.testing.closeStarted
import com.melremex.ai.testing.idleUntil
import com.melremex.ai.testing.nextStarted
import com.melremex.ai.testing.start
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class WorkDetailTest {
    @get:Rule
    val stub = StubServerRule()

    @After
    fun close() = closeStarted()

    /** Opens the Inspiration tab and taps the feed's work titled [title]; the detail it opens. */
    private fun openFromFeed(title: String): FragmentActivity {
        MMKVManger.setPrivacyAgree(true)
        forwardMainActivity(RuntimeEnvironment.getApplication(), null)
        val main = start(nextStarted()) as FragmentActivity
        main.requireViewById<View>(com.melremex.ai.module.main.R.id.llTabInspiration).performClick()
        var list: CommunityInspirationRecyclerView? = null
        idleUntil {
            // Only a shown feed with at least four works is taken; the assignment keeps it outside
            // the wait.
            list = main.window.decorView.allViews().filterIsInstance<CommunityInspirationRecyclerView>().firstOrNull { it.isShown && (it.adapter?.itemCount ?: 0) >= 4 }
            list != null
        }
        // Laying the feed out 4000 px tall creates view holders for its cards.
        list!!.measure(0, 0); list!!.layout(0, 0, 1080, 4000)
        val card = (0 until list!!.adapter!!.itemCount).mapNotNull { list!!.findViewHolderForAdapterPosition(it) }
            .first { ((it as? MediaAdapter.ImageViewHolder)?.data ?: (it as? MediaAdapter.VideoViewHolder)?.data)?.title == title }
        card.itemView.performClick()
        val detail = started { it == InspirationFlowActivity::class.java.name }
        // getIntExtra falls back to 0, so a missing model extra fails here just as a wrong one
        // does.
        assertEquals(101, detail.getIntExtra("model", 0))
        return start(detail) as FragmentActivity
    }

    /** The next activity started whose class name passes [wanted], passing the others (a questionnaire). */
    private fun started(wanted: (String) -> Boolean) = generateSequence { nextStarted() }.first { wanted(it.component!!.className) }

    /** The page shown, once it is the one of the work with [prompt]. */
    private fun shownPage(detail: Activity, prompt: String): View {
        val pager = detail.window.decorView.allViews().filterIsInstance<ViewPager2>().first()
        var page: View? = null
        idleUntil {
            // A ViewPager2 keeps its pages in an inner RecyclerView, its first child.
            val list = pager.getChildAt(0) as RecyclerView
            // The pager's list is measured and laid out at a fixed 1080 by 1920 on every check so
            // the current page's holder exists to be read.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            page = list.findViewHolderForAdapterPosition(pager.currentItem)?.itemView
            // requireViewById throws if the page has no prompt view; a missing page or other text
            // keeps the wait going.
            page?.requireViewById<TextView>(R.id.tvPrompt)?.text == prompt
        }
        return page!!
    }

    @Test
    fun aWorkOpensFromTheFeedInThePagerAndALikeIsKept() {
        stub.signIn()
        val detail = openFromFeed("Paper boat")
        val page = shownPage(detail, "a paper boat on a puddle")
        val pager = detail.window.decorView.allViews().filterIsInstance<ViewPager2>().first()
        // The pager holds the feed's works, at least four, not just the tapped one.
        assertTrue((pager.adapter?.itemCount ?: 0) >= 4)
        // The like is given as a double tap on the picture, not a tap on the like button.
        doubleTap(page.requireViewById(R.id.ivPic))
        val likes = RetrofitClient.create(UserInfoApi::class.java)
        idleUntil { runBlocking { likes.getUserLikeWorks(PageBody(1, 20)) }.list.orEmpty().any { it.title == "Paper boat" } }
        // The count shown on the same page must reach 1 once the like is stored.
        idleUntil { page.requireViewById<TextView>(R.id.tvLikeNum).text == "1" }
    }

    /** A double tap on [view], as the finger gives it. */
    private fun doubleTap(view: View) {
        val start = SystemClock.uptimeMillis()
        // Down and up at 0 and 50 ms, then again at 120 and 170 ms, all at (100, 100) in the
        // parent's coordinates; the second down comes 120 ms after the first, inside the
        // platform's default double-tap timeout.
        listOf(0L to MotionEvent.ACTION_DOWN, 50L to MotionEvent.ACTION_UP, 120L to MotionEvent.ACTION_DOWN, 170L to MotionEvent.ACTION_UP).forEach { (at, action) ->
            val event = MotionEvent.obtain(start, start + at, action, 100f, 100f, 0)
            (view.parent as View).dispatchTouchEvent(event)
            // Each obtained event goes back to the pool once dispatched.
            event.recycle()
        }
    }

    @Test
    fun aLikeAsksToSignInFirstAndIsNotSent() {
        val detail = openFromFeed("Paper boat")
        val page = shownPage(detail, "a paper boat on a puddle")
        page.requireViewById<View>(R.id.ivLike).performClick()
        started { it == LoginActivity::class.java.name }
        // Asked by id, the server's record of work w4 still shows no likes after the refused tap.
        val work = runBlocking { RetrofitClient.create(InspirationApi::class.java).getWorkDetail("w4") }!!
        assertEquals(0, work.behaviorExtra!!.likedCount)
    }

    @Test
    fun followingTheAuthorIsKeptByTheServer() {
        stub.signIn()
        val detail = openFromFeed("Paper boat")
        val follow = shownPage(detail, "a paper boat on a puddle").requireViewById<TextView>(R.id.tvFollow)
        follow.performClick()
        // The label changes only after the follow goes through.
        idleUntil { follow.text == "Following" }
        val follows = runBlocking { RetrofitClient.create(InspirationApi::class.java).getFollows(PageBodyT()) }
        // The account's follow list must hold exactly the work's author.
        assertEquals(listOf("Pixel Fox"), follows.list.orEmpty().map { it.nickName })
    }

    @Test
    fun aWorkIsDownloadedToTheGallery() {
        val detail = openFromFeed("Paper boat")
        shownPage(detail, "a paper boat on a puddle").requireViewById<View>(R.id.tvDownload).performClick()
        // The detail activity's first fragment hosts the download dialog as a child fragment.
        val fragment = detail.supportFragmentManager.fragments.first()
        var dialog: InpirationDownloadDialog? = null
        // The dialog is added later; the wait ends once it has a view to click in.
        idleUntil { dialog = fragment.childFragmentManager.fragments.filterIsInstance<InpirationDownloadDialog>().firstOrNull(); dialog?.view != null }
        dialog!!.requireView().requireViewById<View>(R.id.tv_normaldownload).performClick()
        val folder = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "AICreations")
        // The save must land in DCIM/AICreations as a non-empty png; listFiles gives null while
        // the folder is missing, which orEmpty turns into no match.
        idleUntil { folder.listFiles().orEmpty().any { it.name.endsWith(".png") && it.length() > 0 } }
    }

    @Test
    fun withoutMembershipTheWatermarkFreeDownloadOpensMembershipAndSavesNothing() {
        stub.signIn()
        val detail = openFromFeed("Paper boat")
        shownPage(detail, "a paper boat on a puddle").requireViewById<View>(R.id.tvDownload).performClick()
        val fragment = detail.supportFragmentManager.fragments.first()
        var dialog: InpirationDownloadDialog? = null
        idleUntil { dialog = fragment.childFragmentManager.fragments.filterIsInstance<InpirationDownloadDialog>().firstOrNull(); dialog?.view != null }
        dialog!!.requireView().requireViewById<View>(R.id.llDownloadprint).performClick()
        // A signed-in account without membership is sent to an activity whose class name mentions
        // member.
        started { it.contains("member", ignoreCase = true) }
        val folder = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "AICreations")
        // isNullOrEmpty also passes when the folder was never created.
        assertTrue(folder.listFiles().isNullOrEmpty())
    }

    @Test
    fun generateSimilarOpensTheCreatorWithTheWorksPrompt() {
        stub.signIn()
        val detail = openFromFeed("Paper boat")
        shownPage(detail, "a paper boat on a puddle").requireViewById<View>(R.id.tvGeVideo).performClick()
        val creator = started { it.endsWith("CreatePhotoActivity") }
        assertEquals("a paper boat on a puddle", creator.getStringExtra("ARG_PROMPT"))
        // The creator gets the work's prompt and the text-to-image task type as intent extras.
        assertEquals("melremex_text_to_image", creator.getStringExtra("ARG_TASK_TYPE"))
    }

    @Test
    fun aVideoWorksFirstFrameOpensInTheFramesDialog() {
        val detail = openFromFeed("City lights")
        val frame = shownPage(detail, "a city at night, neon lights, rain").requireViewById<View>(R.id.ivFrame)
        // The frame button appears only after the video work's page has loaded.
        idleUntil { frame.visibility == View.VISIBLE }
        frame.performClick()
        val fragment = detail.supportFragmentManager.fragments.first()
        var dialog: FrameShowDialog? = null
        idleUntil { dialog = fragment.childFragmentManager.fragments.filterIsInstance<FrameShowDialog>().firstOrNull(); dialog?.view != null }
        assertEquals("First frame", dialog!!.requireView().requireViewById<TextView>(R.id.tvFrameName).text.toString())
    }
}
