package com.melremex.ai.module.resource.tree

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Demo pictures of a template's upload widget: their file ids ([demoImageValueArray]) under the
 * model key [demoImageKey]; type 7 groups one id per input image.
 */
data class DemoImage(
    @SerializedName("demo_image_type") val demoImageType: Int = 0,
    @SerializedName("demo_image_key") val demoImageKey: String? = null,
    @SerializedName("demo_image_value_array") val demoImageValueArray: List<String>? = null,
) : Serializable
