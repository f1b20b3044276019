/*
 * Holds the parameters of a video generation task for Gson, where each SerializedName maps a
 * camelCase property to its snake_case JSON key and unannotated properties keep their own names.
 * Only duration and ratio lack defaults, so every constructor call must supply them; qty defaults
 * to 1 and all other properties default to null. aiConfig stays a raw string until parseAiConfigs
 * turns it into AiConfig objects, and images nests VideoTaskImage entries.
 */
package com.melremex.ai.module.task.entity

import com.google.gson.annotations.SerializedName
import com.melremex.ai.module.resource.tree.AiConfig
import java.io.Serializable

data class VideoTaskParams(
    val prompt: String? = null,
    //镜像控制
    @SerializedName("mirror_control")
    val mirrorControl: VideoMirrorControl? = null,
    //视频分辨率
    val resolution: String? = null,
    //视频时长
    val duration: Float,
    //视频比例
    val ratio: String,
    //视频数量
    val qty: Int = 1,
    val idle: Int? = null,
    //首帧图片地址
    @SerializedName("first_image_uri")
    val firstImageUri: String? = null,
    //尾帧图片地址
    @SerializedName("tail_image_uri")
    val tailImageUri: String? = null,
    //跟随分享ID
    @SerializedName("share_id")
    val shareId: String? = null,
    //跟随分享文件ID列表
    @SerializedName("share_file_ids")
    val shareFileIds: List<String>? = null,
    //追溯结果id
    @SerializedName("tracing_res_id")
    val tracingResId: String? = null,
    //追溯来源id
    @SerializedName("tracing_origin_id")
    val tracingOriginId: String? = null,
    //使用用户填写的自定义参数
    @SerializedName("user_data")
    val userData: String? = null,
    //模型版本
    @SerializedName("model_ver")
    val modelVer: String? = null,
    //视频地址
    @SerializedName("video_uri")
    val videoUri: String? = null,

    //AI配置
    @SerializedName("ai_config")
    val aiConfig: String? = null,
    //类目
    @SerializedName("crc_category_type")
    val categoryType: Int? = null,

    //文件ID
    @SerializedName("file_id")
    val fileId: String? = null,
    //是否添加背景音乐
    @SerializedName("add_bgm")
    val addBgm: Boolean? = null,
    @SerializedName("images")
    val images: List<VideoTaskImage>? = null
) : Serializable {
    //解析 aiConfig 为配置列表
    fun parseAiConfigs(): List<AiConfig>? {
        // A null aiConfig returns null, not an empty list.
        aiConfig?.let {
            // The parsing is delegated to the getTaskAiConfig extension on the string, and it
            // reruns on each call because nothing caches the result.
            return it.getTaskAiConfig()
        }
        return null
    }
}
