/*
 * Draws a view into a new ARGB_8888 bitmap, using the poster's 343 × 432 getDp size when the view
 * has no laid-out size.
 */
package com.melremex.ai.module.invite

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import com.ws.libs.utils.getDp

fun View.toBitmap(): Bitmap {
    // 未完成布局时使用海报默认尺寸
    val hasSize = this.width > 0 && this.height > 0
    val width = if (hasSize) this.width else getDp(343)
    val height = if (hasSize) this.height else getDp(432)

    // 创建 Bitmap
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

    // 创建 Canvas 并将 View 绘制到 Bitmap 上
    val canvas = Canvas(bitmap)
    this.draw(canvas)

    return bitmap
}
