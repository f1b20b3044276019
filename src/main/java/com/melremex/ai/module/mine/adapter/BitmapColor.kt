package com.melremex.ai.module.mine.adapter

import android.graphics.Bitmap
import android.graphics.Color

/** A dark background colour from a cover: its average colour at a third of the brightness. */
fun Bitmap.extractAmplitudeBackground(): Int? {
    if (width <= 0 || height <= 0) return null
    val pixel = Bitmap.createScaledBitmap(this, 1, 1, true).getPixel(0, 0)
    return Color.rgb(Color.red(pixel) / 3, Color.green(pixel) / 3, Color.blue(pixel) / 3)
}
