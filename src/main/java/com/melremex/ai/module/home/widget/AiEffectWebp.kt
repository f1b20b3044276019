package com.melremex.ai.module.home.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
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
            Glide.with(view).load(url).placeholder(snapshot(view)).into(view)
        }

        /** Copies what [view] shows into a bitmap of its own. */
        private fun snapshot(view: ImageView): Drawable? {
            val d = view.drawable ?: return null
            if (d.intrinsicWidth <= 0 || d.intrinsicHeight <= 0) return d
            val bmp = Bitmap.createBitmap(d.intrinsicWidth, d.intrinsicHeight, Bitmap.Config.ARGB_8888)
            val bounds = d.copyBounds()
            d.setBounds(0, 0, bmp.width, bmp.height)
            d.draw(Canvas(bmp))
            d.setBounds(bounds)
            return BitmapDrawable(view.resources, bmp)
        }
    }
}
