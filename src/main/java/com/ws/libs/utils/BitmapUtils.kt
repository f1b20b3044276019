package com.ws.libs.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.view.View

object BitmapUtils {

    /** Size and type of the image at [filePath] (bounds only, no pixels); null when it is no image. */
    fun getBitmapOption(filePath: String): BitmapFactory.Options? {
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(filePath, options)
        return options.takeIf { it.outWidth > 0 && it.outHeight > 0 }
    }

    /** Draws the laid-out [view] into a new bitmap of its size. */
    fun view2Bitmap(view: View): Bitmap {
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }
}
