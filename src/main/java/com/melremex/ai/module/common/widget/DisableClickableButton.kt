/*
 * Intercepts touches while the view is disabled and a disabled-click listener is set, so taps on a
 * disabled button can still be answered; in every other case touches go through normal TextView
 * handling.
 */
package com.melremex.ai.module.common.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

/** A button that, while disabled, still tells [setOnDisabledClickListener]'s listener of a tap. */
class DisableClickableButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var onDisabledClick: OnClickListener? = null

    fun setOnDisabledClickListener(listener: OnClickListener?) {
        onDisabledClick = listener
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled && onDisabledClick != null) {
            if (event.action == MotionEvent.ACTION_UP) onDisabledClick?.onClick(this as View)
            // Consuming every event of the gesture keeps the DOWN so that the UP arrives; the
            // listener fires once, on UP, and a cancelled gesture fires nothing.
            return true
        }
        return super.onTouchEvent(event)
    }
}
