package com.melremex.ai.module.common.upload.delegate

/** Uploads an image picked for an AI effect, then has its content checked, as a photo upload does. */
class AIEffectUploadDelegate : PhotoUploadDelegate()

/** Uploads an image as it is, with no content check (an image already checked, cropped from it). */
class SimpleUploadDelegate : PhotoUploadDelegate() {
    override val detectors: List<com.melremex.ai.module.common.upload.Detector> = emptyList()
}
