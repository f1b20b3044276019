package com.melremex.ai.module.audio.entity

import java.io.Serializable

/** Request body of the language check: the text to be spoken. */
data class CheckTextLanguageBody(val text: String) : Serializable
