/*
 * On a failed original-image load, shows a toast, then tells the fragment to discard the image at
 * the stored position.
 */
package com.melremex.ai.module.creative.effect

import com.melremex.ai.module.common.extensions.showToast

internal class LoadFailedAction(
    private val fragment: CreativeEffectFragment,
    private val position: Int
) : () -> Unit {
    override fun invoke() {
        showToast(com.melremex.ai.module.res.R.string.origin_image_load_failed)
        fragment.onDiscardOriginalImage(position)
    }
}
