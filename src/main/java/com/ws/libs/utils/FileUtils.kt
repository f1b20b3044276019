package com.ws.libs.utils

import java.io.File

object FileUtils {

    /** The file at [path], or null for a blank path. */
    fun getFileByPath(path: String?): File? = if (path.isNullOrBlank()) null else File(path)

    /** The extension of the file name in [path] without the dot, or null when it has none. */
    fun getFileSuffix(path: String?): String? =
        path?.substringAfterLast('/')?.substringAfterLast('.', "")?.takeIf { it.isNotEmpty() }
}
