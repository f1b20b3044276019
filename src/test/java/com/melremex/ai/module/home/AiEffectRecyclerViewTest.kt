/*
 * Separates a user's pull past the end of AiEffectRecyclerView from a scroll the app starts
 * itself. The pull-up listener must stay silent through a programmatic smooth scroll to the last
 * item, then fire once for a drag at the end. The main looper is advanced by hand so the scroll
 * and the drag's fling settle in virtual time.
 */
package com.melremex.ai.module.home

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.melremex.ai.module.home.widget.AiEffectRecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AiEffectRecyclerViewTest {

    @Test
    fun onlyTheUsersPullPastTheEndCountsNotTheAppsOwnScroll() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val list = AiEffectRecyclerView(activity).apply {
            layoutManager = StaggeredGridLayoutManager(2, RecyclerView.VERTICAL)
            adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                // 40 items of 200 px in two columns give 20 rows, 4000 px of content, so the list
                // has an end to reach.
                override fun getItemCount() = 40
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                    object : RecyclerView.ViewHolder(View(parent.context).apply { layoutParams = ViewGroup.LayoutParams(-1, 200) }) {}
                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
            }
        }
        activity.setContentView(list)
        var pulls = 0
        list.setOnPullUpListener { pulls++ }
        val looper = shadowOf(Looper.getMainLooper())
        // the app scrolls back to a work at the end (as after a work's detail closes)
        list.smoothScrollToPosition(39)
        // Fifty steps of 100 ms give the smooth scroll five seconds of looper time to finish.
        repeat(50) { looper.idleFor(Duration.ofMillis(100)) }
        // Pairing the two values makes one failure report both whether the list could still scroll
        // down and its scroll state.
        assertEquals(false to RecyclerView.SCROLL_STATE_IDLE, list.canScrollVertically(1) to list.scrollState)
        assertEquals(0, pulls)
        // the user keeps pulling up at the end
        val start = SystemClock.uptimeMillis()
        var y = 400f
        list.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, 100f, y, 0))
        // Five moves of 60 px raise the finger 300 px, from y 400 to 100, 20 ms apart, dragging
        // the content further up while it is already at its end.
        repeat(5) {
            y -= 60f
            list.dispatchTouchEvent(MotionEvent.obtain(start, start + 20L * (it + 1), MotionEvent.ACTION_MOVE, 100f, y, 0))
        }
        list.dispatchTouchEvent(MotionEvent.obtain(start, start + 200, MotionEvent.ACTION_UP, 100f, y, 0))
        repeat(20) { looper.idleFor(Duration.ofMillis(100)) }
        assertEquals(1, pulls)
    }
}
