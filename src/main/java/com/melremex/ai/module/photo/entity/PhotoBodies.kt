package com.melremex.ai.module.photo.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** Text to image: the prompt, the size, how many and the model version. */
data class TextToImageBody(
    val prompt: String? = null,
    val width: Int? = null,
    val height: Int? = null,
    @SerializedName("model_version") val modelVersion: Int? = null,
    @SerializedName("qty") val count: Int = 1,
    @SerializedName("tracing_res_id") val tracingResId: String? = null,
    @SerializedName("tracing_origin_id") val tracingOriginId: String? = null,
    @SerializedName("user_data") val userData: String? = null,
    @SerializedName("parent_task_id") val parentTaskId: String? = null,
    @SerializedName("track_data") val trackData: String? = null,
    val resolution: String? = null,
    val type: Int? = null,
) : Serializable

/** Recognition of [imageId] as the reference kind [bizMark]; [imageList] holds the origin image. */
data class ImageRecognitionBody(
    @SerializedName("image_id") val imageId: String,
    @SerializedName("share_id") val shareId: String? = null,
    @SerializedName("image_list") val imageList: List<String>? = null,
    @SerializedName("biz_mark") val bizMark: String,
)

/** The task a create call made, and the credits it took. */
data class CreatePhotoResult(
    @SerializedName("task_id") val taskId: String,
    @SerializedName("required_points") val requiredPoints: Int? = null,
)

/** The prompt templates of the "tm_app_home_prompt" config. */
data class PromptTemplatesEntity(val textToImage: PromptTemplates? = null) {
    data class PromptTemplates(val currentPromptTemplate: List<PromptTemplate>? = null)
}

data class PromptTemplate(val title: String? = null, val prompt: String? = null)
