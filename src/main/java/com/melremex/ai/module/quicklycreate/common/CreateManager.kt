package com.melremex.ai.module.quicklycreate.common

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.melremex.ai.module.photo.entity.ReferenceType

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
}
