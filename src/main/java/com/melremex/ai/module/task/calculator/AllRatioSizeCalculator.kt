/*
 * Sizes result cells to fill the parent's measured width, except that a lone portrait item is
 * capped at 200dp wide; height is that width divided by the aspect ratio. The ratio comes from the
 * content size when both dimensions are non-zero, otherwise from the parsed ratio string. Span
 * count is one column for a single item, two for landscape or square content, and four for
 * portrait.
 */
package com.melremex.ai.module.task.calculator

import android.view.View
import com.ws.libs.utils.getDp

/**
 * 1、单张图片
 *      1.1、长宽比大于1 ratio，用宽度撑满父容器，高度根据比例计算
 *      1.2、长宽比小于1 ratio，此时的宽度还是200dp
 * 2、图片多于1个
 *      2.1、长宽比大于1 ratio 用宽度撑满父容器，高度根据比例计算
 *      2.1、长宽比小于1 ratio用4列表示
 */
class AllRatioSizeCalculator(
    private val horizontalSpacing: Int = 0,
    private val verticalSpacing: Int = 0
) : SizeCalculator() {
    override fun calculateHeight(view: View): Int {
        return if (contentWidth != 0 && contentHeight != 0) {
            val aspectRatio = getAspectRatio()
            Math.round(calculateWidth(view) / aspectRatio)
        } else {
            //高度根据长宽比计算而来
            val aspectRatio = ratioPair().first / ratioPair().second.toFloat()
            Math.round(calculateWidth(view) / aspectRatio)
        }
    }

    override fun calculateWidth(view: View): Int {
        return if (totalCount == 1 && contentWidth < contentHeight && view.measuredWidth > getDp(200)) {
            getDp(200)
        } else {
            view.measuredWidth
        }
    }

    override fun getSpanCount(): Int {
        return when {
            totalCount == 1 -> {
                1
            }
            contentWidth >= contentHeight -> {
                2
            }
            else -> {
                4
            }
        }
    }
}
