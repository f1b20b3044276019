/*
 * Always fills the parent's measured width and derives height as that width divided by the aspect
 * ratio, e.g. 1080 px at 16:9 gives round(607.5) = 608 px; span count is two for landscape content
 * and four for square or portrait.
 */
package com.melremex.ai.module.task.calculator

import android.view.View

/**
 * 1、所有类型都根据长宽比来计算
 * 2、所有情况都用宽度撑满父容器
 * 3、计算高度根据长宽比来计算
 */
class RatioSizeCalculator(
    private val horizontalSpacing: Int = 0,
    private val verticalSpacing: Int = 0
) : SizeCalculator() {
    override fun calculateHeight(view: View): Int {
        val aspectRatio = getAspectRatio()
        return Math.round(view.measuredWidth / aspectRatio)
    }

    override fun calculateWidth(view: View): Int {
        return view.measuredWidth
    }

    override fun getSpanCount(): Int {
        return when {
            contentWidth > contentHeight -> { //长宽比大于1
                2
            }
            else -> {//小于1
                4
            }
        }
    }
}
