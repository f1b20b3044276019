package com.melremex.ai.module.common.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide

/** An image view that shows an (animated) WebP picture. */
class WebpImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    fun loadWebp(resId: Int) {
        Glide.with(this).load(resId).into(this)
    }
}
