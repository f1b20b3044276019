package com.luck.picture.lib.service

/**
 * What the picker offers and accepts. [supportMimeTypes] are image types without the `image/`
 * prefix (e.g. "png"); null or empty accepts every type. [maxSize] is in bytes. [isSubject]: the picture
 * of a subject, which may also be a character of the library.
 * [forceInterceptFromCamera] offers the camera, its shot checked as a tapped item is;
 * [autoJumpToMaterialUpload] false first offers the scene's pictures handed to the upload above the album.
 */
data class PictureSelectOptions(
    val isDisplayCamera: Boolean = false,
    val supportMimeTypes: List<String>? = null,
    val maxSize: Long = Long.MAX_VALUE,
    val minWidthPixels: Int = 0,
    val minHeightPixels: Int = 0,
    val maxWidthPixels: Int = Int.MAX_VALUE,
    val maxHeightPixels: Int = Int.MAX_VALUE,
    val forceInterceptFromCamera: Boolean = false,
    val autoJumpToMaterialUpload: Boolean = true,
    val isSubject: Boolean = false,
)
