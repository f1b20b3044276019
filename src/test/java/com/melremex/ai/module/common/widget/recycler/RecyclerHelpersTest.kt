/*
 * Checks two RecyclerView helpers on a laid-out two-column grid. The space decoration must produce
 * offsets that keep both columns the same width. doOnItemClick must report the position and holder
 * of the row under a tap.
 */
package com.melremex.ai.module.common.widget.recycler

import android.app.Activity
import android.graphics.Rect
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melremex.ai.module.common.widget.recycler.click.doOnItemClick
import com.melremex.ai.module.common.widget.recycler.diver.space
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RecyclerHelpersTest {

    /**
     * The grid has four items, each 100 px tall, in two columns. It is measured and laid out at
     * exactly 400x800, so all four children exist before any test reads them.
     */
    private fun grid(): RecyclerView {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        return RecyclerView(activity).apply {
            layoutManager = GridLayoutManager(activity, 2)
            adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                override fun getItemCount() = 4
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                    object : RecyclerView.ViewHolder(View(parent.context).apply {
                        layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, 100)
                    }) {}
                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
            }
            activity.setContentView(this)
            measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
            layout(0, 0, 400, 800)
        }
    }

    @Test
    fun spaceKeepsGridColumnsEvenWithGapsAndEdges() {
        val rv = grid()
        // The expected offsets give each column 8 px at its outer edge and 4 px at its inner edge,
        // leaving an 8 px gap between columns. Each column loses 12 px in total, so both keep 188
        // of their 200 px. The first row gets no top offset, the second row gets 12, and no row
        // gets a bottom offset.
        rv.space(8, 12, 8)
        val offsets = (0 until 4).map { i ->
            Rect().also { rv.getItemDecorationAt(0).getItemOffsets(it, rv.getChildAt(i), rv, RecyclerView.State()) }
        }
        assertEquals(listOf(Rect(8, 0, 4, 0), Rect(4, 0, 8, 0), Rect(8, 12, 4, 0), Rect(4, 12, 8, 0)), offsets)
    }

    @Test
    fun doOnItemClickReportsTheTappedRow() {
        val rv = grid()
        var clicked = -1
        // The assertion inside the callback also checks that the holder passed in belongs to the
        // tapped child.
        rv.doOnItemClick { holder, position -> clicked = position; assertEquals(rv.getChildAt(3), holder.itemView) }
        val child = rv.getChildAt(3)
        val x = child.left + 10f
        val y = child.top + 10f
        val time = SystemClock.uptimeMillis()
        // DOWN and UP land on the same point 50 ms apart, 10 px inside child 3 (second row, second
        // column), so the gesture is a tap with no movement.
        rv.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        rv.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
        assertEquals(3, clicked)
    }
}
