/*
 * Lambda reading the node's title on each call rather than capturing it; may return null.
 */
package com.melremex.ai.module.creative.effect

import com.melremex.ai.module.resource.tree.ResourceNode

internal class ResourceTitleSupplier(private val resourceNode: ResourceNode): () -> String? {
    override fun invoke(): String? {
        return resourceNode.title
    }
}
