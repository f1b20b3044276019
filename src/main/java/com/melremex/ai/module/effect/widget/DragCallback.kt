/*
 * Drives long-press drag reordering for a list whose adapter may end with a non-draggable
 * placeholder slot. Each move is carried out as a chain of neighbour swaps through the adapter.
 * While a drag is active, the list auto-scrolls when the held item nears the top or bottom edge.
 * On drop, every real item is refreshed with an "updateIndex" payload. currentDragging holds the
 * selected view holder from drag start until clearView.
 */
package com.melremex.ai.module.effect.widget

import android.graphics.Canvas
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

class DragCallback(private val adapter: DragCallbackAdapter,
                   private val recyclerView: RecyclerView) : ItemTouchHelper.Callback() {

    companion object {
        private const val SCROLL_THRESHOLD = 100 // 距离边缘的阈值
        private const val SCROLL_SPEED = 20 // 滚动速度
        /**
         * The payload lets the adapter do a partial rebind after a drop instead of a full rebind.
         */
        private const val PAYLOAD_UPDATE_INDEX = "updateIndex"
        private const val SWIPE_DIRECTIONS = 0 // 禁用滑动删除
    }

    private var currentDragging: RecyclerView.ViewHolder? = null

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        val realItemCount = adapter.getRealItemCount()
        val adapterPosition = viewHolder.bindingAdapterPosition

        return when {
            // A placeholder exists only while the list is below its maximum, and it sits at index
            // realItemCount. For example, with max 9 and 3 real items, position 3 cannot be
            // dragged; with 9 of 9, every item can.
            realItemCount < adapter.getMaxCount() && adapterPosition == realItemCount ->
                makeMovementFlags(0, 0) // 只禁用最后一个占位项的拖拽
            else -> {
                // 允许拖拽所有项目，支持上下左右拖拽，但不支持滑动删除
                makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN
                        or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT, SWIPE_DIRECTIONS)
            }
        }
    }

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        val realItemCount = adapter.getRealItemCount()
        val from = viewHolder.bindingAdapterPosition
        val to = target.bindingAdapterPosition

        // Refuses a drop onto the placeholder; returning false leaves the order unchanged.
        if (to > realItemCount - 1) return false

        when {
            from < to -> {
                // Moving from 1 to 4 swaps (1,2), (2,3) and (3,4), so the dragged item lands at 4
                // and the items between shift back by one.
                for (i in from until to) {
                    adapter.swapItems(i, i + 1)
                }
            }
            else -> {
                // When from equals to, this loop runs zero times.
                for (i in from downTo to + 1) {
                    adapter.swapItems(i, i - 1)
                }
            }
        }
        return true
    }

    override fun isLongPressDragEnabled(): Boolean {
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // 当前不需要实现滑动删除功能
    }

    override fun onChildDrawOver(c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {
        super.onChildDrawOver(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)

        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && isCurrentlyActive) {
            // The vertical midpoint of the dragged view, measured from the RecyclerView's top; y
            // includes the drag translation.
            val itemY = viewHolder.itemView.y + viewHolder.itemView.height / 2
            when {
                itemY < SCROLL_THRESHOLD -> {
                    recyclerView.scrollBy(0, -SCROLL_SPEED)
                }
                // For example, with a height of 1000, a midpoint of 950 is past 900, so the list
                // scrolls down 20 px on each draw pass.
                itemY > recyclerView.height - SCROLL_THRESHOLD -> {
                    recyclerView.scrollBy(0, SCROLL_SPEED)
                }
            }
        }
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        currentDragging = null
        // Covers only the real items, so the placeholder is not rebound.
        adapter.notifyItemRangeChanged(0, adapter.getRealItemCount(), PAYLOAD_UPDATE_INDEX)
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        // Any state other than drag, including idle, sets this to null.
        currentDragging = viewHolder.takeIf { actionState == ItemTouchHelper.ACTION_STATE_DRAG }
    }

    /**
     * Implementations must exclude the placeholder from getRealItemCount.
     */
    interface DragCallbackAdapter {
        fun swapItems(fromPosition: Int, toPosition: Int)
        fun getRealItemCount(): Int
        fun getMaxCount(): Int
        fun getItemCount(): Int
        fun notifyItemMoved(fromPosition: Int, toPosition: Int)
        fun notifyItemRangeChanged(positionStart: Int, itemCount: Int)
        fun notifyItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?)
    }
}
