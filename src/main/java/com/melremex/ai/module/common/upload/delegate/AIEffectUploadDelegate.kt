package com.melremex.ai.module.common.upload.delegate

/**
 * Checks an image picked for an AI effect against the effect's format, size and resolution limits,
 * uploads it and has its content checked, as an image-to-image upload does.
 */
class AIEffectUploadDelegate : Photo2PhotoUploadDelegate()

/** Uploads an image as it is, with no content check (an image already checked, cropped from it). */
class SimpleUploadDelegate : PhotoUploadDelegate() {
    override val detectors: List<com.melremex.ai.module.common.upload.Detector> = emptyList()
}
