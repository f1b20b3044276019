/*
 * onMeasure and onLayout walk the children with the same wrapping rule, so the positions used in
 * layout match the size reported in measure: each child goes right of the previous one, spacing
 * apart, and starts a new row when it would pass the available width.
 */
package com.melremex.ai.module.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.TextView
import com.melremex.ai.module.res.R
import com.ws.libs.utils.dp

/** Lays its children out in rows, wrapping to the next row when one is full; [setLabels] fills it with text labels. */
class FlowLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewGroup(context, attrs) {

    private val spacing = 6.dp

    fun setLabels(labels: List<String>) {
        removeAllViews()
        labels.forEach { label ->
            addView(TextView(context).apply {
                text = label
                textSize = 11f
                setTextColor(context.getColor(R.color.textWhiteTertiary))
                setPadding(6.dp, 2.dp, 6.dp, 2.dp)
            })
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // An unbounded width spec has size 0, which becomes Int.MAX_VALUE so every child stays in
        // one row.
        val maxWidth = MeasureSpec.getSize(widthMeasureSpec).takeIf { it > 0 } ?: Int.MAX_VALUE
        var x = 0
        var y = 0
        var rowHeight = 0
        var width = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            measureChild(child, widthMeasureSpec, heightMeasureSpec)
            // x > 0 keeps a child wider than the row on a row of its own instead of wrapping again
            // and again. For example, width 100, spacing 6 and children of 60 and 50: after the
            // first x is 66, 66 + 50 > 100, so the second starts row two.
            if (x > 0 && x + child.measuredWidth > maxWidth) {
                x = 0
                y += rowHeight + spacing
                rowHeight = 0
            }
            x += child.measuredWidth + spacing
            // x carries a trailing spacing after the last child, so the row's width is x minus
            // spacing.
            width = maxOf(width, x - spacing)
            rowHeight = maxOf(rowHeight, child.measuredHeight)
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(y + rowHeight, heightMeasureSpec))
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var x = 0
        var y = 0
        var rowHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (x > 0 && x + child.measuredWidth > r - l) {
                x = 0
                y += rowHeight + spacing
                rowHeight = 0
            }
            child.layout(x, y, x + child.measuredWidth, y + child.measuredHeight)
            x += child.measuredWidth + spacing
            rowHeight = maxOf(rowHeight, child.measuredHeight)
        }
    }
}
