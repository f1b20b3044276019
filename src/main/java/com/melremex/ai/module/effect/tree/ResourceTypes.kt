package com.melremex.ai.module.effect.tree

// The category tree, its templates and their AI config are the ones resource.tree holds; the effect
// screens name them from this package.
typealias ResourceApi = com.melremex.ai.module.resource.tree.ResourceApi
typealias ResourceTree = com.melremex.ai.module.resource.tree.ResourceTree
typealias ResourceCategoryNode = com.melremex.ai.module.resource.tree.ResourceCategoryNode
typealias ResourceNode = com.melremex.ai.module.resource.tree.ResourceNode
typealias ResourceNodeList = com.melremex.ai.module.resource.tree.ResourceNodeList
typealias ResourceNodeListBody = com.melremex.ai.module.resource.tree.ResourceNodeListBody
typealias AiConfig = com.melremex.ai.module.resource.tree.AiConfig
typealias ParamsListData = com.melremex.ai.module.resource.tree.ParamsListData
typealias DemoImage = com.melremex.ai.module.resource.tree.DemoImage
