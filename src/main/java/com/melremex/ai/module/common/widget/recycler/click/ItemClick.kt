package com.melremex.ai.module.common.widget.recycler.click

import android.view.GestureDetector
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.melremex.ai.module.common.R

/**
 * Reports taps and long presses on the rows of a list, with the row's holder and its position in
 * the list's adapter (a concat adapter counts its header rows). Views inside a row that handle
 * their own clicks still get them.
 */
private class ItemTouchListener(recyclerView: RecyclerView) : RecyclerView.SimpleOnItemTouchListener() {

    var onClick: ((RecyclerView.ViewHolder, Int) -> Unit)? = null
    var onLongClick: ((RecyclerView.ViewHolder, Int) -> Boolean)? = null

    private val detector = GestureDetector(recyclerView.context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapUp(e: MotionEvent): Boolean =
            holderAt(e)?.let { (holder, position) -> onClick?.invoke(holder, position) } != null

        override fun onLongPress(e: MotionEvent) {
            holderAt(e)?.let { (holder, position) -> onLongClick?.invoke(holder, position) }
        }

        private fun holderAt(e: MotionEvent): Pair<RecyclerView.ViewHolder, Int>? {
            val child = recyclerView.findChildViewUnder(e.x, e.y) ?: return null
            val holder = recyclerView.getChildViewHolder(child)
            val position = holder.absoluteAdapterPosition
            return if (position == RecyclerView.NO_POSITION) null else holder to position
        }
    })

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        detector.onTouchEvent(e)
        return false
    }
}

/** The list's one touch listener, kept as a tag so later calls replace the callback. */
private fun RecyclerView.itemTouchListener(): ItemTouchListener =
    getTag(R.id.tag_item_touch_item) as? ItemTouchListener
        ?: ItemTouchListener(this).also {
            addOnItemTouchListener(it)
            setTag(R.id.tag_item_touch_item, it)
        }

/** Calls [listener] with the holder and adapter position of a tapped row. */
fun RecyclerView.doOnItemClick(listener: (holder: RecyclerView.ViewHolder, position: Int) -> Unit) {
    itemTouchListener().onClick = listener
}

/** Calls [listener] with the holder and adapter position of a long-pressed row. */
fun RecyclerView.doOnItemLongClick(listener: (holder: RecyclerView.ViewHolder, position: Int) -> Boolean) {
    itemTouchListener().onLongClick = listener
}
