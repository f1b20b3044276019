package com.melremex.ai.module.common.entity

/** One entry of the model-version config ("tm_model_ver"); the first one's [version] is sent with requests. */
data class ModelConfig(val version: String? = null)
