/*
 * All instances are equal and write the same fixed disk-cache key, so Glide caches and reuses
 * their results as one transformation.
 */
package com.melremex.ai.module.common.glide.utils.transformation

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * Scales the image to the target width, keeping its aspect ratio, so it fills the view's width
 * whatever its height.
 */
class FillWidthTransformation : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // A target width of zero or less, or a bitmap already that wide, returns the input
        // unchanged.
        if (outWidth <= 0 || toTransform.width == outWidth) return toTransform
        // The multiplication is done in Long so large sizes do not overflow, e.g. 800x600 to width
        // 400 gives 600*400/800 = 300; the height is at least 1.
        val height = (toTransform.height.toLong() * outWidth / toTransform.width).toInt().coerceAtLeast(1)
        return Bitmap.createScaledBitmap(toTransform, outWidth, height, true)
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID.toByteArray())
    }

    override fun equals(other: Any?): Boolean = other is FillWidthTransformation

    override fun hashCode(): Int = ID.hashCode()

    private companion object {
        const val ID = "com.melremex.ai.module.common.glide.utils.transformation.FillWidthTransformation"
    }
}
