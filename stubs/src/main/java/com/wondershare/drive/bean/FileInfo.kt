// Stand-in for the cloud-drive SDK's file bean (com.wondershare.drive), which isn't served.
package com.wondershare.drive.bean

/** A stored file: its id, name and the address its content is served at. */
data class FileInfo(val file_id: String, val name: String?, val download_url: String?)

/** An answer of the drive: [code] 0 with [data], or an error code and [msg]. */
data class DriveResult<T>(val code: Int, val msg: String?, val data: T?)
