package com.melremex.ai.module.mine.entity

import com.melremex.ai.module.inspiration.entity.Item5

/** The rows of a profile's work list: a work, the end-of-list footer, the empty and the error state. */
sealed class MineMediaItemBean {
    data class MediaItemBean(val media: Item5) : MineMediaItemBean()

    data class FooterItemBean(val txt: String? = null) : MineMediaItemBean()

    class EmptyItemBean(icon: Int, text: String) : MineMediaItemBean() {
        val img = icon
        val txt = text
    }

    data class ErrorItemBean(val img: Int, val txt: String?, val btnTxt: String?) : MineMediaItemBean()
}
