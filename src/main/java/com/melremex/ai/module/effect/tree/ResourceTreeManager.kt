/*
 * Keeps one shared entry point to a lazily created resource API. Suspend calls fetch a single
 * resource, a page of resources or the category tree, and return the API's result unchanged. A
 * state flow holds the latest resource node list for observers; it changes only when
 * updateResourceNodeList is called, and collectors of resourceNodeListStateFlow then receive the
 * new list.
 */
package com.melremex.ai.module.effect.tree

import java.util.Collections
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

object ResourceTreeManager {

    /**
     * Created on first access, when the first fetch method runs.
     */
    private val resourceApi by lazy {
        ResourceApi.create()
    }

    private val resources: MutableMap<String, ResourceCategoryNode> = Collections.synchronizedMap(linkedMapOf())
    private val _resourceNodeListStateFlow = MutableStateFlow<List<ResourceNode>>(emptyList())
    val resourceNodeListStateFlow: StateFlow<List<ResourceNode>> = _resourceNodeListStateFlow.asStateFlow()

    suspend fun getResourceNode(id: Long, code: String? = null): ResourceNode {
        return resourceApi.getCrcResourceInfo(id, code)
    }

    suspend fun getResourceNodeList(categoryId: String, type: Int, page: Int, pageSize: Int = 20): ResourceNodeList {
        return resourceApi.getCrcResourceList(
            ResourceNodeListBody(
                category_id = categoryId,
                page = page,
                page_size = pageSize,
                type = type.toString()
            )
        )
    }

    suspend fun getResourceTree(rootNode: Int = 0): ResourceTree {
        return resourceApi.getCrcCategoryTree(rootNode)
    }

    suspend fun updateResourceNodeList(list: List<ResourceNode>) {
        _resourceNodeListStateFlow.emit(list)
    }

}
