package com.melremex.ai.module.audio.entity

import java.io.Serializable

/** Where a voice's sample with the chosen rates can be listened to. */
data class VoiceListenEntity(val url: String? = null) : Serializable
