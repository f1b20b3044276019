package com.melremex.ai.module.quicklycreate.common

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.melremex.ai.module.photo.entity.ReferenceType
import com.melremex.ai.module.photo.entity.UIStatus
import com.melremex.ai.module.quicklycreate.entity.UploadImageEntity
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Quick create's shared state between its screens: the reference type chosen for the uploaded
 * image (set by the recognition screen on confirm), and the request to clear it.
 */
object CreateManager {

    private val referenceType = MutableLiveData<ReferenceType?>()
    private val clearType = MutableLiveData<Boolean?>()

    /** The reference image's chosen type and its recognition; null when there is none. */
    val referenceTypeLiveData: LiveData<ReferenceType?> get() = referenceType

    /** True once a screen asked to drop the reference image; set back to null when handled. */
    val clearTypeLiveData: LiveData<Boolean?> get() = clearType

    fun setCurrReferenceType(type: ReferenceType?) {
        referenceType.value = type
    }

    fun setClearTypeLiveData(clear: Boolean?) {
        clearType.value = clear
    }

    private val hasUploadSuccessItems = MutableStateFlow(true)

    /** Quick create's upload list state as the activity publishes it: true while no image has finished uploading. */
    val hasUploadSuccessItemsStateFlow: StateFlow<Boolean> get() = hasUploadSuccessItems

    fun setHasUploadSuccessItemsStateFlow(noneUploaded: Boolean) {
        hasUploadSuccessItems.value = noneUploaded
    }

    /**
     * An image at the first place of quick create's list is the image tab's reference, as its file
     * stands; a character keeps the origin image as its reference.
     */
    fun onUploadImageListChanged(data: UploadImageEntity) {
        if (data.position != 0) return
        setCurrReferenceType(ReferenceType.Character().apply {
            uiStatus = UIStatus.RECOGNIZED
            localImagePath = data.localFilePath
            originImageUrl = data.fileId
            referImageUrl = data.fileId
        })
    }
}
