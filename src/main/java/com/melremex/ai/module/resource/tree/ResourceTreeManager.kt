/*
 * Sends resource-catalog requests through one shared ResourceApi: the category tree, a paged list
 * of nodes under one category, and a single node by id. Each method suspends and returns the API
 * result unchanged.
 */
package com.melremex.ai.module.resource.tree

import java.util.Collections

object ResourceTreeManager {

    /**
     * Built on the first call to any request method and reused after that.
     */
    private val resourceApi: ResourceApi by lazy {
        ResourceApi.create()
    }

    private val resources = Collections.synchronizedMap(mutableMapOf<String, ResourceCategoryNode>())

    /**
     * 加载一个目录的子目录和其下资源
     * @param categoryId 要加载的目录ID
     * @param type 要加载的内容类型
     * @return 该目录下的子目录和其下的资源列表
     */
    suspend fun getResourceNodeList(categoryId: String, type: Int, page: Int , pageSize: Int = 20): ResourceNodeList {
        // The Int type is sent as decimal text, so 2 becomes "2". Calls that omit pageSize ask for
        // 20 items.
        return resourceApi.getCrcResourceList(ResourceNodeListBody(categoryId, page, pageSize, type.toString()))
    }

    suspend fun getResourceNode(id: Long, type: String? = null): ResourceNode {
        return resourceApi.getCrcResourceInfo(id, code = type)
    }

    suspend fun getResourceTree(type: Int = 0): ResourceTree {
        return resourceApi.getCrcCategoryTree(rootNode = type)
    }
}
