package com.melremex.ai.module.common.track.common

import com.melremex.ai.module.common.cache.MMKVManger
import com.melremex.ai.module.common.track.TrackQTManager
import com.melremex.ai.module.common.track.putNotNull
import com.melremex.ai.module.common.track.trackParams
import com.melremex.ai.module.common.utils.GsonUtil

/**
 * Events shared by every screen (page exposure and clicks, install attribution), and the
 * inspiration params: the properties of the inspiration item the user last acted on, which the
 * tasks made from it carry in their own events.
 */
object CommonTrackManager {

    private const val KEY_TASK_PARAM = "task_inspiration_param_"

    private var inspirationCommonParam: Map<String, Any>? = null

    /** A page was shown: "page_expose" with the page and, when given, the tab and layer. */
    fun pageExpose(pageName: String, functionTab: String? = null, functionLayer: String? = null) {
        TrackQTManager.track(
            "page_expose",
            trackParams("page_name", pageName)
                .putNotNull("function_tab", functionTab)
                .putNotNull("function_layer", functionLayer)
        )
    }

    /** A control was clicked: "page_click" with the page, tab, layer and button given. */
    fun pageClick(pageName: String, functionTab: String?, functionLayer: String?, functionButton: String?) {
        TrackQTManager.track(
            "page_click",
            trackParams("page_name", pageName)
                .putNotNull("function_tab", functionTab)
                .putNotNull("function_layer", functionLayer)
                .putNotNull("function_button", functionButton)
        )
    }

    /** The attribution SDK's answer: "adjust_callback" with its status and, on success, the attribution. */
    fun trackAdjustCallback(
        status: String,
        network: String? = null,
        campaign: String? = null,
        adgroup: String? = null,
        creative: String? = null,
        costType: String? = null,
        costAmount: Double? = null,
        costCurrency: String? = null,
    ) {
        TrackQTManager.track(
            "adjust_callback",
            trackParams("status", status)
                .putNotNull("network", network)
                .putNotNull("campaign", campaign)
                .putNotNull("adgroup", adgroup)
                .putNotNull("creative", creative)
                .putNotNull("cost_type", costType)
                .putNotNull("cost_amount", costAmount)
                .putNotNull("cost_currency", costCurrency)
        )
    }

    /** The inspiration params now in effect; null until an inspiration item was acted on. */
    fun getInspirationCommonParam(): Map<String, Any>? = inspirationCommonParam

    fun updateInspirationCommonParam(params: Map<String, Any>) {
        inspirationCommonParam = params
    }

    /** Keeps the inspiration params now in effect for the task [taskId]; nothing when there are none. */
    fun saveTaskInspirationCommonParam(taskId: String) {
        val params = inspirationCommonParam ?: return
        MMKVManger.commonmmkv.encode(KEY_TASK_PARAM + taskId, GsonUtil.toJsonString(params))
    }

    /** The params kept for [taskId] as JSON; empty when none were kept. */
    fun getTaskInspirationCommonParamJsonStr(taskId: String): String =
        MMKVManger.commonmmkv.decodeString(KEY_TASK_PARAM + taskId, "").orEmpty()

    /** The params kept for [taskId]; empty when none were kept. */
    fun getTaskInspirationCommonParam(taskId: String): Map<String, Any> =
        GsonUtil.toMap(getTaskInspirationCommonParamJsonStr(taskId)) ?: emptyMap()
}
