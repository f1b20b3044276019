package com.melremex.ai.module.inspiration.entity

import com.google.gson.annotations.SerializedName
import com.melremex.ai.module.home.entity.Category
import com.melremex.ai.module.mine.entity.UserInfoBean
import java.io.Serializable

/** Paging of the followers / following lists. */
data class PageBodyT(
    val page: Int = 1,
    @SerializedName("page_size") val pageSize: Int = 20
) : Serializable

/** A page of users, each with the viewer's follow state. */
data class FanslistData(
    val list: List<UserInfoBean>? = null,
    val total: Int? = null
) : Serializable

data class CategoryTreeBean(val list: List<Category>? = null) : Serializable

data class ShareBody(val id: String) : Serializable

data class GetShare(@SerializedName("share_url") val shareUrl: String? = null) : Serializable

/** Asks signed addresses of the stored files [uris] (a work's frames). */
data class GETAVaiUrlBody(val uris: List<String>) : Serializable

/** The signed address of a stored file and its size. */
data class AvaiUrlData(
    @SerializedName("sign_url") val signUrl: String? = null,
    @SerializedName("meta_info") val metaInfo: MetaInfo? = null
) : Serializable

data class MetaInfo(val image: ImageSize? = null) : Serializable

data class ImageSize(val width: Int? = null, val height: Int? = null) : Serializable

data class DeleteBody(val id: String) : Serializable

data class GetDownloadResult(@SerializedName("download_url") val downloadUrl: String? = null) : Serializable
