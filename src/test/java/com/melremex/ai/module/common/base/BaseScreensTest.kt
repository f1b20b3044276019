/*
 * Checks the contract of BaseActivity and BaseFragment with view binding. A ViewBindingProvider
 * handed to the base class supplies the content view, inflated before initView runs. The
 * fragment's template methods run in a fixed order once its view exists. BindingActivity and
 * OrderFragment are small subclasses that record what they see for the two tests.
 */
package com.melremex.ai.module.common.base

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.melremex.ai.module.common.base.view.ViewBindingProvider
import com.melremex.ai.module.task.databinding.ItemTimeHeaderBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

class BindingActivity : BaseActivity() {
    /**
     * also registers the provider during construction, before onCreate, and returns it so it
     * becomes the delegate behind binding.
     */
    val binding by ViewBindingProvider(ItemTimeHeaderBinding::class.java).also { setViewProvider(it) }
    var rootInInitView: View? = null

    override fun initView() {
        // Kept to prove the binding root already exists inside initView.
        rootInInitView = binding.root
        binding.tvCreationTime.text = "today"
    }
}

class OrderFragment : BaseFragment() {
    /**
     * Held in a field so the init block can hand the very instance that backs binding to
     * viewProvider.
     */
    private val provider = ViewBindingProvider(ItemTimeHeaderBinding::class.java)
    val binding by provider
    val calls = mutableListOf<String>()

    init {
        viewProvider = provider
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Recorded before super, so the list shows that initView, initObserve and pagerExpose come
        // after this call.
        calls += "viewCreated"
        super.onViewCreated(view, savedInstanceState)
    }

    override fun initView() {
        // Records whether the fragment's view is the binding's root.
        calls += "initView:" + (view === binding.root)
    }

    override fun initObserve() {
        calls += "initObserve"
    }

    override fun pagerExpose() {
        calls += "pagerExpose"
    }
}

@RunWith(RobolectricTestRunner::class)
class BaseScreensTest {

    @Test
    fun activityContentIsTheInflatedBindingBeforeInitView() {
        val activity = Robolectric.buildActivity(BindingActivity::class.java).setup().get()
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        assertSame(activity.binding.root, content!!.getChildAt(0))
        assertSame(activity.binding.root, activity.rootInInitView)
        assertEquals("today", activity.binding.tvCreationTime.text.toString())
    }

    @Test
    fun fragmentRunsItsTemplateMethodsInOrderOnceAttached() {
        val activity = Robolectric.buildActivity(BindingActivity::class.java).setup().get()
        val fragment = OrderFragment()
        // A fragment transaction needs a container id, so one is generated; setContentView
        // replaces the binding content with this container.
        val container = FrameLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(container)
        // commitNow runs the transaction at once, so every call is recorded before the assertion.
        activity.supportFragmentManager.beginTransaction().add(container.id, fragment).commitNow()
        assertEquals(listOf("viewCreated", "initView:true", "initObserve", "pagerExpose"), fragment.calls)
        assertSame(fragment.binding.root, container.getChildAt(0))
    }
}
