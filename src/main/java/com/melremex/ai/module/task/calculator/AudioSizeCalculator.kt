/*
 * Lays audio items out as a fixed four-column grid of square cells: width is the measured width
 * minus three spacing gaps, divided by four, e.g. 1000 px with 12 px spacing gives (1000 - 36) / 4
 * = 241 px, and height equals it.
 */
package com.melremex.ai.module.task.calculator

import android.view.View

/**
 * 固定4列，宽度按列均分，高度等于宽度
 */
class AudioSizeCalculator(
    private val horizontalSpacing: Int = 0,
    private val verticalSpacing: Int = 0
) : SizeCalculator() {
    override fun calculateHeight(view: View): Int {
        return calculateWidth(view)
    }

    override fun calculateWidth(view: View): Int {
        val spanCount = getSpanCount()
        return (view.measuredWidth - (spanCount - 1) * horizontalSpacing) / spanCount
    }

    override fun getSpanCount(): Int {
        return 4
    }


}
