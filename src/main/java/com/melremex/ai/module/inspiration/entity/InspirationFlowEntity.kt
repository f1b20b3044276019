package com.melremex.ai.module.inspiration.entity

import com.google.gson.annotations.SerializedName
import com.melremex.ai.module.home.entity.Children
import java.io.Serializable

/**
 * The feed request (`…/crc/resource/list`). Callers name the same fields differently (page / pageNo,
 * categoryId / resTypeSlug, mediaType / resSource, requestScene / resTypeLevel); each pair is one field.
 * The list's own key ([tag], also given as stamp, reqFrom, platformType, uniqueMark or position_tag) tells
 * [com.melremex.ai.module.correlation.manager.InspirationManager] whose list it holds.
 */
class InspirationFlowEntity(
    page: Int? = null,
    pageNo: Int? = null,
    pageSize: Int = 20,
    keyword: String? = null,
    cursor: String? = null,
    categoryId: String? = null,
    resTypeSlug: String? = null,
    mediaType: String? = null,
    resSource: String? = null,
    requestScene: Int? = null,
    resTypeLevel: Int? = null,
    tag: String? = null,
    stamp: String? = null,
    reqFrom: String? = null,
    platformType: String? = null,
    uniqueMark: String? = null,
    position_tag: String? = null,
    cate: Children? = null
) : Serializable {
    var page: Int = page ?: pageNo ?: 1
    @SerializedName("page_size") var page_size: Int = pageSize
    var keyword: String? = keyword ?: cursor
    @SerializedName("category_id") var category_id: String? = categoryId ?: resTypeSlug
    var type: String? = mediaType ?: resSource
    @SerializedName("request_scene") var requestScene: Int? = requestScene ?: resTypeLevel
    @SerializedName("position_tag") var position_tag: String? = position_tag
    /** The tab the list is of. */
    @Transient var cate: Children? = cate
    @Transient var tag: String? = tag ?: stamp ?: reqFrom ?: platformType ?: uniqueMark ?: position_tag

    /** Back to the first page. */
    fun initPage() {
        page = 1
    }

    /** On to the next page. */
    fun pagePlus() {
        page++
    }
}
