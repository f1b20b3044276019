package com.melremex.ai.module.photo.ui

import com.melremex.ai.module.common.driver.CloudHelper

/**
 * Uploads the file at path under cloudName through CloudHelper and returns that call's result.
 */
internal suspend fun PartialRedrawFragment.uploadRedrawFileId(
    path: String,
    cloudName: String
) = CloudHelper.upload(path, CloudHelper.Type.Upload, cloudName)
