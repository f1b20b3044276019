/*
 * Callbacks a view implements to show recognition, upload and empty states.
 */
package com.melremex.ai.module.quicklycreate.entity

interface IUiStatus {
    fun onRecognizeSuccess()
    fun onRecognizing()
    fun onRecognizeFailed()
    fun onUploading()
    fun onUploadSuccess()
    fun onUploadFailed()
    fun onEmpty()
}
