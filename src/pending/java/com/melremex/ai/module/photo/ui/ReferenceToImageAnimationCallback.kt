/*
 * After an animated example finishes playing, replaces the upload-example image with the reference
 * type's static example. The callback remembers the reference type that was current when it was
 * registered. If the user has since selected another type, the swap is skipped so that the new
 * selection's image is not overwritten.
 */
package com.melremex.ai.module.photo.ui

import android.graphics.drawable.Drawable
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.melremex.ai.module.photo.databinding.FragmentReferenceToImageBinding
import com.melremex.ai.module.photo.entity.ReferenceType
import com.ws.libs.utils.dp

internal class ReferenceToImageAnimationCallback(
    private val currentReferenceType: ReferenceType,
    private val fragment: ReferenceToImageFragment,
    private val binding: FragmentReferenceToImageBinding
) : Animatable2Compat.AnimationCallback() {
    override fun onAnimationEnd(drawable: Drawable?) {
        super.onAnimationEnd(drawable)
        // Switch to the static example only if the reference type is still the selected one
        if (currentReferenceType == fragment.viewModel.referenceTypeLiveData.value) {
            // The Glide load is posted to the fragment's handler rather than started directly
            // inside the animation callback.
            fragment.baseHandler.post {
                Glide.with(fragment.requireContext())
                    .load(currentReferenceType.staticExampleResId)
                    .transform(CenterCrop(), RoundedCorners(8.dp))
                    .into(binding.referImageEmptyLayout.ivUploadExample)
            }
        }
    }
}
