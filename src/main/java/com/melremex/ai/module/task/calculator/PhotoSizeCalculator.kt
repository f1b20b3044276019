/*
 * Sizes photo cells from the content size and item count: square content is always 160dp on each
 * side, a lone landscape item is 160dp tall, a lone portrait item is 160dp wide, and several items
 * share the measured width in two landscape or four portrait columns. In the non-square branches
 * calculateWidth and calculateHeight call each other once, each ending at 160dp or a column width,
 * so the mutual calls never loop.
 */
package com.melremex.ai.module.task.calculator

import android.view.View
import com.ws.libs.utils.getDp

/**
 * 1、方形图片，宽高都是160dp
 * 2、单张图片
 *      2.1、长宽比大于1 ratio，高度160dp，宽度根据比例计算
 *      2.2、长宽比小于1 ratio，宽度160dp，高度根据比例计算
 * 3、图片多于1个
 *      3.1、长宽比大于1 ratio，用2列显示
 *      3.2、长宽比小于1 ratio用4列显示
 */
class PhotoSizeCalculator(
    private val horizontalSpacing: Int = 0,
    private val verticalSpacing: Int = 0
) : SizeCalculator() {
    override fun calculateHeight(view: View): Int {
        return if (contentWidth == contentHeight) {
            getDp(160)
        } else if (contentWidth > contentHeight) { //长宽比大于1
            if (totalCount > 1) {
                val aspectRatio = getAspectRatio()
                Math.round(calculateWidth(view) / aspectRatio)
            } else {
                getDp(160)
            }
        } else {//小于1
            val aspectRatio = getAspectRatio()
            Math.round(calculateWidth(view) / aspectRatio)
        }
    }

    override fun calculateWidth(view: View): Int {
        return if (contentWidth == contentHeight) { //方形
            getDp(160)
        } else if (contentWidth > contentHeight) { //长宽比大于1
            // Example: measured width 1000 px with spacing 10 and landscape content gives (1000 -
            // 10) / 2 = 495 px per column.
            if (totalCount > 1) { //多于1个
                val spanCount = getSpanCount()
                (view.measuredWidth - (spanCount - 1) * horizontalSpacing) / spanCount
            } else {
                //1个的情况下宽度根据高度和长宽比计算
                val aspectRatio = getAspectRatio()
                // A 1600x900 single item is 160dp tall, so its width is round(1.78 × 160dp).
                Math.round(aspectRatio * calculateHeight(view))
            }
        } else { //长宽比小于1
            if (totalCount > 1) {
                val spanCount = getSpanCount()
                (view.measuredWidth - (spanCount - 1) * horizontalSpacing) / spanCount
            } else {
                getDp(160)
            }
        }
    }

    override fun getSpanCount(): Int {
        return when {
            contentWidth >= contentHeight -> {
                2
            }
            else -> {
                4
            }
        }
    }
}
