/*
 * Copies the source to a mutable ARGB_8888 bitmap, blurs it with FastBlur and rounds its corners
 * through Glide's TransformationUtils. equals, hashCode and the disk-cache key all use radius and
 * cornerRadius, so Glide reuses a cached result only for the same values.
 */
package com.melremex.ai.module.common.widget

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import jp.wasabeef.glide.transformations.internal.FastBlur
import java.security.MessageDigest

/** A Glide transformation that blurs the image by [radius] and rounds its corners by [cornerRadius] pixels. */
class RenderScriptBlurTransformation(
    private val context: Context,
    private val radius: Int,
    private val cornerRadius: Float,
) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val copy = toTransform.copy(Bitmap.Config.ARGB_8888, true)
        // If FastBlur returns null, the unblurred copy is still rounded and returned.
        val blurred = FastBlur.blur(copy, radius, true) ?: copy
        return TransformationUtils.roundedCorners(pool, blurred, cornerRadius.toInt())
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("RenderScriptBlurTransformation($radius,$cornerRadius)".toByteArray())
    }

    override fun equals(other: Any?): Boolean =
        other is RenderScriptBlurTransformation && other.radius == radius && other.cornerRadius == cornerRadius

    /**
     * Equal radius and cornerRadius give equal hashes, which keeps hashCode in step with equals.
     */
    override fun hashCode(): Int = 31 * radius + cornerRadius.hashCode()
}
