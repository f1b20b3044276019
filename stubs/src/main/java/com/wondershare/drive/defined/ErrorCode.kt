// Stand-in for the cloud-drive SDK's error codes (com.wondershare.drive.defined, not served): the ones the
// app compares results with.
package com.wondershare.drive.defined

object ErrorCode {
    const val SUCCESS = 0

    /** A file could not be renamed. */
    const val ERR_FILE_RENAME = 40301
}
