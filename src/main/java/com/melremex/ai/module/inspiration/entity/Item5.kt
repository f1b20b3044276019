package com.melremex.ai.module.inspiration.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One published work of the community feed (`…/crc/resource/list`, `…/crc/assets/me`, the work detail).
 * The counters and the viewer's like are kept in [behaviorStat] / [behaviorExtra], which the lists change
 * in place when the user likes a work.
 */
data class Item5(
    val id: String? = null,
    val slug: String? = null,
    val title: String? = null,
    val description: String? = null,
    val type: Int? = null,
    /** Review state of an own work: 1 under review, 2 failed, else published. */
    val status: Int? = null,
    @SerializedName("out_file_type") val outFileType: Int? = null,
    @SerializedName("thumbnail_url") val thumbnailUrl: String? = null,
    @SerializedName("preview_url") val previewUrl: String? = null,
    @SerializedName("audio_url") val audioUrl: String? = null,
    /** The video of a video work, played in the work detail. */
    @SerializedName("play_url") val playUrl: String? = null,
    @SerializedName("dynamic_thumbs") val dynamicThumbs: String? = null,
    /** The corner tag: "new" or "hot". */
    val subscript: String? = null,
    /** The recommendation algorithm that put the work in the list. */
    val algorithm: String? = null,
    @SerializedName("ai_tag") val aiTag: String? = null,
    @SerializedName("task_id") val taskId: String? = null,
    @SerializedName("track_attach") val trackAttach: TrackAttach? = null,
    val activities: List<Activity>? = null,
    @SerializedName("origin_crc_info") val originCrcInfo: OriginCrcInfo? = null,
    @SerializedName("author_extra") val authorExtra: AuthorExtra? = null,
    @SerializedName("behavior_stat") var behaviorStat: BehaviorStat? = null,
    @SerializedName("behavior_extra") var behaviorExtra: BehaviorExtra? = null,
    @SerializedName("custom_param") val customParam: CustomParam? = null,
    @SerializedName("aigc_config") val aigcConfig: List<AigcConfigItem>? = null
) : Serializable

data class OriginCrcInfo(
    val id: String? = null,
    val slug: String? = null,
    @SerializedName("thumbnail_url") val thumbnailUrl: String? = null,
    @SerializedName("ai_tag") val aiTag: String? = null
) : Serializable

data class AuthorExtra(
    val wsid: Long? = null,
    @SerializedName("nick_name") val nickName: String? = null,
    val avatar: String? = null,
    /** 1 when the viewer follows the author. */
    @SerializedName("follow_status") var followStatus: Int? = null
) : Serializable

/** The viewer's own behaviour on a work. */
data class BehaviorStat(
    @SerializedName("is_liked") var isLiked: Boolean? = null
) : Serializable

data class BehaviorExtra(
    @SerializedName("liked_count") var likedCount: Int? = null,
    @SerializedName("used_count") var usedCount: Int? = null
) : Serializable

/** Card size of a work in the waterfall feed; the random sizes are set by the list. */
data class CustomParam(
    @SerializedName("cover_width") val coverWidth: Int? = null,
    @SerializedName("cover_height") val coverHeight: Int? = null,
    var randomWidth: Int? = null,
    var randomHeight: Int? = null
) : Serializable

/** The generation a work was made with: the algorithm code and its parameters. */
data class AigcConfigItem(
    @SerializedName("alg_code") val algCode: String? = null,
    val params: Params? = null
) : Serializable

/** The list a work was shown in, for tracking: its categories and the algorithm that picked it. */
data class TrackAttach(
    @SerializedName("primary_cate_id") val primaryCateId: Long? = null,
    @SerializedName("primary_cate_name") val primaryCateName: String? = null,
    @SerializedName("second_cate_id") val secondCateId: Long? = null,
    @SerializedName("second_cate_name") val secondCateName: String? = null,
    val res_algorithm: String? = null
) : Serializable

/** A campaign the work takes part in. */
data class Activity(@SerializedName("act_slug") val actSlug: String? = null) : Serializable
