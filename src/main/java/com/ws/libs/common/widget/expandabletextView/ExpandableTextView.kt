package com.ws.libs.common.widget.expandabletextView

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * Text cut to [maxExpandLine] lines with an ellipsis; when [canExpand], a click shows it whole and
 * the next click folds it again. A long click highlights it until [clearHighlight].
 */
class ExpandableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var expanded = false

    var maxExpandLine: Int = 2
        set(value) {
            field = value
            if (!expanded) maxLines = value
        }

    var canExpand: Boolean = true

    init {
        ellipsize = TextUtils.TruncateAt.END
        maxLines = maxExpandLine
        isClickable = true
    }

    override fun performClick(): Boolean {
        if (canExpand) {
            expanded = !expanded
            maxLines = if (expanded) Int.MAX_VALUE else maxExpandLine
        }
        return super.performClick()
    }

    override fun performLongClick(): Boolean {
        foreground = ColorDrawable(HIGHLIGHT_COLOR)
        return super.performLongClick()
    }

    fun clearHighlight() {
        foreground = null
    }

    private companion object {
        const val HIGHLIGHT_COLOR = 0x33FFFFFF
    }
}
