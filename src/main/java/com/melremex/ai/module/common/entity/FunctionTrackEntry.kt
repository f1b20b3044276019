package com.melremex.ai.module.common.entity

import java.io.Serializable

/**
 * Where a creation screen was opened from, passed along as the "ARG_ENTRY" extra and reported
 * with the screen's events.
 */
data class FunctionTrackEntry(
    val source: String = "",
    val functionTab: String? = null,
    val functionButton: String? = null,
    val functionLayer: String? = null,
    val pageName: String? = null,
    val taskEntrySource: String? = null,
    val forwardTaskType: String? = null,
    val inspirationCommonParams: Map<String, Any>? = null,
    val model: String? = null,
    val entry: String? = null,
    val previousPathName: String? = null,
) : Serializable
