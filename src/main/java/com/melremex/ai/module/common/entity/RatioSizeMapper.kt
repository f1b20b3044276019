package com.melremex.ai.module.common.entity

import android.util.Size
import kotlin.math.roundToInt

/**
 * Maps an aspect ratio and a resolution format ("720P": the short side in pixels) to the image
 * size, and a size back to its ratio ("9:16") and format.
 */
object RatioSizeMapper {
    /** For example 9:16 at "720P" is 720x1280; an unreadable format counts as 720P. */
    fun getSize(wRatio: Int, hRatio: Int, format: String): Size {
        val short = format.trimEnd('P', 'p').toIntOrNull() ?: 720
        // Both sides even, as the encoders want
        fun side(part: Int, other: Int) = if (part <= other) short else (short * part.toFloat() / other / 2).roundToInt() * 2
        return Size(side(wRatio, hRatio), side(hRatio, wRatio))
    }

    /** The reduced ratio of a size, 1280x720 giving "16:9"; null without both sides. */
    fun getRatio(width: Int?, height: Int?): String? {
        if (width == null || height == null || width <= 0 || height <= 0) return null
        tailrec fun gcd(a: Int, b: Int): Int = if (b == 0) a else gcd(b, a % b)
        val d = gcd(width, height)
        return "${width / d}:${height / d}"
    }

    /** The format of a size, its short side: 720x1280 giving "720P"; null without both sides. */
    fun getResolution(width: Int?, height: Int?): String? {
        if (width == null || height == null || width <= 0 || height <= 0) return null
        return "${minOf(width, height)}P"
    }
}
