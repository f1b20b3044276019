/*
 * Carries a paged, ordered prompt search request, with every field required; Gson writes
 * orderDirection, pageSize and orderBy under snake_case keys.
 */
package com.melremex.ai.module.task.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PromptBody(
    @SerializedName("order_direction")
    val orderDirection: String,
    val page: Int,
    @SerializedName("page_size")
    val pageSize: Int,
    val query: String,
    @SerializedName("order_by")
    val orderBy: String
):Serializable
