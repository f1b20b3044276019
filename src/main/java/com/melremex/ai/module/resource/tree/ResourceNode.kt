package com.melremex.ai.module.resource.tree

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 资源数据类
 * 对应接口返回的资源数据
 */
data class ResourceNode(
    /** 资源ID */
    val id: Long,
    
    /** 资源标识 */
    val slug: String,
    
    /** MI模块 */
    @SerializedName("mi_module")
    val miModule: String,
    
    /** 版本号 */
    val version: String,
    
    /** 标题 */
    val title: String,
    
    /** 描述 */
    val description: String,
    
    /** 类型 */
    val type: Int,
    
    /** 来源 */
    val source: Int,
    
    /** 角标 */
    val subscript: String? = null,
    
    /** 动态缩略图 */
    @SerializedName("dynamic_thumbs")
    val dynamicThumbs: String? = null,
    
    /** 缩略图URL */
    @SerializedName("thumbnail_url")
    val thumbnailUrl: String? = null,
    
    /** 预览URL */
    @SerializedName("preview_url")
    val previewUrl: String? = null,
    
    /** 关联ID */
    @SerializedName("related_id")
    val relatedId: Long = 0,
    
    /** 用户发布时间 */
    @SerializedName("user_publish_time")
    val userPublishTime: Long = 0,
    
    /** 音频URL */
    @SerializedName("audio_url")
    val audioUrl: String? = null,
    
    /** 输出文件类型 */
    @SerializedName("out_file_type")
    val outFileType: Int = 1,
    
    /** 原始CRC信息 */
    @SerializedName("origin_crc_info")
    val originCrcInfo: OriginCrcInfo? = null,
    
    /** 作者信息 */
    @SerializedName("author_extra")
    val authorExtra: ResourceAuthor? = null,
    
    /** 自定义参数 */
    @SerializedName("custom_param")
    val customParam: CustomParam? = null,
    
    /** AIGC配置 */
    @SerializedName("aigc_config")
    val aigcConfig: List<AigcConfig>? = null
) : Serializable
