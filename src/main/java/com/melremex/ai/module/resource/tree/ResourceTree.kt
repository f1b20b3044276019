/*
 * Wraps the nullable list of category nodes that ResourceTreeManager returns for a tree request.
 */
package com.melremex.ai.module.resource.tree

import java.io.Serializable

data class ResourceTree(
    val list: List<ResourceCategoryNode>? = null
): Serializable
