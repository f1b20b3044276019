package com.melremex.ai.module.resource.tree

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 资源分类节点数据类
 * 对应接口返回的分类树节点数据
 */
data class ResourceCategoryNode(
    /** 分类标识 */
    val slug: String,
    
    /** 分类类型 */
    val type: Int,
    
    /** 分类名称 */
    val title: String,
    
    /** 层级 */
    val level: Int = 0,
    
    /** 列表顺序 */
    @SerializedName("list_order")
    val listOrder: Int = 0,
    
    /** 封面图地址 */
    @SerializedName("cover_url")
    val coverUrl: String? = null,
    
    /** 总数 */
    val total: Int = 0,
    
    /** 是否有子节点 */
    @SerializedName("has_child")
    val hasChild: Int = 0,
    
    /** 描述 */
    val description: String? = null,
    
    /** 分类ID */
    @SerializedName("id")
    val categoryId: String,
    
    /** 父级ID */
    @SerializedName("parent_id")
    val parentId: String = "0",
    
    /** 绑定资源类型 */
    @SerializedName("bind_res_type")
    val bindResType: String? = null,
    
    /** 子分类列表 */
    val children: List<ResourceCategoryNode>? = null
) : Serializable
