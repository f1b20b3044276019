// Stand-in for the Douyin open SDK (com.bytedance.sdk.open.douyin), which isn't served: Douyin
// counts as installed, and every share request is recorded in DouYinOpenApi.requests and accepted.
package com.bytedance.sdk.open.douyin

import android.app.Activity

/** Share [paths] (images when [isImage], else videos) with [title] and [hashtag]. */
data class ShareRequest(val paths: List<String>, val isImage: Boolean, val title: String, val hashtag: String)

object DouYinOpenApiFactory {
    @JvmStatic
    fun create(activity: Activity): DouYinOpenApi = DouYinOpenApi()
}

class DouYinOpenApi internal constructor() {
    fun isAppInstalled(): Boolean = true

    fun share(request: ShareRequest): Boolean {
        requests += request
        return true
    }

    companion object {
        @JvmField
        val requests = mutableListOf<ShareRequest>()
    }
}
