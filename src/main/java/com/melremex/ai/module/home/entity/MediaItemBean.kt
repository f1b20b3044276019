package com.melremex.ai.module.home.entity

import com.melremex.ai.module.inspiration.entity.Item5

/** The rows of the community feed: the banner row, a work by its kind, the end-of-list footer, empty and error. */
abstract class MediaItemBean {
    data class BannerItemBean(val bannerList: ArrayList<AdvertisingBean>) : MediaItemBean()
    data class VideoItemBean(val video: Item5) : MediaItemBean()
    data class AudioItemBean(val audio: Item5) : MediaItemBean()
    data class ImageItemBean(val image: Item5) : MediaItemBean()
    data class FooterItemBean(val txt: String? = null) : MediaItemBean()

    class EmptyItemBean(icon: Int, tips: String) : MediaItemBean() {
        val img = icon
        val txt = tips
    }

    class ErrorItemBean(icon: Int, tips: String, buttonText: String) : MediaItemBean() {
        val img = icon
        val txt = tips
        val btnTxt = buttonText
    }
}
