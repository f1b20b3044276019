package com.melremex.ai.module.common.widget

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

/** A grid of [spanCount] columns that lays its rows out without scrolling of its own (inside a scroll view). */
class CustomGridManager(context: Context, spanCount: Int) : GridLayoutManager(context, spanCount) {
    override fun canScrollVertically(): Boolean = false
}
