package com.melremex.ai.module.common.entity

/** App-update settings from the remote config, cached as JSON by MMKVManger. */
class UpdateEntity
