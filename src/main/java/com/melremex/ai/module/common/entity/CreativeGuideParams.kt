package com.melremex.ai.module.common.entity

import java.io.Serializable

/** What the creative guide starts from: the creator's prompt, the page it came from and its files. */
data class CreativeGuideParams(
    val prompt: String? = null,
    val page_name: String? = null,
    val page_code: String? = null,
    val refer_files: List<ReferFilesEntity>? = null,
) : Serializable
