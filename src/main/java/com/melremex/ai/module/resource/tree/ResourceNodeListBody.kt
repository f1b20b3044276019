/*
 * Request body for a paged resource-list query; ResourceTreeManager fills type with an Int
 * converted to text.
 */
package com.melremex.ai.module.resource.tree

import java.io.Serializable

data class ResourceNodeListBody(
    val category_id: String,
    val page: Int,
    val page_size: Int,
    val type: String
): Serializable
