/*
 * Finishes a photo-editor save. If the file was not created or the save fails, it hides loading
 * and stops. Otherwise it makes the file public and starts its upload.
 */
package com.melremex.ai.module.photo.ui

import com.melremex.ai.module.common.extensions.showToast
import ja.burhanrashid52.photoeditor.SaveFileResult

internal suspend fun PartialRedrawFragment.saveEditedFile(
    createdAuth: Boolean,
    filePath: String?,
    error: String?
) {
    // A null error only hides loading, with no toast.
    if (!createdAuth || filePath == null) {
        hideLoading()
        error?.also { showToast(it) }
        return
    }
    photoEditor.run {
        // imageWidth and imageHeight must already be set; either being null throws.
        saveAsFile(
            filePath,
            width = imageWidth!!, height = imageHeight!!
        )
    }.also { fileRes ->
        if (fileRes !is SaveFileResult.Success) {
            hideLoading()
            showToast(com.melremex.ai.module.res.R.string.save_failed)
            return
        }
    }
    saveFileHelper.also {
        it.notifyThatFileIsNowPubliclyAvailable(requireActivity().contentResolver)
        uploadRedrawImage(filePath)
    }
}
