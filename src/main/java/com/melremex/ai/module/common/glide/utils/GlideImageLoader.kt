package com.melremex.ai.module.common.glide.utils

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

/** Glide loads that several screens share. */
object GlideImageLoader {

    /** Loads [url] into Glide's caches ahead of time, so a later load of it shows at once. */
    fun preloadImage(context: Context, url: String) {
        Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).preload()
    }
}
