/*
 * Checks the AI-effect entry points against a stub server. The home fragment comes from
 * AiEffectService through ARouter and lists the server's templates plus a "more" cell. A tapped
 * template opens AIEffectPreviewActivity showing that template. "More" opens AiEffectListActivity
 * with one page per category. The fragment is hosted in a plain AppCompatActivity built by
 * Robolectric and added with commitNow, so its view exists before it is queried.
 */
package com.melremex.ai.module.effect

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.launcher.ARouter
import com.melremex.ai.module.common.service.AiEffectService
import com.melremex.ai.module.effect.adapter.AiEffectHomeAdapter
import com.melremex.ai.module.effect.adapter.AiEffectListAdapter
import com.melremex.ai.testing.StubServerRule
import com.melremex.ai.testing.closeStarted
import com.melremex.ai.testing.idleUntil
import com.melremex.ai.testing.nextStarted
import com.melremex.ai.testing.start
import com.youth.banner.Banner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AiEffectBrowseTest {
    @get:Rule
    val stub = StubServerRule()

    @After
    fun close() = closeStarted()

    @Test
    fun homeSectionListsTheServersTemplatesAndOpensTheirPreviewAndList() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = ARouter.getInstance().navigation(AiEffectService::class.java).createHomeEffectFragment()!!
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val list = fragment.requireView().requireViewById<RecyclerView>(R.id.rvCreativeEffect)
        // Waiting on itemCount covers the fragment's load of the templates, which has not finished
        // when the fragment is added.
        idleUntil { (list.adapter?.itemCount ?: 0) > 0 }
        val adapter = list.adapter as AiEffectHomeAdapter
        assertEquals(listOf("Glow portrait", "Hug", "Photo story"), adapter.dataList.map { it.title })
        assertEquals(4, adapter.itemCount) // the templates and the "more" cell

        // a template opens its preview, on that template
        list.measure(0, 0); list.layout(0, 0, 1080, 600)
        // The holder at adapter position 1 is tapped, and the preview's banner is expected to
        // settle on item 1 out of three real items.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val preview = start(nextStarted()) as AIEffectPreviewActivity
        val banner = preview.requireViewById<Banner<*, *>>(R.id.banner)
        idleUntil { banner.viewPager2.currentItem == 1 }
        assertEquals(3, banner.realCount)

        // "more" opens the list of the effect categories, each paging its templates
        fragment.requireView().requireViewById<android.view.View>(R.id.tvCreativeEffectMore).performClick()
        val listScreen = start(nextStarted()) as AiEffectListActivity
        val pager = listScreen.requireViewById<ViewPager2>(R.id.vpEffectCategory)
        idleUntil { (pager.adapter?.itemCount ?: 0) == 3 }
        // The category page is found by looking through all fragments for the one with the list
        // view, rather than by tag, and is looked up again on each poll.
        val grid = { listScreen.supportFragmentManager.fragments.firstNotNullOfOrNull { it.view?.findViewById<RecyclerView>(R.id.rvCreativeEffect) } }
        idleUntil { (grid()?.adapter?.itemCount ?: 0) > 0 }
        // The first page found must list three templates.
        assertEquals(3, (grid()!!.adapter as AiEffectListAdapter).currentList.size)
    }
}
