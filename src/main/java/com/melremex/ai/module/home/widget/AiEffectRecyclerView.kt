package com.melremex.ai.module.home.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * The works list of an AI-effect tab: asks for more near its end, reports the positions shown once a
 * scroll settles (exposure), and tells when the user keeps pulling up at the end.
 */
class AiEffectRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs) {

    private var onLoadMore: (() -> Unit)? = null
    private var onPullUp: (() -> Unit)? = null
    private var onTrackExpose: ((List<Int>) -> Unit)? = null
    /** Whether the user's finger, still on the list, has pulled it to its end. */
    private var draggedToEnd = false

    fun setOnLoadMoreListener(listener: () -> Unit) {
        onLoadMore = listener
    }

    fun setOnPullUpListener(listener: () -> Unit) {
        onPullUp = listener
    }

    fun setTrackExposeListener(listener: (List<Int>) -> Unit) {
        onTrackExpose = listener
    }

    private fun visiblePositions(): List<Int> {
        val lm = layoutManager as? StaggeredGridLayoutManager ?: return emptyList()
        val first = lm.findFirstVisibleItemPositions(null).filter { it >= 0 }.minOrNull() ?: return emptyList()
        val last = lm.findLastVisibleItemPositions(null).maxOrNull() ?: return emptyList()
        return (first..last).toList()
    }

    init {
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val count = adapter?.itemCount ?: 0
                if (scrollState == SCROLL_STATE_DRAGGING && !canScrollVertically(1)) draggedToEnd = true
                if (dy > 0 && count > 0 && (visiblePositions().maxOrNull() ?: 0) >= count - 4) onLoadMore?.invoke()
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == SCROLL_STATE_DRAGGING) draggedToEnd = !canScrollVertically(1)
                if (newState != SCROLL_STATE_IDLE) return
                onTrackExpose?.invoke(visiblePositions())
                // Only a drag that pulls on past the end; the app's own scrolls and flings don't count.
                val pulled = draggedToEnd
                draggedToEnd = false
                if (pulled && !canScrollVertically(1) && canScrollVertically(-1)) onPullUp?.invoke()
            }
        })
    }
}
