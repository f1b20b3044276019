/*
 * Sizes a video item to the full measured width of its view and derives the height from the aspect
 * ratio. It falls back to ratioPair when either content dimension is zero.
 */
package com.melremex.ai.module.task.calculator

import android.view.View

/**
 * 视频比例计算Calculator
 */
class VideoFillWidthSizeCalculator : SizeCalculator() {

    override fun getSpanCount(): Int = 1

    override fun calculateHeight(view: View): Int {
        val aspectRatio = if (contentWidth == 0 || contentHeight == 0) {
            ratioPair().first / ratioPair().second.toFloat()
        } else {
            getAspectRatio()
        }
        // With a 16 to 9 fallback and a 900 px width, 900 / 1.777… rounds to 506.
        return Math.round(calculateWidth(view) / aspectRatio)
    }

    override fun calculateWidth(view: View): Int {
        // 宽填满
        return view.measuredWidth
    }
}
