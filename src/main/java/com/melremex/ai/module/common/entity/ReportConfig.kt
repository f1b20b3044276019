package com.melremex.ai.module.common.entity

import com.google.gson.annotations.SerializedName

/** The reasons offered when reporting content: [key] is sent, [value] shown. */
data class ReportConfig(@SerializedName("reason_list") val reasonList: List<ReportReason>? = null)

data class ReportReason(val key: String = "", val value: String = "")
