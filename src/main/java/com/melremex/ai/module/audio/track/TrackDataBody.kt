/*
 * Holds the shared tracking parameters as a Serializable data class whose Gson names match the
 * keys AudioTrackManager uses, and turns them back into one flat JSON object. getTrackDataJson
 * builds a new map on each call from the current fields.
 */
package com.melremex.ai.module.audio.track

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.melremex.ai.module.audio.track.AudioTrackManager.FORWARD_TASK_TYPE
import com.melremex.ai.module.audio.track.AudioTrackManager.FUNCTION_BUTTON
import com.melremex.ai.module.audio.track.AudioTrackManager.FUNCTION_LAYER
import com.melremex.ai.module.audio.track.AudioTrackManager.FUNCTION_TAB
import com.melremex.ai.module.audio.track.AudioTrackManager.SOURCE
import com.melremex.ai.module.audio.track.AudioTrackManager.TASK_ENTRY_SOURCE
import com.melremex.ai.module.common.track.common.CommonTrackManager
import com.melremex.ai.module.common.track.putNotNull
import java.io.Serializable

/**
 * 埋点公共下发体
 */
data class TrackDataBody(
    @SerializedName("forward_task_type")
    val forwardTaskType: String?=null, // default: null
    val source: String?=null, // default: null
    @SerializedName("task_entry_source")
    val taskEntrySource: String?=null, // default: null
    @SerializedName("function_tab")
    val functionTab: String? = null,
    @SerializedName("function_layer")
    val functionLayer: String? = null,
    @SerializedName("function_button")
    val functionButton: String? = null
) : Serializable {

    /**
     * 获取公共参数json数据
     */
    fun getTrackDataJson(): String {
        // 公共参数
        val map = mutableMapOf<String, Any>()
        // Keys come from AudioTrackManager's constants, so this JSON carries the same
        // common-parameter keys that trackFunctionExpose sends.
        map.putNotNull(SOURCE, source)
        map.putNotNull(FUNCTION_TAB, functionTab)
        map.putNotNull(FUNCTION_LAYER, functionLayer)
        map.putNotNull(FUNCTION_BUTTON, functionButton)
        map.putNotNull(TASK_ENTRY_SOURCE, taskEntrySource)
        map.putNotNull(FORWARD_TASK_TYPE, forwardTaskType)
        // Only the exact string "inspiration community" adds the extra parameters; putAll runs
        // last, so any key they share overwrites the value set above.
        if (source == "inspiration community") {
            CommonTrackManager.getInspirationCommonParam()?.let {
                map.putAll(it)
            }
        }
        // With Map as the type, Gson writes a plain object; for example, with only source "ai" set
        // the result is {"source":"ai"}.
        return Gson().toJson(map, Map::class.java)
    }
}
