package com.melremex.ai.module.common.upload.delegate

/**
 * Reference images for reference-to-video: the image-to-video checks, and a picked character
 * (which carries its own file) passes without them.
 */
class ReferToVideoUploadDelegate : Photo2VideoUploadDelegate()
