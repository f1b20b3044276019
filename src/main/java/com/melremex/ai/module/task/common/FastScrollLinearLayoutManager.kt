/*
 * Makes smoothScrollToPosition on a vertical list start a LinearSmoothScroller tuned to move
 * faster than the library default.
 */
package com.melremex.ai.module.task.common

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

/** A vertical list whose smooth scrolls (back to the top) run fast. */
class FastScrollLinearLayoutManager(context: Context) : LinearLayoutManager(context) {

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        startSmoothScroll(object : LinearSmoothScroller(recyclerView.context) {
            // Milliseconds per pixel: 10 per inch of screen against the default 25, so at 480 dpi
            // a 4800 px scroll takes about 100 ms.
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics) = 10f / displayMetrics.densityDpi
        }.apply { targetPosition = position })
    }
}
