/*
 * Loads AI effect resource data from ResourceTreeManager in viewModelScope coroutines and
 * publishes it through four read-only LiveData views backed by private mutable holders. The
 * category and home-list loaders both fetch the type-1 resource tree, pick the primary category by
 * slug and post it to primaryCategoryLiveData, then post either its subcategories or one page of
 * effects. getAiEffectList loads a page for any category id and type the caller passes. Any
 * failure other than cancellation posts null, so observers see null for errors and for a missing
 * category. The class also builds a flat tracking-parameter map for a resource.
 */
package com.melremex.ai.module.creative.effect.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.melremex.ai.module.common.extensions.launchSafely
import com.melremex.ai.module.resource.tree.ResourceCategoryNode
import com.melremex.ai.module.resource.tree.ResourceNode
import com.melremex.ai.module.resource.tree.ResourceNodeList
import com.melremex.ai.module.resource.tree.ResourceTreeManager

import java.util.concurrent.CancellationException

class CreativeEffectListViewModel : ViewModel() {
    /**
     * postValue is used on every holder, so the coroutines may write from a background thread and
     * observers get the value on the main thread.
     */
    private val _primaryCategoryLiveData = MutableLiveData<ResourceCategoryNode?>()

    /**
     * AI特效一级分类
     */
    val primaryCategoryLiveData: LiveData<ResourceCategoryNode?> = _primaryCategoryLiveData

    private val _homeListLiveData = MutableLiveData<List<ResourceNode>?>()

    /**
     * 首页展示的AI特效列表，（第一个Tab）
     */
    val homeListLiveData: LiveData<List<ResourceNode>?> = _homeListLiveData

    private val _categoriesLiveData = MutableLiveData<List<ResourceCategoryNode>?>()

    /**
     * AI特效二级分类列表
     */
    val categoriesLiveData: LiveData<List<ResourceCategoryNode>?> = _categoriesLiveData

    private val _categoryListLiveData = MutableLiveData<List<ResourceNode>?>()

    /**
     * 当前分类下的AI特效列表
     */
    val categoryListLiveData: LiveData<List<ResourceNode>?> = _categoryListLiveData

    /**
     * 获取当前分类的AI特效列表
     */
    fun getAiEffectList(categoryId: String, type: Int, page: Int = 0, pageSize: Int = 20) {
        // Defaults give the first page (index 0) of 20 items.
        viewModelScope.launchSafely {
            val his: ResourceNodeList = ResourceTreeManager.getResourceNodeList(
                categoryId = categoryId, type = type, page = page, pageSize = pageSize
            )
            _categoryListLiveData.postValue(his.list)
        }.invokeOnCompletion {
            // Cancellation is excluded so that clearing the ViewModel does not push null to
            // observers; any other throwable is printed and posts null.
            if (it != null && it !is CancellationException) {
                it.printStackTrace()
                _categoryListLiveData.postValue(null)
            }
        }
    }

    /**
     * 获取创意特效的二级分类
     */
    fun getCreativeEffectCategory() {
        viewModelScope.launchSafely {
            val categories = ResourceTreeManager.getResourceTree(type = 1).list
            val primaryCategory = categories?.firstOrNull { it.slug == SLUG_AIEFFECT_VIDEO }
            // True when the primary category is absent or its id is null or empty; categories get
            // null and the primary is never posted.
            if (primaryCategory?.categoryId.isNullOrEmpty()) {
                _categoriesLiveData.postValue(null)
                return@launchSafely
            }
            _primaryCategoryLiveData.postValue(primaryCategory)

            // 在data数据中，如果没有二级分类，则二级分类为第一分类本身
            val secondCategories = if (primaryCategory?.children.isNullOrEmpty()) {
                listOf(primaryCategory)
            } else {
                primaryCategory?.children
            }
            // filterNotNull narrows the element type to non-null.
            _categoriesLiveData.postValue(secondCategories?.filterNotNull())
        }.invokeOnCompletion {
            if (it != null && it !is CancellationException) {
                it.printStackTrace()
                _categoriesLiveData.postValue(null)
            }
        }
    }

    /**
     * 获取首页展示的AI特效列表数据（第一个Tab）
     */
    fun getCreativeEffectHomeList(page: Int = 0) {
        viewModelScope.launchSafely {
            val categories = ResourceTreeManager.getResourceTree(type = 1).list
            var currentCategory = categories?.firstOrNull { it.slug == SLUG_AIEFFECT_VIDEO }
            // Same primary lookup as getCreativeEffectCategory; without a usable id, the home list
            // gets null.
            if (currentCategory?.categoryId.isNullOrEmpty()) {
                _homeListLiveData.postValue(null)
                return@launchSafely
            }

            // 分类信息缓存到LiveData中
            _primaryCategoryLiveData.postValue(currentCategory)

            // 有二级分类时，优先取ALL二级分类，否则取第一个二级分类
            if (currentCategory?.children.isNullOrEmpty().not()) {
                currentCategory = currentCategory?.children?.firstOrNull { it.slug == SLUG_AIEFFECT_VIDEO_ALL }
                    ?: currentCategory?.children?.firstOrNull()
            }
            // Checked again because the chosen child may have a null or empty id.
            if (currentCategory?.categoryId.isNullOrEmpty()) {
                _homeListLiveData.postValue(null)
                return@launchSafely
            }
            val his: ResourceNodeList =
                ResourceTreeManager.getResourceNodeList(
                    categoryId = currentCategory!!.categoryId,
                    type = currentCategory.type,
                    page = page
                )
            _homeListLiveData.postValue(his.list)
        }.invokeOnCompletion {
            if (it != null && it !is CancellationException) {
                it.printStackTrace()
                _homeListLiveData.postValue(null)
            }
        }
    }

    /**
     * 公共埋点参数：常见的属性信息
     * @param resNode 资源节点
     * @param source 资源来源
     * @param primaryCategory 一级分类
     * @param secondCategory 二级分类
     * @param resAlgorithm 算法信息
     */
    fun getInspirationCommonParam(
        resNode: ResourceNode?,
        source: String,
        primaryCategory: ResourceCategoryNode? = null,
        secondCategory: ResourceCategoryNode? = null,
        resAlgorithm: String? = null
    ): Map<String, Any> {
        // All ten keys are always present; missing strings become empty strings.
        return mutableMapOf<String, Any>().apply {
            // For a null node, toString gives the text "null" here and for res_type_id, not an
            // empty string.
            put("res_writer_id", resNode?.authorExtra?.wsid.toString())
            put("res_source", source)
            put("res_id", resNode?.id ?: "")
            put("res_slug_name", resNode?.slug ?: "")
            put("res_type_id", resNode?.type.toString())
            put("res_primary_category_name", primaryCategory?.title ?: "")
            put("res_primary_category_id", primaryCategory?.categoryId ?: "")
            put("res_second_category_name", secondCategory?.title ?: "")
            put("res_second_category_id", secondCategory?.categoryId ?: "")
            put("res_algorithm", resAlgorithm ?: "")
        }
    }

    /**
     * Slugs matched against the slug of tree nodes to find the primary category and its "all"
     * child.
     */
    companion object {
        /**
         * AIEFFECT一级分类
         */
        const val SLUG_AIEFFECT_VIDEO = "melremex_app_aieffect_video"

        /**
         * AIEFFECT_ALL 二级分类
         */
        const val SLUG_AIEFFECT_VIDEO_ALL = "melremex_app_aieffect_video_all"
    }
}
