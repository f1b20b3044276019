/*
 * Replaces the covered characters with its own label drawn on a rounded background. getSize
 * reserves the label width plus horizontal padding and margin on both sides, and draw shifts right
 * by one margin so the box sits inside that width. The box height comes from the font's ascent and
 * descent plus vertical padding, not from the line's top and bottom.
 */
package com.melremex.ai.module.create.video.widget.taginput

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan

import com.ws.libs.utils.dpf

import kotlin.math.roundToInt

/**
 * 标签背景绘制
 */
open class TagSpan(
    val label: String,
    private val bgColor: Int = Color.parseColor("#29C2CCF1"),
    private val textColor: Int = Color.WHITE,
    private val cornerRadiusDp: Float = 8.dpf,
    private val paddingHorizontalDp: Float = 6.dpf,
    private val paddingVerticalDp: Float = 2.dpf,
    private val marginHorizontalDp: Float = 4.dpf
) : ReplacementSpan() {

    private val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    override fun draw(
        canvas: Canvas, text: CharSequence?, start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        val textWidth = paint.measureText(label)
        val rectLeft = x + marginHorizontalDp
        // After dpf conversion, a label 40 wide with padding 6 and margin 4 draws a box 52 wide
        // within the 60 that getSize reserves.
        val rectRight = rectLeft + textWidth + 2 * paddingHorizontalDp
        val rect = RectF(
            rectLeft,
            y + paint.fontMetrics.ascent - paddingVerticalDp,
            rectRight,
            y + paint.fontMetrics.descent + paddingVerticalDp
        )

        // 背景
        bgPaint.color = bgColor
        canvas.drawRoundRect(rect, cornerRadiusDp, cornerRadiusDp, bgPaint)

        // 文本
        val textY = rect.centerY() - (paint.fontMetrics.ascent + paint.fontMetrics.descent) / 2
        // This changes the colour of the paint the layout passed in.
        paint.color = textColor
        canvas.drawText(label, rectLeft + paddingHorizontalDp, textY, paint)
    }

    override fun getSize(
        paint: Paint, text: CharSequence?, start: Int, end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        val textWidth = paint.measureText(label)
        // The font metrics are left as they are, so the span never changes the line height.
        return (2 * paddingHorizontalDp + textWidth + 2 * marginHorizontalDp).roundToInt()
    }
}
