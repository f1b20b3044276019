package com.melremex.ai.module.inspiration.vm

/** What a list of works holds, by the output kind of its works (1 video, 2 music, 3 image) or its source. */
enum class INSPIRATIONTYPE(val value: Int) {
    VIDEO(1), MUSIC(2), IMAGE(3), MEDIA(4), AUDIT(5), INTANGIBLE(6)
}
