/*
 * Sizes a video item in a single column. Landscape or square content fills the view's measured
 * width, portrait content is held to 200.dp, and the height follows from that width and the aspect
 * ratio. Both methods use ratioPair whenever either content dimension is zero.
 */
package com.melremex.ai.module.task.calculator

import android.view.View
import com.ws.libs.utils.dp

/**
 * 视频比例计算Calculator
 */
class VideoSizeCalculator : SizeCalculator() {

    override fun getSpanCount(): Int = 1

    override fun calculateHeight(view: View): Int {
        val aspectRatio = if (contentWidth == 0 || contentHeight == 0) {
            ratioPair().first / ratioPair().second.toFloat()
        } else {
            getAspectRatio()
        }
        return Math.round(calculateWidth(view) / aspectRatio)
    }

    override fun calculateWidth(view: View): Int {
        if (contentWidth == 0 || contentHeight == 0) {
            if (ratioPair().first >= ratioPair().second) {
                return view.measuredWidth
            }
            // For a 9 to 16 fallback with 200.dp at 600 px, the height becomes 600 / 0.5625, which
            // rounds to 1067.
            return 200.dp
        }
        if (contentWidth >= contentHeight) {
            return view.measuredWidth
        }
        return 200.dp
    }
}
