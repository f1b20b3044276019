/*
 * Lays out one inflated child per data item in a LinearLayout, without recycling, and tracks a
 * single selected index. bind inflates or reuses the children, binds each through the caller's
 * Adapter, and stores its index as the view tag. A shared click listener reads that tag to move
 * the selection and rebinds only the old and new views. getSelectedItem returns the item at the
 * current index when the Adapter is selectable.
 */
package com.melremex.ai.module.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.annotation.LayoutRes

import kotlin.jvm.JvmOverloads

class SimpleListView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Kept so getSelectedItem can reach the data after bind.
     */
    private var adapter: Adapter<*>? = null

    /**
     * -1 means nothing is selected; bind sets it, and so does each click.
     */
    private var currentSelectedPosition = -1

    abstract class Adapter<T>(@LayoutRes internal val itemLayoutResId: Int, internal val data: List<T>) {
        open fun isSelectable(): Boolean = true

        fun getItem(position: Int): T = data[position]

        fun getItemCount(): Int = data.size

        abstract fun bindView(item: T, position: Int, selectedPosition: Int, view: View)
    }

    fun interface OnItemClickListener<T> {
        fun onItemClick(item: T, position: Int)
    }

    fun <T> bind(adapter: Adapter<T>, selectedPosition: Int = -1, itemClickCallback: OnItemClickListener<T>? = null) {
        this.adapter = adapter
        currentSelectedPosition = selectedPosition

        val dataList = adapter.data

        val clickListener = View.OnClickListener {
            val pos = it.tag as Int
            // The callback fires only for a new position and before the selection moves; with 1
            // selected, clicking child 3 calls back with 3, then rebinds child 1 and child 3 with
            // 3 as the selection, while clicking the selected child skips the callback but still
            // rebinds it.
            if (pos != currentSelectedPosition && itemClickCallback != null) {
                itemClickCallback.onItemClick(adapter.getItem(pos), pos)
            }

            val lastSelectedPosition = currentSelectedPosition
            currentSelectedPosition = pos

            if (lastSelectedPosition >= 0) {
                val lastSelectedView = getChildAt(lastSelectedPosition)
                adapter.bindView(
                    adapter.getItem(lastSelectedPosition),
                    lastSelectedPosition,
                    currentSelectedPosition,
                    lastSelectedView
                )
            }
            adapter.bindView(adapter.getItem(pos), pos, currentSelectedPosition, it)
        }

        // Children are rebuilt only when the item count changes. Otherwise the existing views are
        // rebound in place and given a click listener for the current adapter and callback.
        if (dataList.size != childCount) {
            removeAllViews()
            dataList.forEachIndexed { index, item ->
                val view = LayoutInflater.from(context).inflate(adapter.itemLayoutResId, this, false)
                view.setOnClickListener(clickListener)

                adapter.bindView(item, index, selectedPosition, view)
                // The click listener reads this tag to find the child's position.
                view.tag = index

                addView(view)
            }
        } else {
            // Reused children keep the views inflated by an earlier bind; each gets the new
            // listener so clicks use this adapter and callback.
            dataList.forEachIndexed { index, item ->
                val view = getChildAt(index)
                view.setOnClickListener(clickListener)
                adapter.bindView(item, index, selectedPosition, view)
                view.tag = index
            }
        }
    }

    /**
     * Returns null when no adapter is bound, it is not selectable, or the index is -1 or past the
     * end of the data.
     */
    fun <T> getSelectedItem(): T? {
        @Suppress("UNCHECKED_CAST") return adapter?.let { if (it.isSelectable()) it.data.getOrNull(currentSelectedPosition) as? T else null }
    }
}
