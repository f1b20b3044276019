package com.melremex.ai.module.common.widget.recycler.diver

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import kotlin.math.roundToInt

/**
 * Spacing for lists and grids: [horizontal] between columns (or between the items of a horizontal
 * list), [vertical] between rows, and [edge] before the first and after the last column. In a grid
 * every column keeps the same width: with 2 columns and (8, 12, 8) the left column gets 8 and 4,
 * the right one 4 and 8.
 */
class GridItemDecoration(
    private val horizontal: Int,
    private val vertical: Int,
    private val edge: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val count = parent.adapter?.itemCount ?: 0
        when (val manager = parent.layoutManager) {
            is GridLayoutManager -> {
                val lookup = manager.spanSizeLookup
                val span = lookup.getSpanSize(position)
                val column = lookup.getSpanIndex(position, manager.spanCount)
                val row = lookup.getSpanGroupIndex(position, manager.spanCount)
                setColumn(outRect, column, column + span - 1, manager.spanCount, row == 0)
            }
            is StaggeredGridLayoutManager -> {
                val params = view.layoutParams as StaggeredGridLayoutManager.LayoutParams
                val first = if (params.isFullSpan) 0 else params.spanIndex
                val last = if (params.isFullSpan) manager.spanCount - 1 else params.spanIndex
                setColumn(outRect, first, last, manager.spanCount, position < manager.spanCount)
            }
            is LinearLayoutManager -> if (manager.orientation == RecyclerView.HORIZONTAL) {
                outRect.set(if (position == 0) edge else horizontal, 0, if (position == count - 1) edge else 0, 0)
            } else {
                outRect.set(edge, if (position == 0) 0 else vertical, edge, 0)
            }
        }
    }

    /** Offsets of an item covering columns [first]..[last] of [columns]. */
    private fun setColumn(outRect: Rect, first: Int, last: Int, columns: Int, firstRow: Boolean) {
        // Each column gets the same share of the gaps and edges.
        val share = (2 * edge + (columns - 1) * horizontal) / columns.toFloat()
        val left = edge + first * (horizontal - share)
        val right = share - (edge + last * (horizontal - share))
        outRect.set(left.roundToInt(), if (firstRow) 0 else vertical, right.roundToInt(), 0)
    }
}

/** Adds spacing between the items: see [GridItemDecoration]. */
fun RecyclerView.space(horizontal: Int, vertical: Int = horizontal, edge: Int = 0) {
    addItemDecoration(GridItemDecoration(horizontal, vertical, edge))
}
