package com.melremex.ai.module.common.entity

import android.util.Size
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Picture sizes by their ratio and definition: a ratio and a resolution format ("720P": the short
 * side in pixels) give the image size, and a size gives back its ratio ("9:16") and format.
 */
object RatioSizeMapper {
    private val ratios = listOf(1 to 1, 4 to 3, 3 to 4, 16 to 9, 9 to 16, 3 to 2, 2 to 3, 21 to 9)

    /** For example 9:16 at "720P" is 720x1280; an unreadable format counts as 720P. */
    fun getSize(wRatio: Int, hRatio: Int, format: String): Size {
        val short = format.trimEnd('P', 'p').toIntOrNull() ?: 720
        // Both sides even, as the encoders want
        fun side(part: Int, other: Int) = if (part <= other) short else (short * part.toFloat() / other / 2).roundToInt() * 2
        return Size(side(wRatio, hRatio), side(hRatio, wRatio))
    }

    /** "w:h" when [width] x [height] is exactly one of the known ratios, else null (also without both sides). */
    fun getRatio(width: Int?, height: Int?): String? {
        if (width == null || height == null) return null
        return ratios.firstOrNull { (w, h) -> width * h == height * w }?.let { "${it.first}:${it.second}" }
    }

    /** The format of a size, its short side: 720x1280 giving "720P"; null without both sides. */
    fun getResolution(width: Int?, height: Int?): String? {
        if (width == null || height == null || width <= 0 || height <= 0) return null
        return "${minOf(width, height)}P"
    }

    /** The known ratio nearest to [width] x [height]. */
    fun getApproximateAspectRatio(width: Int, height: Int): String? {
        if (width <= 0 || height <= 0) return null
        val aspect = width.toFloat() / height
        return ratios.minByOrNull { (w, h) -> abs(w.toFloat() / h - aspect) }?.let { "${it.first}:${it.second}" }
    }

    /** "HD" / "2K" / "4K" by the picture's shorter side, null below HD. */
    fun getDefinitionTag(width: Int, height: Int): String? {
        val side = minOf(width, height)
        return when {
            side >= 2160 -> "4K"
            side >= 1440 -> "2K"
            side >= 720 -> "HD"
            else -> null
        }
    }
}
