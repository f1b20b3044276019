/*
 * A vertically centred placeholder that stacks a 96dp image above a 14sp translucent line of text,
 * with both filled in by callers through setImageRes and setText. The child views are lazy, but
 * init adds both, so they exist as soon as the layout is constructed.
 */
package com.melremex.ai.module.mine.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.ws.libs.utils.dp

class EmptyDataLayout(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0

) : LinearLayoutCompat(context, attrs, defStyleAttr) {
    private val imageView: ImageView by lazy {
        ImageView(context)
    }
    private val textView: TextView by lazy {
        TextView(context).apply {
            textSize = 14f
            // ARGB colour with alpha 0x66, so the text is drawn at about 40% opacity.
            setTextColor(Color.parseColor("#66F6F8FF"))
        }
    }

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        // These params ask to fill the parent, but a parent that adds this view with its own
        // params replaces them.
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )
        addView(imageView, LayoutParams(96.dp, 96.dp))
        addView(textView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    fun setImageRes(resId: Int) {
        imageView.setImageResource(resId)
    }

    fun setText(text: CharSequence) {
        textView.text = text
    }
}
