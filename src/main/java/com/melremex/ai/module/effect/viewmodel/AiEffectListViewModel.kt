/*
 * Loads AI effect video categories and items from ResourceTreeManager in viewModelScope coroutines
 * and publishes them through four LiveData streams, all written with postValue. Both category
 * loaders first find the primary category by slug in tree 1 and post it before deriving
 * sub-categories or items. The home loader then fetches one page of items for a chosen
 * sub-category. Each loader posts null to its own stream when the lookup finds nothing or the
 * coroutine ends with a non-cancellation error, so observers must treat null as a failed or empty
 * load.
 */
package com.melremex.ai.module.effect.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.melremex.ai.module.common.extensions.launchSafely
import com.melremex.ai.module.effect.tree.ResourceCategoryNode
import com.melremex.ai.module.effect.tree.ResourceNode
import com.melremex.ai.module.effect.tree.ResourceTreeManager

import java.util.concurrent.CancellationException

class AiEffectListViewModel : ViewModel() {

    /**
     * Slugs matched against category nodes: the first picks the primary category from the tree,
     * the second picks the preferred sub-category for the home list.
     */
    companion object {
        const val SLUG_AIEFFECT_VIDEO = "melremex_app_aieffect_video"
        const val SLUG_AIEFFECT_VIDEO_ALL = "melremex_app_aieffect_video_all"
    }

    private val _primaryCategoryLiveData = MutableLiveData<ResourceCategoryNode>()
    val primaryCategoryLiveData: LiveData<ResourceCategoryNode>
        get() = _primaryCategoryLiveData

    private val _homeListLiveData = MutableLiveData<List<ResourceNode>?>()
    val homeListLiveData: LiveData<List<ResourceNode>?>
        get() = _homeListLiveData

    private val _categoriesLiveData = MutableLiveData<List<ResourceCategoryNode>?>()
    val categoriesLiveData: LiveData<List<ResourceCategoryNode>?>
        get() = _categoriesLiveData

    private val _categoryListLiveData = MutableLiveData<List<ResourceNode>?>()
    val categoryListLiveData: LiveData<List<ResourceNode>?>
        get() = _categoryListLiveData

    /**
     * Fetches one page of items for the given category and posts the returned list unchanged,
     * which may be null, to categoryListLiveData.
     */
    fun getAiEffectList(categoryId: String, type: Int, page: Int = 1, pageSize: Int = 20) {
        viewModelScope.launchSafely {
            val loadResult = ResourceTreeManager.getResourceNodeList(
                categoryId,
                type,
                page,
                pageSize
            )
            _categoryListLiveData.postValue(loadResult.list)
        }.invokeOnCompletion {
            // Cancellation, such as when viewModelScope is cancelled on clear, posts nothing; any
            // other failure posts null so observers see the load ended.
            if (it != null && it !is CancellationException) {
                it.printStackTrace()
                _categoryListLiveData.postValue(null)
            }
        }
    }

    fun getCreativeEffectCategory() {
        viewModelScope.launchSafely {
            val list = ResourceTreeManager.getResourceTree(1)
            val primaryCategory =
                list.list?.firstOrNull { it.slug == SLUG_AIEFFECT_VIDEO }
            // A category without an id cannot be queried, so it counts the same as a missing one.
            if (primaryCategory == null || primaryCategory.categoryId.isNullOrEmpty()) {
                _categoriesLiveData.postValue(null)
                return@launchSafely
            }
            _primaryCategoryLiveData.postValue(primaryCategory)
            // A primary category with no children is shown as its own single category; for
            // example, empty children give a list holding only the primary category.
            val children =
                if (primaryCategory.children.isNullOrEmpty()) listOf(primaryCategory)
                else primaryCategory.children
            // Null entries in a non-empty children list are dropped before posting.
            _categoriesLiveData.postValue(children?.filterNotNull())
        }.invokeOnCompletion {
            if (it != null && it !is CancellationException) {
                it.printStackTrace()
                _categoriesLiveData.postValue(null)
            }
        }
    }

    fun getCreativeEffectHomeList(page: Int = 1) {
        viewModelScope.launchSafely {
            val list = ResourceTreeManager.getResourceTree(1)
            val primaryCategory =
                list.list?.firstOrNull { it.slug == SLUG_AIEFFECT_VIDEO }
            if (primaryCategory == null || primaryCategory.categoryId.isNullOrEmpty()) {
                _homeListLiveData.postValue(null)
                return@launchSafely
            }
            _primaryCategoryLiveData.postValue(primaryCategory)
            // Prefer the "all" sub-category, else the first one; without children use the primary category
            val children = primaryCategory.children
            val category =
                if (children.isNullOrEmpty()) primaryCategory
                else children.firstOrNull { child -> child.slug == SLUG_AIEFFECT_VIDEO_ALL }
                    ?: children.firstOrNull()
            if (category == null || category.categoryId.isNullOrEmpty()) {
                _homeListLiveData.postValue(null)
                return@launchSafely
            }
            // Asks for 50 items, more than the home list shows, so the whole page can be passed to
            // updateResourceNodeList.
            val itemList = ResourceTreeManager.getResourceNodeList(
                category.categoryId,
                category.type,
                page,
                50
            )
            // The home list shows at most 10 items; the whole page is still cached
            val homeList = itemList.list?.subList(0, itemList.list.size.coerceAtMost(10))
            // For example, 50 returned items post the first 10 and 4 items post all 4; a null list
            // posts null and caches an empty list.
            _homeListLiveData.postValue(homeList)
            ResourceTreeManager.updateResourceNodeList(
                itemList.list ?: emptyList()
            )
        }.invokeOnCompletion {
            if (it != null && it !is CancellationException) {
                it.printStackTrace()
                _homeListLiveData.postValue(null)
            }
        }
    }

    /**
     * Builds tracking parameters and reads or changes no ViewModel state.
     */
    fun getInspirationCommonParam(
        item: ResourceNode?,
        source: String,
        primaryCategory: ResourceCategoryNode? = null,
        category: ResourceCategoryNode? = null,
        alg: String? = null,
    ): MutableMap<String, Any> {
        // Missing values become empty strings, except res_writer_id and res_type_id, which call
        // toString on a possibly null value and so hold the text null when the item or field is
        // absent.
        return mutableMapOf(
            "res_writer_id" to item?.authorExtra?.wsid.toString(),
            "res_source" to source,
            "res_id" to (item?.id?.toString() ?: ""),
            "res_slug_name" to (item?.slug ?: ""),
            "res_type_id" to item?.type.toString(),
            "res_primary_category_name" to (primaryCategory?.title ?: ""),
            "res_primary_category_id" to (primaryCategory?.categoryId ?: ""),
            "res_second_category_name" to (category?.title ?: ""),
            "res_second_category_id" to (category?.categoryId ?: ""),
            "res_algorithm" to (alg ?: ""),
        )
    }
}
