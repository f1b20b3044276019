package com.melremex.ai.module.photo.widget.photo.helper

import android.content.ContentResolver
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import java.io.File
import java.io.IOException

/**
 * Makes the file that the brush editor saves its mask into, in a folder of the app's own, and
 * answers on the main thread.
 */
class FileSaveHelper(private val activity: AppCompatActivity) {
    fun interface OnFileCreateResult {
        fun onFileCreateResult(created: Boolean, filePath: String?, error: String?, uri: Uri?)
    }

    fun createFile(directory: File, fileName: String, listener: OnFileCreateResult) {
        val file = File(directory, fileName)
        try {
            directory.mkdirs()
            file.createNewFile()
            activity.runOnUiThread { listener.onFileCreateResult(true, file.absolutePath, null, Uri.fromFile(file)) }
        } catch (e: IOException) {
            activity.runOnUiThread { listener.onFileCreateResult(false, null, e.message, null) }
        }
    }

    /** The file lies in the app's own folder, outside the shared media store: nothing to publish. */
    @Suppress("UNUSED_PARAMETER")
    fun notifyThatFileIsNowPubliclyAvailable(contentResolver: ContentResolver) = Unit
}
