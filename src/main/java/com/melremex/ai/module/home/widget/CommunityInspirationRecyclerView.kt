/*
 * Hosts a two-column staggered grid of media items and decides which video cells play, which stop,
 * when to ask for more data and which cells to report for tracking. Scroll callbacks drive it:
 * each scroll step releases the shared player from a cell that left view and may request more
 * data. Scroll idle starts a 500 ms debounced scan whose fully visible video holders become
 * VideoTaskBean entries for onInScreenListener. oldVisibleViewHolderArray and currentPlayerTasks
 * are filled together in the same order. A separate 1 s debounced job reports fully visible
 * holders to trackListener.
 */
package com.melremex.ai.module.home.widget

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.melremex.ai.module.common.extensions.launchSafely
import com.melremex.ai.module.common.video.VideoPlayerManager
import com.melremex.ai.module.common.widget.recycler.diver.space
import com.melremex.ai.module.home.adapter.MediaAdapter
import com.melremex.ai.module.home.entity.VideoTaskBean
import com.ws.libs.utils.getDp
import com.ws.libs.utils.visible
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

/**
 * Requires an AttributeSet, so it is built by XML inflation; layout manager, adapter and scroll
 * listener are all installed in init.
 */
class CommunityInspirationRecyclerView(context: Context, attributeSet: AttributeSet) :
    RecyclerView(context, attributeSet) {


    private val TAG = CommunityInspirationRecyclerView::class.java.simpleName
    val mediaAdapter by lazy { MediaAdapter() }
    /**
     * Receives currentPlayerTasks itself, not a copy, so later scans clear and refill the list the
     * listener was given.
     */
    var onInScreenListener: ((ArrayList<VideoTaskBean>) -> Unit)? = null
    var onLoadMoreListener: (() -> Unit)? = null
    /**
     * Holds one task per holder in oldVisibleViewHolderArray at the same index; removeOutScreen
     * relies on that to drop both together.
     */
    private val currentPlayerTasks = arrayListOf<VideoTaskBean>()
    private val oldVisibleViewHolderArray = arrayListOf<MediaAdapter.VideoViewHolder>()
    /**
     * Replaced on each checkPlayerTasks call after cancelling the previous job, so only the latest
     * scheduled scan runs.
     */
    private var playJob: Job? = null

    var trackListener: ((ArrayList<RecyclerView.ViewHolder>) -> Unit)? = null
    private var trackJob: Job? = null

    /**
     * The argument is used as a pixel offset for the first visible item, not as a target position;
     * with 0 it puts that item's top back at the list top, undoing a small scrollBy.
     */
    private fun scrollToPositionWithOffset(position: Int) {
        val layoutManager = layoutManager as? StaggeredGridLayoutManager ?: return

        val firstVisiblePositions = IntArray(layoutManager.spanCount)
        layoutManager.findFirstVisibleItemPositions(firstVisiblePositions)
        val firstVisiblePosition = firstVisiblePositions.minOrNull() ?: 0

        val offset = position
        layoutManager.scrollToPositionWithOffset(firstVisiblePosition, offset)
    }

    /**
     * An item counts only if its clipped on-screen rectangle lies inside this view's rectangle and
     * keeps its full size; a 300 px tall item with 20 px cut off gives an itemRect height of 280,
     * so the result is false.
     */
    private fun isItemFullyVisible(position: Int): Boolean {
        val layoutManager = layoutManager as? StaggeredGridLayoutManager ?: return false
        val view = layoutManager.findViewByPosition(position) ?: return false

        // 处理 View 尺寸未初始化的情况
        if (view.width <= 0 || view.height <= 0) return false

        // 使用getGlobalVisibleRect可获得更精确的可见区域
        val recyclerRect = Rect().apply {
            getGlobalVisibleRect(this)
        }

        val itemRect = Rect()
        val isItemVisible = view.getGlobalVisibleRect(itemRect)

        // 精确判断全部可见
        return recyclerRect.contains(itemRect) &&
                itemRect.width() == view.width &&
                itemRect.height() == view.height &&
                isItemVisible
    }

    init {
        val layoutManager = StableStaggeredGridLayoutManager(SPAN_COUNT, VERTICAL)
        layoutManager
            .setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS)
        layoutManager.isItemPrefetchEnabled = true
        this.layoutManager = layoutManager
        overScrollMode = View.OVER_SCROLL_NEVER
        space(getDp(8))
        adapter = mediaAdapter
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Only idle starts the play scan; each scroll step restarts the tracking timer, so
                // tracking fires 1 s after the last movement.
                when (newState) {
                    SCROLL_STATE_IDLE -> {
                        checkPlayerTasks()
                        trackCheckPlayerTasks()
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                checkOutScreen()
                checkLoadMore(dy)
                trackCheckPlayerTasks()
            }

        })
    }


    /**
     * Returns null only without a staggered layout manager, otherwise the fully visible video
     * holders in position order, possibly empty.
     */
    private fun checkInScreen(): ArrayList<MediaAdapter.VideoViewHolder>? {
        val videoTaskPositionList = arrayListOf<MediaAdapter.VideoViewHolder>()
        // 检查布局管理器类型
        val layoutManager = layoutManager as? StaggeredGridLayoutManager ?: run {
            return null
        }
        val firstPositions = IntArray(layoutManager.spanCount)
        val lastPositions = IntArray(layoutManager.spanCount)
        layoutManager.findFirstVisibleItemPositions(firstPositions)
        layoutManager.findLastVisibleItemPositions(lastPositions)

        // With first positions [4, 5] and last positions [9, 10] the loop scans 4..10, covering
        // both columns; positions not fully visible are skipped.
        val firstVisibleItem = firstPositions.minOrNull() ?: 0
        val lastVisibleItem = lastPositions.maxOrNull() ?: 0

        for (i in firstVisibleItem..lastVisibleItem) {
            val view = layoutManager.findViewByPosition(i) ?: continue
            if (isItemFullyVisible(i)) {
                val viewHolder = findViewHolderForAdapterPosition(i) ?: continue
                if (viewHolder is MediaAdapter.VideoViewHolder) {
                    videoTaskPositionList.add(viewHolder)
                }
            }
        }
        // Also releases the player from one previously visible cell before the result is returned.
        removeOutScreen(videoTaskPositionList)
        return videoTaskPositionList
    }

    private fun checkLoadMore(dy: Int) {
        val layoutManager = layoutManager as? StaggeredGridLayoutManager ?: return

        val firstPositions = IntArray(layoutManager.spanCount)
        val lastPositions = IntArray(layoutManager.spanCount)
        layoutManager.findFirstVisibleItemPositions(firstPositions)
        layoutManager.findLastVisibleItemPositions(lastPositions)

        // 获取所有列中的最后可见项中的最大值
        val lastVisibleItem = lastPositions.maxOrNull() ?: 0

        // 判断是否已滑到底部附近
        val isNearBottom = mediaAdapter.itemCount - lastVisibleItem <= 10

        // With 40 items and last visible position 31 the gap is 9, so any downward step fires; the
        // listener runs on every such onScrolled callback, not once per threshold crossing.
        if (isNearBottom && dy > 0) {
            onLoadMoreListener?.invoke()
        }
    }

    /**
     * Repeats the checkInScreen scan on every scroll step only to feed removeOutScreen, so a
     * playing cell is released without waiting for idle.
     */
    private fun checkOutScreen() {
        val videoTaskPositionList = arrayListOf<MediaAdapter.VideoViewHolder>()
        // 检查布局管理器类型
        val layoutManager = layoutManager as? StaggeredGridLayoutManager ?: return

        val firstPositions = IntArray(layoutManager.spanCount)
        val lastPositions = IntArray(layoutManager.spanCount)
        layoutManager.findFirstVisibleItemPositions(firstPositions)
        layoutManager.findLastVisibleItemPositions(lastPositions)

        val firstVisibleItem = firstPositions.minOrNull() ?: 0
        val lastVisibleItem = lastPositions.maxOrNull() ?: 0

        for (i in firstVisibleItem..lastVisibleItem) {
            val view = layoutManager.findViewByPosition(i) ?: continue
            if (isItemFullyVisible(i)) {
                val viewHolder = findViewHolderForAdapterPosition(i) ?: continue
                if (viewHolder is MediaAdapter.VideoViewHolder) {
                    videoTaskPositionList.add(viewHolder)
                }
            }
        }
        removeOutScreen(videoTaskPositionList)
    }

    private fun checkPlayerTasks() {
        if (playJob?.isActive == true) {
            playJob?.cancel()
        }
        // Without a lifecycle owner on the view tree the scope is null, playJob becomes null and
        // no scan or callback happens.
        val scope = this.findViewTreeLifecycleOwner()?.lifecycleScope
        playJob = scope?.launchSafely {
            delay(500)
            val listArray = checkInScreen()
            // Null means no staggered layout manager; both lists are emptied and the listener
            // still gets the empty list.
            if (listArray == null) {
                oldVisibleViewHolderArray.clear()
                oldVisibleViewHolderArray.addAll(listOf())
                currentPlayerTasks.clear()
            } else {
                oldVisibleViewHolderArray.clear()
                oldVisibleViewHolderArray.addAll(listArray)
                currentPlayerTasks.clear()
                listArray.forEach { viewHolder ->
                    currentPlayerTasks.add(VideoTaskBean(viewHolder))
                }
            }
            onInScreenListener?.invoke(currentPlayerTasks)
        }
    }


    /**
     * 移除当前已显示但不再可见的视频项
     */
    private fun removeOutScreen(viewHolderList: ArrayList<MediaAdapter.VideoViewHolder>) {
        // ArrayList inequality compares elements in order, so identical contents skip all work
        // even for different list objects.
        if (viewHolderList != oldVisibleViewHolderArray) {
            // Each stored holder is looked up again by its layoutPosition; positions without a
            // bound video holder are skipped.
            oldVisibleViewHolderArray.forEachIndexed { index, holder ->
                // 安全检查：确认 ViewHolder 仍然有效
                val viewHolder =
                    findViewHolderForAdapterPosition(holder.layoutPosition) ?: return@forEachIndexed
                // 确保 ViewHolder 是 VideoViewHolder 类型
                if (viewHolder !is MediaAdapter.VideoViewHolder) return@forEachIndexed
                // A cell is released if its view is playing or still holds the shared player; the
                // cover image is shown before the player view is detached.
                if (viewHolder.binding.playerView.player?.isPlaying == true || viewHolder.binding.playerView.player == VideoPlayerManager.getPlayer()) {
                    viewHolder.binding.ivImage.visible()
                    VideoPlayerManager.detachPlayerView(viewHolder.binding.playerView)
                    VideoPlayerManager.removePlayListener()
                    // Removing at the same index from both lists keeps them aligned; the return
                    // below stops iteration over the shortened list, so at most one cell is
                    // released per call.
                    oldVisibleViewHolderArray.removeAt(index)
                    val removeTask = currentPlayerTasks.getOrNull(index) ?: return
                    currentPlayerTasks.remove(removeTask)
                    return // 成功移除一个就返回
                }
            }
        }
    }

    fun checkVisibleItem() {
        checkPlayerTasks()
    }

    override fun scrollToPosition(position: Int) {
        super.scrollToPosition(position)
    }

    fun scrollToPositionWithSmooth(position: Int) {
        // Does nothing unless the layout manager is the StableStaggeredGridLayoutManager set in
        // init.
        val layoutManager = layoutManager as? StableStaggeredGridLayoutManager ?: return
        layoutManager.scrollToPositionWithSmooth(position, context)
    }

    private var isScrollEnabled: Boolean = true

    fun setScrollEnabled(enable: Boolean) {
        isScrollEnabled = enable
    }


    override fun canScrollVertically(direction: Int): Boolean {
        return isScrollEnabled && super.canScrollVertically(direction)
    }

    override fun canScrollHorizontally(direction: Int): Boolean {
        return isScrollEnabled && super.canScrollHorizontally(direction)
    }


    /**
     * When scrolling is disabled, touches are never intercepted and onTouchEvent returns false, so
     * this view neither consumes nor scrolls from drags.
     */
    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        return isScrollEnabled && super.onInterceptTouchEvent(e)
    }

    override fun onTouchEvent(e: MotionEvent): Boolean {
        return isScrollEnabled && super.onTouchEvent(e)
    }

    fun isPositionShowing(position: Int): Boolean {
        return isItemFullyVisible(position)
    }

    /**
     * Unlike checkInScreen it keeps video, audio, image and banner holders and calls trackListener
     * even when none are found.
     */
    private fun trackCheckInScreen() {
        val videoTaskPositionList = arrayListOf<RecyclerView.ViewHolder>()
        // 检查布局管理器类型
        (layoutManager as? StaggeredGridLayoutManager)?.apply {
            val firstPositions = IntArray(spanCount)
            val lastPositions = IntArray(spanCount)
            findFirstVisibleItemPositions(firstPositions)
            findLastVisibleItemPositions(lastPositions)

            val firstVisibleItem = firstPositions.minOrNull() ?: 0
            val lastVisibleItem = lastPositions.maxOrNull() ?: 0

            for (i in firstVisibleItem..lastVisibleItem) {
                // 查找当前位置的视图
                findViewByPosition(i) ?: continue
                // 判断是否完全可见
                if (isItemFullyVisible(i)) {
                    // 获取对应位置的ViewHolder
                    val viewHolder = findViewHolderForAdapterPosition(i) ?: continue
                    if (viewHolder !is MediaAdapter.VideoViewHolder && viewHolder !is MediaAdapter.AudioViewHolder && viewHolder !is MediaAdapter.ImageViewHolder && viewHolder !is MediaAdapter.BannerViewHolder) continue
                    videoTaskPositionList.add(viewHolder)
                }
            }
            trackListener?.invoke(videoTaskPositionList)
        }

    }

    /**
     * 执行统计可见的item
     */
    private fun trackCheckPlayerTasks() {
        if (trackJob?.isActive == true) {
            trackJob?.cancel()
        }
        val scope = this.findViewTreeLifecycleOwner()?.lifecycleScope
        // launchWhenResumed holds the block until the lifecycle is resumed, so a paused screen
        // defers the report.
        trackJob = scope?.launchWhenResumed {
            delay(1000)
            trackCheckInScreen()
        }
    }


    /**
     * 轻微滚动一像素再回滚，以触发滚动回调
     */
    fun refreshDataAndTriggerScroll() {
        // The first post waits for pending layout; scrollBy(0, 1) fires onScrolled with dy 1,
        // running checkOutScreen, checkLoadMore and tracking, and the second post re-anchors the
        // first visible item at offset 0.
        post {
            // 1. 滚动触发事件
            scrollBy(0, 1)
            // 2. 自动回滚
            post { scrollToPositionWithOffset(0) }
        }

    }

    companion object {
        /**
         * Number of columns given to the layout manager in init.
         */
        private const val SPAN_COUNT = 2
    }
}
