package com.melremex.ai.module.effect.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The create call of an effect: the template's ai_config list (as JSON text) with the user's inputs. */
data class CreateAIEffectBody(
    val params: String,
    val sub_module_type: Int,
    val resource_id: String?,
    val origin_resource_id: String?,
    val object_id: String? = null,
    @SerializedName("user_data") val userData: String? = null,
    @SerializedName("track_data") val trackData: String? = null,
    val share_id: String? = null,
    @SerializedName("file_ids") val fileIds: List<String>? = null,
) : Serializable

/** The credit estimate's body for an effect. */
data class AIEffectCreditsBody(
    val params: String,
    @SerializedName("sub_module_type") val subModuleType: Int,
    @SerializedName("resource_id") val resourceId: String,
    val origin_resource_id: String,
    @SerializedName("is_bgm") val isBgm: Boolean,
) : Serializable
