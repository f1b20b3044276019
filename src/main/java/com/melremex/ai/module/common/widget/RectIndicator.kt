/*
 * Chained setters store bar sizes, colours, corner radius, gap and loop mode; attach registers a
 * page callback on the pager that updates current and redraws. onMeasure sizes the view to one
 * selected bar plus count − 1 normal bars with their gaps, and onDraw lays the bars left to right
 * with their tops aligned. The setters neither relayout nor redraw, so values set after attach
 * show only at the next layout or draw.
 */
package com.melremex.ai.module.common.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.viewpager2.widget.ViewPager2

/**
 * A row of rounded bars under a pager, one per page; the current page's bar is wider and drawn
 * in the selected colour. Set the sizes and colours, then [attach] it to the pager.
 */
class RectIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()
    private var selectedWidth = 0
    private var selectedHeight = 0
    private var normalWidth = 0
    private var normalHeight = 0
    private var normalColor = 0
    private var selectedColor = 0
    private var radius = 0f
    private var space = 0
    /**
     * With loop, pager positions are folded into 0 until count by modulo, e.g. position 7 with 3
     * pages selects bar 1.
     */
    private var loop = false
    private var count = 0
    private var current = 0
    private var pager: ViewPager2? = null

    private val callback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            current = if (loop && count > 0) position % count else position
            invalidate()
        }
    }

    fun setSelectedWidth(width: Int) = apply { selectedWidth = width }
    fun setSelectedHeight(height: Int) = apply { selectedHeight = height }
    fun setNormalWidth(width: Int) = apply { normalWidth = width }
    fun setNormalHeight(height: Int) = apply { normalHeight = height }
    fun setNormalColor(color: Int) = apply { normalColor = color }
    fun setSelectedColor(color: Int) = apply { selectedColor = color }
    fun setRadius(radius: Float) = apply { this.radius = radius }
    fun setSpace(space: Int) = apply { this.space = space }
    fun setLoop(loop: Boolean) = apply { this.loop = loop }

    /** Follows [viewPager], which has [count] pages; attaching again replaces the pager. */
    fun attach(viewPager: ViewPager2, count: Int) {
        // Unregistering from the previous pager stops it from still moving this indicator.
        pager?.unregisterOnPageChangeCallback(callback)
        pager = viewPager
        this.count = count
        current = if (loop && count > 0) viewPager.currentItem % count
        else viewPager.currentItem.coerceAtMost((count - 1).coerceAtLeast(0))
        viewPager.registerOnPageChangeCallback(callback)
        requestLayout()
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // For example, 4 pages, selected width 20, normal width 8 and space 4 give 20 + 3 × 12 =
        // 56px.
        val width = if (count == 0) 0 else selectedWidth + (count - 1) * (normalWidth + space)
        setMeasuredDimension(
            resolveSize(width, widthMeasureSpec),
            resolveSize(maxOf(selectedHeight, normalHeight), heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        var left = 0f
        for (i in 0 until count) {
            val selected = i == current
            val w = if (selected) selectedWidth else normalWidth
            val h = if (selected) selectedHeight else normalHeight
            paint.color = if (selected) selectedColor else normalColor
            rect.set(left, 0f, left + w, h.toFloat())
            canvas.drawRoundRect(rect, radius, radius, paint)
            // Advancing by the drawn bar's own width keeps the total equal to the width from
            // onMeasure, whichever bar is selected.
            left += w + space
        }
    }
}
