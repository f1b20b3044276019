package com.melremex.ai.module.inspiration.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** Like (1) or unlike (2) a work; callers name the fields id/type or objId/likeOp. */
class LikeBody(
    id: String? = null,
    type: Int? = null,
    objId: String? = null,
    likeOp: Int? = null,
    produce_id: String? = null,
    like_status: Int? = null
) : Serializable {
    @SerializedName("produce_id") val produceId: String = id ?: objId ?: produce_id ?: ""
    @SerializedName("like_status") val likeStatus: Int = type ?: likeOp ?: like_status ?: 1
}

/** Follow (1) or unfollow (2) a user. */
data class FollowBody(
    @SerializedName("wsid") val wsid: Long,
    @SerializedName("follow_status") val followStatus: Int
) : Serializable

data class PageBody(
    @SerializedName("page") val pageIndex: Int,
    @SerializedName("page_size") val pageSize: Int
) : Serializable

/** A user's published works; [type] 0 is all. */
data class UserWorkBody(
    val wsid: Int,
    val page: Int,
    @SerializedName("page_size") val pageSize: Int,
    val type: Int
) : Serializable

data class UserInfoBody(val wsid: Long? = null) : Serializable

/** Asks the message service whether the user has unread messages. */
data class unreadBody(val product: String? = null) : Serializable
