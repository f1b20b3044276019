package com.melremex.ai.module.inspiration.widget

/**
 * The height of a picture shown [viewWidth] wide: in mode 0 by its own ratio ([width] x [height]); in
 * mode 1 the same, kept between square and 3:4 so that cards stay even in a list.
 */
class FrameSizeCalculator {
    fun height(viewWidth: Int, width: Int, height: Int, mode: Int): Int {
        if (width <= 0 || height <= 0) return viewWidth
        val ratio = height.toFloat() / width
        val kept = if (mode == 1) ratio.coerceIn(1f, 4f / 3f) else ratio
        return (viewWidth * kept).toInt()
    }
}
