package com.melremex.ai.module.common.glide

import com.bumptech.glide.load.model.GlideUrl
import com.melremex.ai.module.common.driver.CloudHelper

/**
 * Glide model of a cloud-drive file: loads the content of drive file [url] (a file id), through
 * share [shareId] when given. Glide caches it by file id, so the same file is fetched once
 * whatever address it is served at; with [keepSuffix] the share id is part of that key.
 * [isVideo] and [manualScale] tell what the file is and how the caller scales it.
 */
class CloudStorageUrl(
    url: String?,
    val keepSuffix: Boolean = true,
    val isVideo: Boolean = false,
    val shareId: String? = null,
    val manualScale: Boolean = true,
) : GlideUrl(CloudHelper.fileUrl(url.orEmpty(), shareId)) {

    /** The drive file id this loads. */
    val fieldId: String? = url

    override fun getCacheKey(): String = if (keepSuffix && shareId != null) "$fieldId?$shareId" else "$fieldId"
}
