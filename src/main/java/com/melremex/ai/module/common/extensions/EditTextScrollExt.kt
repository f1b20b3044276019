package com.melremex.ai.module.common.extensions

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.widget.EditText

/**
 * Lets a multi-line input inside a scroll view scroll its own text: while a finger moves on it and
 * the text can still scroll, the parents don't take the gesture.
 */
@SuppressLint("ClickableViewAccessibility")
fun EditText.fixScrollConflict() {
    setOnTouchListener { v, event ->
        if (canScrollVertically(1) || canScrollVertically(-1)) {
            v.parent?.requestDisallowInterceptTouchEvent(event.actionMasked != MotionEvent.ACTION_UP && event.actionMasked != MotionEvent.ACTION_CANCEL)
        }
        false
    }
}
