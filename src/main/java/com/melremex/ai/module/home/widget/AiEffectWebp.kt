package com.melremex.ai.module.home.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide

/** A work's or banner's cover, which may be an animated WebP. */
class AiEffectWebp @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    fun loadWebp(url: String?) {
        url?.let { loadWebp(this, it) }
    }

    companion object {
        /** Loads [url] into [view], keeping what it shows until the image is ready. */
        @JvmStatic
        fun loadWebp(view: ImageView, url: String) {
            Glide.with(view).load(url).placeholder(view.drawable).into(view)
        }
    }
}
