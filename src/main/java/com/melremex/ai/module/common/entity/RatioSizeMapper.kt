package com.melremex.ai.module.common.entity

import kotlin.math.abs

/** Picture sizes by their ratio and definition. */
object RatioSizeMapper {
    private val ratios = listOf(1 to 1, 4 to 3, 3 to 4, 16 to 9, 9 to 16, 3 to 2, 2 to 3, 21 to 9)

    /** "w:h" when [width] x [height] is exactly one of the known ratios, else null. */
    fun getRatio(width: Int, height: Int): String? =
        ratios.firstOrNull { (w, h) -> width * h == height * w }?.let { "${it.first}:${it.second}" }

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
