package com.melremex.ai.module.common.widget

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout

/** A frame whose content is clipped to rounded top corners ([setCornerRadius]) and rounded bottom corners. */
class RoundedContainer @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private var topRadius = 0f
    private var bottomRadius = 0f

    init {
        clipToOutline = true
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                // Rounded top only: the rounded rect reaches past the bottom edge by the radius.
                val extra = if (bottomRadius == 0f) topRadius.toInt() else 0
                outline.setRoundRect(0, 0, view.width, view.height + extra, maxOf(topRadius, bottomRadius))
            }
        }
    }

    fun setCornerRadius(top: Float, bottom: Float = 0f) {
        topRadius = top
        bottomRadius = bottom
        invalidateOutline()
    }
}
