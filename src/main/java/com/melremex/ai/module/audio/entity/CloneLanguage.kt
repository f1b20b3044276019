package com.melremex.ai.module.audio.entity

import java.io.Serializable

/** A language a voice can be cloned in (config `tmai_voice_clone_language`): its code and its name. */
data class CloneLanguage(val langCode: String, val displayText: String) : Serializable
