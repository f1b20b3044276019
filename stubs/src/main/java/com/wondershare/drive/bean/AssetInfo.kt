// Stand-in for the cloud-drive SDK's asset bean (com.wondershare.drive), which isn't served.
package com.wondershare.drive.bean

/** A file stored in the drive: its id, name, kind ("image", "video", ...), address and upload time. */
data class AssetInfo(val asset_id: String, val name: String?, val type: String?, val download_url: String?, val created_at: String) : java.io.Serializable

/** A page of the drive's files and how many there are in all. */
data class AssetPage(val list: List<AssetInfo>?, val count: Int)
