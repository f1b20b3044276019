/*
 * Reacts to Glide loads of a reference type's example image. A successful load marks the type's
 * example as played. When the drawable is an animated WebP, it is limited to one loop and given a
 * callback that later swaps in the static example.
 */
package com.melremex.ai.module.photo.ui

import android.graphics.drawable.Drawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.melremex.ai.module.photo.databinding.FragmentReferenceToImageBinding
import com.melremex.ai.module.photo.entity.ReferenceType

internal class ReferenceToImageRequestListener(
    private val currentReferenceType: ReferenceType,
    private val fragment: ReferenceToImageFragment,
    private val binding: FragmentReferenceToImageBinding
) : RequestListener<Drawable> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        // Returning false lets Glide continue with its normal failure handling for the target.
        return false
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        // This flag is set for every ready resource, animated or not, before the type check.
        currentReferenceType.examplePlayed = true
        if (resource is WebpDrawable) {
            // A single loop lets the animation reach its end, which is when the registered
            // callback runs.
            resource.setLoopCount(1)
            resource.registerAnimationCallback(
                ReferenceToImageAnimationCallback(
                    currentReferenceType,
                    fragment,
                    binding
                )
            )
        }
        // Returning false lets Glide still deliver the drawable to the target itself.
        return false
    }
}
