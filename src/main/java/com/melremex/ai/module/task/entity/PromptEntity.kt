/*
 * Holds one page of PromptItem results alongside an integer total.
 */
package com.melremex.ai.module.task.entity

import java.io.Serializable

data class PromptEntity(
    val list: List<PromptItem>,
    val total: Int
):Serializable
