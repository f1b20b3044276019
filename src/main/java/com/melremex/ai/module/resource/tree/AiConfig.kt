/*
 * Holds one AI feature's setup, read by Gson from snake_case JSON keys. It covers example and demo
 * images, description texts and their language key, parameter groups, cost codes and type, and how
 * many input images are required. It is Serializable, so it can be passed as a Serializable extra;
 * pointNum is the only var and can be changed after parsing.
 */
package com.melremex.ai.module.resource.tree

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class AiConfig(
    @SerializedName("example_images") val exampleImages: List<String>? = null,

    @SerializedName("input_description") val inputDescription: String? = null,

    @SerializedName("main_description") val mainDescription: String? = null,

    val params: List<AiConfigParams>? = null,

    @SerializedName("point_code") val pointCode: String? = null,

    @SerializedName("points_code") val pointsCode: String? = null,

    @SerializedName("required_image_count") val requiredImageCount: Int = 1,

    @SerializedName("sub_description") val subDescription: String? = null,

    @SerializedName("workflow_id") val workflowId: String? = null,

    @SerializedName("demo_images") val demoImages: List<DemoImage>? = null,

    @SerializedName("input_description_language_key") val inputDescriptionLanguageKey: String? = null,

    // 1: the cost grows with the number of images given
    @SerializedName("point_type") val pointType: Int = 0,

    @SerializedName("point_num") var pointNum: Int = 0,
) : Serializable
