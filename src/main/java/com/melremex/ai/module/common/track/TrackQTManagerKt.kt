/*
 * Map helpers that skip nulls: putNotNull stores a pair only when the value is non-null,
 * putNotNullAll applies it to each entry, and trackParams starts a one-entry HashMap.
 */
package com.melremex.ai.module.common.track

internal fun HashMap<String, Any>.putNotNullAll(
    map: Map<String, Any?>?,
) = apply {
    // A null or empty map returns the receiver unchanged.
    if (map.isNullOrEmpty()) return@apply

    map.forEach { (key, value) ->
        putNotNull(key, value)
    }
}

internal fun trackParams(key: String, value: Any?) =
    hashMapOf<String, Any>().putNotNull(key, value)

/**
 * For HashMap receivers, such as in trackParams and putNotNullAll, the more specific HashMap
 * overload below is used instead. This overload serves other mutable maps, such as the maps from
 * mutableMapOf in TrackQTManager.
 */
internal fun MutableMap<String, Any>.putNotNull(key: String, value: Any?) = apply {
    if (value != null) {
        put(key, value)
    }
}

internal fun HashMap<String, Any>.putNotNull(
    key: String,
    value: Any?,
) = apply {
    value?.let {
        put(key, it)
    }
}
