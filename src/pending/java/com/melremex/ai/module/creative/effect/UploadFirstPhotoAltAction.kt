/*
 * Same as UploadFirstPhotoAction: asks the fragment to upload the photo at index 0.
 */
package com.melremex.ai.module.creative.effect

internal class UploadFirstPhotoAltAction(private val fragment: CreativeEffectFragment): () -> Unit {
    override fun invoke() {
        fragment.uploadPhoto(0)
    }
}
