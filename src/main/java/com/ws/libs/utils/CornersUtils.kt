package com.ws.libs.utils

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/** Clips the view (and what it draws) to a rounded rectangle of [radius] px. */
fun View.corners(radius: Float) {
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            outline.setRoundRect(0, 0, view.width, view.height, radius)
        }
    }
    clipToOutline = true
}
