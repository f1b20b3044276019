/*
 * Wraps the nullable list of resource nodes that ResourceTreeManager returns for one category
 * page.
 */
package com.melremex.ai.module.resource.tree

import java.io.Serializable

data class ResourceNodeList(
    val list: List<ResourceNode>? = null
): Serializable
