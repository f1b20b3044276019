package com.melremex.ai.module.effect.entity

/** The state of one image slot of an effect's upload widget; EMPTY until something is picked. */
enum class UIStatus {
    EMPTY,
    UPLOADING,
    UPLOAD_SUCCESS,
    UPLOAD_FAILED,
    // a file id given before (history, a demo, a shared task) is being shown
    LOADING,
    LOADING_FAILED
}
