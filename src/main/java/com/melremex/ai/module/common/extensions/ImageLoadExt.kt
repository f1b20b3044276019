package com.melremex.ai.module.common.extensions

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

/** How [setImageLoadView] shows its image: [fadeIn] fades it in. */
class ImageLoadOptions {
    var fadeIn: Boolean = false
}

/**
 * Loads [url] into the view; "res://drawable/<name>" names a drawable of the app, anything else is
 * loaded as it is.
 */
fun ImageView.setImageLoadView(url: String?, options: ImageLoadOptions.() -> Unit = {}) {
    val load = ImageLoadOptions().apply(options)
    val source: Any? = if (url != null && url.startsWith("res://drawable/")) {
        resources.getIdentifier(url.removePrefix("res://drawable/"), "drawable", context.packageName)
    } else url
    Glide.with(this).load(source).apply {
        if (load.fadeIn) transition(DrawableTransitionOptions.withCrossFade())
    }.into(this)
}
