/*
 * Holds a required crc_id with an optional free-text reason and optional lists of reason keys and
 * values.
 */
package com.melremex.ai.module.common.entity

data class ReportBody(
    val crc_id: String,
    val other_reason: String? = null,
    val reason_key_list: List<String>? = null,
    val reason_val_list: List<String>? = null
)
