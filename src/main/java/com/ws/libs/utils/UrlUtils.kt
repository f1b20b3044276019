package com.ws.libs.utils

import android.net.Uri

object UrlUtils {

    /** [url] with each of [params] set in its query: an existing key gets the new value, others are added. */
    fun updateQuery(url: String, params: List<Pair<String, String>>): String {
        val uri = Uri.parse(url)
        val keys = params.map { it.first }.toSet()
        val builder = uri.buildUpon().clearQuery()
        uri.queryParameterNames.filter { it !in keys }.forEach { name ->
            uri.getQueryParameters(name).forEach { builder.appendQueryParameter(name, it) }
        }
        params.forEach { (key, value) -> builder.appendQueryParameter(key, value) }
        return builder.build().toString()
    }
}
