package com.ws.libs.utils

import android.content.Context
import android.net.Uri
import java.io.File

object UriUtils {

    /** A file:// uri for [file], for use inside this app (players, decoders). */
    @Suppress("UNUSED_PARAMETER")
    fun file2Uri(context: Context, file: File): Uri = Uri.fromFile(file)
}
