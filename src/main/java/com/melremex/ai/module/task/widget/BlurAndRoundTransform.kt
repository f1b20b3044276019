/*
 * A Glide transformation that blurs a bitmap and then rounds its corners. It is keyed by its two
 * parameters, so caches keep each radius and corner apart.
 */
package com.melremex.ai.module.task.widget

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import jp.wasabeef.glide.transformations.internal.FastBlur
import java.security.MessageDigest

/** Blurs a cover by [radius] and rounds its corners by [corner] pixels (the audio creations' tiles). */
class BlurAndRoundTransform(private val radius: Int, private val corner: Int) : BitmapTransformation() {
    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // The blur may write into the bitmap it is given, so it gets a mutable ARGB_8888 copy and
        // Glide's input stays unchanged.
        val blurred = FastBlur.blur(toTransform.copy(Bitmap.Config.ARGB_8888, true), radius, true)
        return TransformationUtils.roundedCorners(pool, blurred, corner)
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("BlurAndRoundTransform($radius,$corner)".toByteArray())
    }

    override fun equals(other: Any?) = other is BlurAndRoundTransform && other.radius == radius && other.corner == corner

    /**
     * Matches equals: radius 25 and corner 8 hash to 783.
     */
    override fun hashCode() = 31 * radius + corner
}
