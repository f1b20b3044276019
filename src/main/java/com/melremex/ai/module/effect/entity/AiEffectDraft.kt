package com.melremex.ai.module.effect.entity

/** What the user has put into an effect's form: the images and the text. */
data class AiEffectDraft(val items: List<AiEffectImage>?, val inputText: String?)

data class AiEffectImage(val localFilePath: String?, val fileId: String?)
