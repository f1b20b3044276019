/*
 * A RecyclerView that reports, through trackListener, the UserWorkViewHolder items that stay fully
 * on screen for one second after scrolling, and that can have scrolling and touch handling
 * switched off. Every scroll callback restarts a delayed coroutine in the view tree's lifecycle
 * scope, so only the last event of a burst leads to a check, and it runs only while the owner is
 * resumed. The check walks the grid's completely visible positions and confirms each one against
 * global visible rectangles. With any layout manager other than GridLayoutManager, nothing is
 * reported.
 */
package com.melremex.ai.module.mine.widget

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melremex.ai.module.mine.adapter.MineMediaAdapter
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

class MeRecyclerView(context: Context, attributeSet: AttributeSet) : RecyclerView(context, attributeSet) {

    private val TAG = MeRecyclerView::class.java.simpleName
    /**
     * Single gate read by all four scroll and touch overrides below.
     */
    private var isScrollEnabled = true
    private var job: Job? = null

    /**
     * Receives a fresh list on each report, and the list may be empty; it is not called when the
     * layout manager is not a grid.
     */
    var trackListener: ((ArrayList<MineMediaAdapter.UserWorkViewHolder>) -> Unit)? = null

    init {
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    // Reaching idle restarts the one-second wait once more, so the report follows
                    // the end of a fling.
                    SCROLL_STATE_IDLE -> checkPlayerTasks()
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                checkPlayerTasks()
            }
        })
        isScrollEnabled = true
    }

    private fun checkInScreen(): ArrayList<MineMediaAdapter.UserWorkViewHolder>? {
        val dataList = arrayListOf<MineMediaAdapter.UserWorkViewHolder>()
        // Null here makes checkPlayerTasks skip the listener entirely.
        val lm = layoutManager as? GridLayoutManager ?: return null
        // 头一个并没有全部显示的，所以应该从第一个完全显示的开始疯狂ing
        lm.findFirstVisibleItemPosition()
        var firstCompletelyVisible = lm.findFirstCompletelyVisibleItemPosition()
        val lastCompletelyVisible = lm.findLastCompletelyVisibleItemPosition()

        // When nothing is completely visible, both ends are RecyclerView.NO_POSITION (-1), so the
        // loop runs only for index -1.
        for (index in firstCompletelyVisible..lastCompletelyVisible) {
            val targetView = lm.findViewByPosition(index)
            if (targetView != null) {
                // 检查是否完全显示在屏幕中
                val isFullyVisible = isItemFullyVisible(index)
                if (isFullyVisible) {
                    // Holders of other view types are skipped.
                    val viewHolder = findViewHolderForAdapterPosition(index) as? MineMediaAdapter.UserWorkViewHolder
                    if (viewHolder != null) {
                        dataList.add(viewHolder)
                    }
                }
            }
        }
        return dataList
    }

    private fun checkPlayerTasks() {
        // Cancelling the pending check debounces scrolling; e.g. events at 0, 300 and 600ms leave
        // one check, firing at about 1600ms.
        job?.takeIf { it.isActive }?.cancel()
        // If no lifecycle owner is found (e.g. the view is detached), job stays null and nothing
        // is reported.
        job = findViewTreeLifecycleOwner()?.lifecycleScope?.launchWhenResumed {
            // 停留超过1000ms后再回调完全可见的条目
            delay(1000)
            checkInScreen()?.let { trackListener?.invoke(it) }
        }
    }

    private fun isItemFullyVisible(index: Int): Boolean {
        val layoutManager = layoutManager as? GridLayoutManager ?: return false
        val targetView: View? = layoutManager.findViewByPosition(index)
        // 如果目标视图不存在，返回false
        if (targetView == null) {
            return false
        }
        // 如果目标视图的宽高为0或小于0，也认为没有完全显示
        if (targetView.width <= 0 || targetView.height <= 0) {
            return false
        }

        // 获取RecyclerView和目标视图的可见区域
        val visibleRect = Rect()
        // Comparing the item's visible rectangle with its full size catches items clipped by a
        // parent or the screen edge, which a position check alone misses.
        getGlobalVisibleRect(visibleRect)
        val itemVisibleRect = Rect()
        val isVisible = targetView.getGlobalVisibleRect(itemVisibleRect)

        // 判断目标视图是否完全显示
        return (visibleRect.contains(itemVisibleRect) && itemVisibleRect.width() == targetView.width && itemVisibleRect.height() == targetView.height && isVisible)
    }

    override fun canScrollHorizontally(direction: Int): Boolean {
        // When disabled, this also tells nested-scrolling parents that the list cannot scroll.
        return isScrollEnabled && super.canScrollHorizontally(direction)
    }

    override fun canScrollVertically(direction: Int): Boolean {
        return isScrollEnabled && super.canScrollVertically(direction)
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        // When disabled, the list neither intercepts nor consumes touches, so child views still
        // receive them and unhandled events pass up to the parent.
        return isScrollEnabled && super.onInterceptTouchEvent(e)
    }

    override fun onTouchEvent(e: MotionEvent): Boolean {
        return isScrollEnabled && super.onTouchEvent(e)
    }

    // 提供一个方法设置滚动状态
    fun setScrollEnabled(enable: Boolean) {
        isScrollEnabled = enable
    }

}
