/*
 * Draws the banner's rectangle indicator fully opaque by setting the shared paint's alpha to 255
 * before each parent draw.
 */
package com.melremex.ai.module.home.widget

import android.content.Context
import android.graphics.Canvas
import com.youth.banner.indicator.RectangleIndicator

class NoAlphaRectangleIndicator(context: Context):RectangleIndicator(context) {
    override fun onDraw(canvas: Canvas) {
        mPaint.let {
            it.alpha = 255
        }
        super.onDraw(canvas)
    }
}
