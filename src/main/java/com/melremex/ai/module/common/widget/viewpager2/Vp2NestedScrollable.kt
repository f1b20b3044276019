/*
 * Stops the nearest enclosing ViewPager2 from taking a drag that this layout's first child can
 * still scroll. A down records the start point and blocks interception up the parent chain. Each
 * later move beyond the touch slop decides that block again. The event always goes on to
 * FrameLayout's own interception, so this view never consumes it.
 */
package com.melremex.ai.module.common.widget.viewpager2

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

/**
 * Holds a scrolling child inside a ViewPager2 page: while the child can still scroll in the
 * direction of the drag, the enclosing ViewPager2 is kept from taking the gesture.
 */
class Vp2NestedScrollable @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var startX = 0f
    private var startY = 0f

    private val pager: ViewPager2?
        get() = generateSequence(parent) { it.parent }.filterIsInstance<ViewPager2>().firstOrNull()

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        val pager = pager
        val child = getChildAt(0)
        if (pager != null && child != null) {
            val horizontal = pager.orientation == ViewPager2.ORIENTATION_HORIZONTAL
            when (e.action) {
                MotionEvent.ACTION_DOWN -> {
                    startX = e.x
                    startY = e.y
                    parent.requestDisallowInterceptTouchEvent(true)
                }
                MotionEvent.ACTION_MOVE -> {
                    val dx = e.x - startX
                    val dy = e.y - startY
                    val along = if (horizontal) dx else dy
                    if (abs(dx) > touchSlop || abs(dy) > touchSlop) {
                        // With a horizontal pager, dx = 30 and dy = 5 give sameAxis true and along
                        // = 30, so the child is asked about direction -1. The pager may intercept
                        // only if the child can't scroll that way, while a mostly vertical drag
                        // keeps it blocked.
                        val sameAxis = (abs(dx) > abs(dy)) == horizontal
                        val canScroll = if (horizontal) child.canScrollHorizontally(if (along > 0) -1 else 1)
                        else child.canScrollVertically(if (along > 0) -1 else 1)
                        parent.requestDisallowInterceptTouchEvent(!sameAxis || canScroll)
                    }
                }
            }
        }
        return super.onInterceptTouchEvent(e)
    }
}
