/*
 * Draws a dimmed overlay with a transparent circular hole centred in the view and a thin white
 * ring around the hole. onDraw paints into an offscreen layer, so the CLEAR circle erases only the
 * overlay's own pixels and the content under the view shows through the hole. One shared Paint is
 * reconfigured on every pass, and its xfermode is reset in a finally block. cropToCircle is a
 * separate helper that returns a copy of a bitmap masked to a circle.
 */
package com.melremex.ai.module.mine.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.View
import com.ws.libs.utils.dpf

class HoleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {


    val blur = Color.parseColor("#88000000")
    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    val xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)

    fun cropToCircle(source: Bitmap): Bitmap {

        val output = Bitmap.createBitmap(
            source.width, source.height, Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(output)

        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        // The shorter side sets the radius, so the circle fits inside the bitmap; e.g. a 200x100
        // source gives radius 50.
        val radius = minOf(source.width, source.height) / 2f

        canvas.drawCircle(
            source.width / 2f, source.height / 2f, radius, paint
        )

        // SRC_IN keeps source pixels only where the circle already painted, and everything outside
        // it stays transparent.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        canvas.drawBitmap(source, 0f, 0f, paint)

        return output
    }


    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Without this layer, CLEAR would punch through to the window and show black rather than
        // the content beneath.
        val layerId = canvas.saveLayer(
            0f, 0f, width.toFloat(), height.toFloat(), paint
        )
        try {

            paint.color = blur
            paint.style = Paint.Style.FILL
            canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)

            paint.setXfermode(xfermode)
            // The hole radius is half the width, so on a view shorter than it is wide the hole is
            // clipped at the top and bottom.
            canvas.drawCircle(
                width / 2f, height / 2f, width / 2f, paint
            )

            paint.setXfermode(null)
            paint.color = Color.WHITE
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = 1.dpf
            // The ring is inset by 1dp so that the 1dp stroke, which is centred on the path, stays
            // inside the view's bounds.
            canvas.drawCircle(
                width / 2f, height / 2f, width / 2f - 1.dpf, paint
            )

        } finally {
            // Resetting in finally keeps CLEAR from leaking into the next saveLayer or fill, even
            // if drawing throws.
            paint.setXfermode(null)
            canvas.restoreToCount(layerId)
        }
    }

}
