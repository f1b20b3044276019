package com.melremex.ai.module.common.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import com.ws.libs.utils.dp

/**
 * A small tip bubble shown next to a view: [setTipsContent] its text, [show] it below the anchor
 * (or above it with isTop). [isDark] picks a dark bubble with light text, else a light one.
 */
class CommonTipsByArrowPopup(context: Context, isDark: Boolean = true) : PopupWindow(
    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
) {
    private val background = GradientDrawable().apply {
        cornerRadius = 8.dp.toFloat()
        setColor(if (isDark) Color.parseColor("#FF2B2B33") else Color.WHITE)
    }
    private val text = TextView(context).apply {
        setPadding(12.dp, 8.dp, 12.dp, 8.dp)
        setTextColor(if (isDark) Color.WHITE else Color.BLACK)
        this.background = this@CommonTipsByArrowPopup.background
    }

    init {
        contentView = text
        isOutsideTouchable = true
    }

    fun setTipsContent(content: CharSequence): CommonTipsByArrowPopup = apply { text.text = content }

    fun setBackgroundColor(color: Int): CommonTipsByArrowPopup = apply { background.setColor(color) }

    fun show(anchor: View, yOffset: Int = 0, isTop: Boolean = false): CommonTipsByArrowPopup = apply {
        text.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val y = if (isTop) -(anchor.height + text.measuredHeight) + yOffset else yOffset
        showAsDropDown(anchor, 0, y)
    }
}
