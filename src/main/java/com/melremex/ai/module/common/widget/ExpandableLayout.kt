package com.melremex.ai.module.common.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** A panel that opens and closes ([expand], [collapse], [toggle]); it starts closed. */
class ExpandableLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    val isExpanded: Boolean
        get() = visibility == VISIBLE

    init {
        visibility = GONE
    }

    fun expand() {
        visibility = VISIBLE
    }

    fun collapse() {
        visibility = GONE
    }

    fun toggle() = if (isExpanded) collapse() else expand()
}
