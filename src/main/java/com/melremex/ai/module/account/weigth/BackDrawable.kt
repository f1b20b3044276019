/*
 * Wraps another drawable and paints a solid colour behind it, white unless another colour is
 * given. Each setBounds call on the wrapper is copied to the wrapped drawable, so both cover the
 * same area. Draw fills the whole bounds rectangle first and then draws the foreground on top of
 * it.
 */
package com.melremex.ai.module.account.weigth

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable

class BackDrawable(
    private val foreground: Drawable,
    private val backColor: Int = Color.WHITE
) : Drawable() {
    private val paint = Paint()

    override fun draw(canvas: Canvas) {
        // 绘制背景
        paint.color = backColor
        paint.style = Paint.Style.FILL
        canvas.save()
        canvas.drawRect(bounds, paint)
        canvas.restore()
        // 绘制前景
        foreground.draw(canvas)
    }

    /**
     * Both setBounds overloads forward to the foreground. Without this, the foreground would keep
     * its own bounds and could draw outside or smaller than the filled rectangle.
     */
    override fun setBounds(bounds: Rect) {
        super.setBounds(bounds)
        foreground.bounds = bounds
    }

    override fun setBounds(left: Int, top: Int, right: Int, bottom: Int) {
        super.setBounds(left, top, right, bottom)
        foreground.setBounds(left, top, right, bottom)
    }

    override fun setAlpha(alpha: Int) {
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }
}
