package com.melremex.ai.module.creative.guide.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** A text that, while [loading] and still empty, shows dots counting up until its text comes. */
class LoadingTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs) {

    private var dots = 0

    private val tick = object : Runnable {
        override fun run() {
            dots = dots % 3 + 1
            super@LoadingTextView.setText(".".repeat(dots))
            postDelayed(this, 400)
        }
    }

    /** Shows [content], or the dots when it is empty and [loading]. */
    fun setContent(content: CharSequence?, loading: Boolean) {
        removeCallbacks(tick)
        if (loading && content.isNullOrEmpty()) tick.run() else setText(content)
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(tick)
        super.onDetachedFromWindow()
    }
}
