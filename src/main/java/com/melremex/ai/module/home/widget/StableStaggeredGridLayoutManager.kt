/*
 * A StaggeredGridLayoutManager that catches IndexOutOfBoundsException during layout, turns off
 * predictive item animations, and offers a smooth scroll that puts the target item at the start of
 * the list.
 */
package com.melremex.ai.module.home.widget

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

class StableStaggeredGridLayoutManager(
    spanCount: Int,
    orientation: Int
) : StaggeredGridLayoutManager(spanCount, orientation) {

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            // A caught exception drops that layout pass silently, with no rethrow or log.
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            // Swallow inconsistent-adapter crashes during layout
        }
    }

    override fun supportsPredictiveItemAnimations(): Boolean {
        return false
    }

    fun scrollToPositionWithSmooth(position: Int,
                                    context: Context) {
        val smoothScroller = object : LinearSmoothScroller(context) {
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                // Milliseconds per pixel; at 440 dpi this is about 0.023 ms, so 1000 px take
                // roughly 23 ms.
                return 10f / displayMetrics.densityDpi
            }
            override fun getVerticalSnapPreference(): Int {
                return SNAP_TO_START
            }
        }
        smoothScroller.targetPosition = position
        startSmoothScroll(smoothScroller)
    }

}
