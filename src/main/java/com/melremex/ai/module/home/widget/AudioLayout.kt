package com.melremex.ai.module.home.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop

/** The card of an audio work: its cover on a record, over a background the list colours from the cover. */
class AudioLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val ivVinyl = ImageView(context).apply { setBackgroundColor(0xFF202020.toInt()) }
    private val ivCover = ImageView(context)

    init {
        val size = (resources.displayMetrics.density * 64).toInt()
        addView(ivVinyl, LayoutParams(size, size, Gravity.CENTER))
        addView(ivCover, LayoutParams(size * 3 / 4, size * 3 / 4, Gravity.CENTER))
    }

    fun setCover(url: String) {
        Glide.with(this).load(url).transform(CircleCrop()).into(ivCover)
    }

    /** Shows the record again (a list page bound to another work). */
    fun reset() {
        ivVinyl.visibility = VISIBLE
    }

    fun setIvVinylGone() {
        ivVinyl.visibility = GONE
    }
}
