package com.melremex.ai.module.common.file

import com.melremex.ai.module.common.extensions.getApp
import java.io.File

/** The app's own folders. */
object AppFileProvider {

    /** Makes every folder of [FolderName] and empties the temporary one. */
    fun init() {
        File(getApp().cacheDir, FolderName.Temp.dir).deleteRecursively()
        FolderName.entries.forEach { getCache(it) }
    }

    /** The path of [folder] under the cache, made when missing. */
    fun getCache(folder: FolderName): String =
        File(getApp().cacheDir, folder.dir).apply { mkdirs() }.absolutePath
}
