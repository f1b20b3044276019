package com.melremex.ai.module.common.entity

/**
 * App-update settings from the remote config, cached as JSON by MMKVManger: the newest
 * [versionCode], whether updating to it is [force]d, and what it brings ([content]).
 */
data class UpdateEntity(
    val versionCode: Long = 0,
    val force: Boolean = false,
    val content: String? = null,
)
