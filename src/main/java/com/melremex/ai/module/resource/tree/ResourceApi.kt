/*
 * Declares Retrofit suspend calls that fetch a category tree, one resource's info, or a list of
 * resources. Each call sends a language header, and create() builds the implementation through
 * RetrofitClient.
 */
package com.melremex.ai.module.resource.tree

import com.melremex.ai.module.common.helper.http.RetrofitClient
import com.melremex.ai.module.common.lang.LanguageInstance
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface ResourceApi {
    /**
     * The X-Lang default is worked out again on every call, so a language change applies from the
     * next request onward.
     */
    @GET("https://api.media-service.example/v1/skymedia/crc/category/tree")
    suspend fun getCrcCategoryTree(
        @Query("root_node") rootNode: Int = 0,
        @Header("X-Lang") lang: String = if (LanguageInstance.isZh()) "zh-cn" else "en-us",
    ): ResourceTree

    @GET("https://api.media-service.example/v1/skymedia/crc/resource/info")
    suspend fun getCrcResourceInfo(
        @Query("id") id: Long,
        @Query("code") code: String? = null,
        @Header("X-Lang") lang: String = if (LanguageInstance.isZh()) "zh-cn" else "en-us",
    ): ResourceNode

    /**
     * Unlike the two GET calls, this one sends its filter in a request body rather than as query
     * parameters.
     */
    @POST("https://api.media-service.example/v1/skymedia/crc/resource/list")
    suspend fun getCrcResourceList(
        @Body body: ResourceNodeListBody,
        @Header("X-Lang") lang: String = if (LanguageInstance.isZh()) "zh-cn" else "en-us",
    ): ResourceNodeList

    companion object {
        fun create(): ResourceApi {
            return RetrofitClient.create(ResourceApi::class.java)
        }
    }
}
