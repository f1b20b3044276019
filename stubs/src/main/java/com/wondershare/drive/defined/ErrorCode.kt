// Stand-in for the cloud-drive SDK's error codes (com.wondershare.drive.defined, not served): the ones the
// app compares results with.
package com.wondershare.drive.defined

object ErrorCode {
    const val SUCCESS = 0

    /** A file could not be renamed. */
    const val ERR_FILE_RENAME = 40301

    /** The message shown for drive error [code]. */
    @JvmStatic
    fun getMessage(code: Int): String = when (code) {
        ERR_FILE_RENAME -> "The file could not be renamed"
        else -> "The drive could not be reached ($code)"
    }
}
