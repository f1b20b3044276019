package com.melremex.ai.module.mine.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A user's profile (`…/crc/user/info`) with the viewer's follow state and the profile's counts. */
data class UserInfoBean(
    val uid: Long? = null,
    val avatar: String? = null,
    @SerializedName("nick_name") val nickName: String? = null,
    val description: String? = null,
    /** 1 when the viewer follows this user, 0 when not; -1 is the viewer's own profile. */
    @SerializedName("follow_status") var followStatus: Int? = null,
    @SerializedName("fans_count") var fansCount: Int? = null,
    @SerializedName("follow_count") var followCount: Int? = null,
    @SerializedName("liked_count") var likedCount: Int? = null,
    @SerializedName("used_count") var usedCount: Int? = null
) : Serializable

/** The signed-in user's own profile, as personal info shows it. */
data class UserInfo(
    val uid: Long? = null,
    val avatar: String? = null,
    @SerializedName("nick_name") val nickName: String? = null,
    val description: String? = null
) : Serializable

/** Asks for the profile of [wsid]; 0 asks for the signed-in user's own. */
data class UserInfoBody(val wsid: Long? = null) : Serializable

/** Changes the own profile; a null field stays as it is. */
data class UploadAvatarBody(
    val avatar: String? = null,
    @SerializedName("nick_name") val nickName: String? = null,
    val description: String? = null
) : Serializable

data class RedeemCodeBody(val code: String) : Serializable

/** The personalised-recommendation switch: 1 on, 0 off. */
data class PersonalizedRecommendBody(@SerializedName("personalized_recommend") val isOpened: Int? = null) : Serializable

data class IncentiveBody(val page: Int = 1, @SerializedName("page_size") val pageSize: Int = 100) : Serializable

/** The credits the user got from incentives: the total and one row per kind. */
data class IncentivePointListResponse(
    @SerializedName("all_point") val allPoint: Int? = null,
    val list: List<IncentivePoint>? = null
) : Serializable

data class IncentivePoint(
    val title: String? = null,
    val count: Int? = null,
    val point: Int? = null
) : Serializable

/** Rows of the incentives screen. */
sealed class IncentiveItem {
    data class HeaderItem(val allPoint: String) : IncentiveItem()
    data class TitleItem(val title: String) : IncentiveItem()
    data class DetailsItem(val title: String, val count: String, val point: String) : IncentiveItem()
}
