package com.melremex.ai.module.common.widget.spannable

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/**
 * Text whose parts are styled in a chain: pick a part with [first] or [range], then colour it with
 * [textColor] or make it tappable with [onClick]. A part that is not in the text makes the styling call throw.
 */
class MySpannableString(private val context: Context, text: CharSequence) : SpannableString(text) {
    private var start = 0
    private var end = 0

    /** Picks the first occurrence of [part]. */
    fun first(part: String) = apply {
        start = toString().indexOf(part)
        end = start + part.length
    }

    /** Picks the characters from [from] to [to], both included. */
    fun range(from: Int, to: Int) = apply {
        start = from
        end = to + 1
    }

    fun textColor(@ColorRes color: Int) = apply {
        setSpan(ForegroundColorSpan(ContextCompat.getColor(context, color)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    /** Runs [action] when the picked part is tapped in [textView]; the part keeps its own colour. */
    fun onClick(textView: TextView, action: () -> Unit) = apply {
        setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = action()

            override fun updateDrawState(ds: TextPaint) {}
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        textView.movementMethod = LinkMovementMethod.getInstance()
    }
}
