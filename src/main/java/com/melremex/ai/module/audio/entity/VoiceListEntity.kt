package com.melremex.ai.module.audio.entity

import java.io.Serializable

/** The preset voices of a product. */
data class VoiceListEntity(val list: List<TonesEntity>? = null) : Serializable
