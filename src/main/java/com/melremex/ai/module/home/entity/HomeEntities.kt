package com.melremex.ai.module.home.entity

import com.google.gson.annotations.SerializedName
import com.melremex.ai.module.create.video.entity.PromptsData
import java.io.Serializable

/** One banner of config `tm_app_home_banner`. */
data class BannerData(
    val title: String? = null,
    val desc: String? = null,
    @SerializedName("image_url") val imageUrl: String? = null,
    @SerializedName("placeholder_url") val placeholderUrl: String? = null,
    @SerializedName("target_url") val targetUrl: String? = null,
    /** True when [targetUrl] is a page of the app, false for a web page. */
    val internal: Boolean? = null,
    /** How long the banner stays, in ms. */
    val duration: Int? = null,
    @SerializedName("minimum_version") val minimumVersion: String? = null,
    val extend: BannerExtend? = null
) : Serializable

data class BannerExtend(
    @SerializedName("support_language") val supportLanguage: List<String>? = null
) : Serializable

/** The category tree (`…/crc/category/tree`). */
data class CommunityTabData(val list: List<Category>? = null) : Serializable

/** A root category; its [children] are the tabs. */
data class Category(
    val id: String? = null,
    val slug: String? = null,
    val title: String? = null,
    @SerializedName("bind_res_type") val bindResType: String? = null,
    val children: List<Children>? = null
) : Serializable

/** A tab of a category; [type] tells which kind of list it is ([CATEGORY_RECOMMEND]: the personalised one). */
data class Children(
    val id: String? = null,
    val slug: String? = null,
    val title: String? = null,
    val type: Int? = null,
    @SerializedName("bind_res_type") val bindResType: String? = null,
    val children: List<Children>? = null
) : Serializable {
    companion object {
        const val CATEGORY_RECOMMEND = 3
        const val CATEGORY_SHOUYE_TRENDING_SLUG = "melremex_app_shouye_trending"
        const val CATEGORY_LINGGAN_RECOMMEND_SLUG = "melremex_app_linggan_recommend"
        const val CATEGORY_LINGGAN_TRENDING_SLUG = "melremex_app_linggan_trending"
    }
}

/** Config `tm_app_home_prompt`: prompt chips for video and for image creation. */
data class PromptsTypeData(
    val title: String? = null,
    @SerializedName("video_text") val videoText: List<PromptsData> = emptyList(),
    @SerializedName("image_text") val imageText: List<PromptsData> = emptyList()
) : Serializable

/** The personalised-recommendation flag (`…/user_behavior`). */
data class UserBehaviorBean(
    @SerializedName("is_opened") val isOpened: Boolean? = null,
    /** The same switch as 1 (on) or 0 (off). */
    @SerializedName("personalized_recommend") val personalizedRecommend: Int = 1
) : Serializable

/** The user's referral link and how many friends signed up through it. */
data class ReferralLinkResult(
    @SerializedName("invite_url") val inviteUrl: String = "",
    @SerializedName("invite_cnt") val inviteCnt: Int = 0
) : Serializable
