/*
 * Builds its text shader from the view's width, so the gradient is rebuilt whenever the size
 * changes.
 */
package com.ws.libs.common.widget.gradienttext

import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** Text painted with a left-to-right colour gradient across the view's width. */
class GradientTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // CLAMP holds the end colours outside 0..w.
        paint.shader = LinearGradient(0f, 0f, w.toFloat(), 0f, START_COLOR, END_COLOR, Shader.TileMode.CLAMP)
    }

    private companion object {
        /**
         * These hex literals exceed Int range and so are Long; toInt keeps their 32 bits as an
         * ARGB colour int.
         */
        const val START_COLOR = 0xFFB06CFF.toInt()
        const val END_COLOR = 0xFF4E8BFF.toInt()
    }
}
