/*
 * Lists output qualities, each with a display title and an index; the companion lookup maps a
 * lowercase name to that index.
 */
package com.melremex.ai.module.task.entity

enum class Resolution(val title: String, val index: Int) {
    QUALITY_1080(title = "1080P", index = 0),
    QUALITY_2K(title = "2K", index = 1),
    QUALITY_4K(title = "4K", index = 2);

    companion object {
        fun getResolutionIndex(resolution: String): Int {
            // Matching is case-sensitive: "2k" gives 1, but the title "2K" falls to else and gives
            // -1.
            return when (resolution) {
                "1080p" -> QUALITY_1080.index
                "2k" -> QUALITY_2K.index
                "4k" -> QUALITY_4K.index
                else -> -1
            }
        }
    }
}
