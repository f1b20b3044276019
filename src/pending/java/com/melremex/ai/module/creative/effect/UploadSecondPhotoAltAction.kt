/*
 * Same as UploadSecondPhotoAction: asks the fragment to upload the photo at index 1.
 */
package com.melremex.ai.module.creative.effect

internal class UploadSecondPhotoAltAction(private val fragment: CreativeEffectFragment): () -> Unit {
    override fun invoke() {
        fragment.uploadPhoto(1)
    }
}
