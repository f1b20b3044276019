/*
 * Reads the display size from the WindowManager on each call and converts dp and px at the
 * context's resource density.
 */
package com.ws.libs.utils

import android.content.Context
import android.graphics.Point
import android.view.WindowManager

/** Screen size in px and dp/px conversions at the context's density. */
object ScreenUtils {

    private fun realSize(context: Context): Point {
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        return Point().also { @Suppress("DEPRECATION") wm.defaultDisplay.getRealSize(it) }
    }

    fun getScreenWidth(context: Context): Int = realSize(context).x

    fun getScreenHeight(context: Context): Int = realSize(context).y

    /**
     * Adding 0.5 before truncating rounds to nearest: 10 dp at density 2.75 gives 27.5 + 0.5, so
     * 28 px.
     */
    fun dp2px(context: Context, dpValue: Number): Int =
        (dpValue.toFloat() * context.resources.displayMetrics.density + 0.5f).toInt()

    fun px2dip(context: Context, pxValue: Number): Int =
        (pxValue.toFloat() / context.resources.displayMetrics.density + 0.5f).toInt()
}
