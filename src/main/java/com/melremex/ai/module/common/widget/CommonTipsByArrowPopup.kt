/*
 * Wraps one padded TextView in a PopupWindow sized to its content; the setters return the popup so
 * calls can be chained, and show places it against an anchor. The window is not focusable but is
 * outside-touchable, so a touch outside dismisses it while the rest of the screen keeps getting
 * input.
 */
package com.melremex.ai.module.common.widget

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import com.melremex.ai.module.res.R
import com.ws.libs.utils.getDp

/**
 * A short tip shown beside a view (below it, or above it with `isTop`), dark or light; a tap
 * outside closes it.
 */
class CommonTipsByArrowPopup(context: Context, isDark: Boolean = false) {

    private val textView = TextView(context).apply {
        setPadding(getDp(12), getDp(8), getDp(12), getDp(8))
        setTextColor(ContextCompat.getColor(context, if (isDark) R.color.white else R.color.black))
        setBackgroundColor(ContextCompat.getColor(context, if (isDark) R.color.black else R.color.white))
    }

    private val popup = PopupWindow(textView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false).apply {
        isOutsideTouchable = true
    }

    val isShowing: Boolean
        get() = popup.isShowing

    fun setTipsContent(text: CharSequence): CommonTipsByArrowPopup = apply { textView.text = text }

    fun setBackgroundColor(@ColorInt color: Int): CommonTipsByArrowPopup = apply { textView.setBackgroundColor(color) }

    fun show(anchor: View, xOffset: Int = 0, yOffset: Int = 0, isTop: Boolean = false): CommonTipsByArrowPopup = apply {
        if (isTop) {
            textView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            // showAsDropDown puts the tip's top at the anchor's bottom, so the tip is measured
            // first (it has no size before it is shown) and lifted by the anchor's height plus its
            // own. For example, an anchor of 40px, a tip of 60px and yOffset 0 give an offset of
            // −100, so the tip's bottom meets the anchor's top.
            popup.showAsDropDown(anchor, xOffset, yOffset - anchor.height - textView.measuredHeight)
        } else {
            popup.showAsDropDown(anchor, xOffset, yOffset)
        }
    }

    fun dismiss() = popup.dismiss()
}
