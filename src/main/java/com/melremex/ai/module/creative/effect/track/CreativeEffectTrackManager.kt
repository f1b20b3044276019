/*
 * Sends analytics events for the AI creative effect screens through TrackQTManager.track, and
 * holds no state of its own. Each method names a fixed event and builds its parameter map the same
 * way: trackParams seeds the map with one key, then chained putNotNull calls add the rest under
 * snake_case keys. A call only reports the values it is given, so the methods can be called in any
 * order.
 */
package com.melremex.ai.module.creative.effect.track

import com.melremex.ai.module.common.track.TrackQTManager
import com.melremex.ai.module.common.track.putNotNull
import com.melremex.ai.module.common.track.putNotNullAll
import com.melremex.ai.module.common.track.trackParams

/**
 * AI创意特效埋点管理类
 */
object CreativeEffectTrackManager {

    /**
     * Reports that the AI effect list was shown, sending buttonName under the key "bottom_name",
     * which is the key the event receives.
     */
    fun trackAIEffectListExpose(buttonName: String){
        TrackQTManager.track(
            "ai_effects_list_expose",
            trackParams("bottom_name", buttonName)
        )
    }

    /**
     * 记录AI创意特效资源曝光事件
     * 
     * @param resId 模板id
     * @param resSlugName 模板英文名
     * @param resTypeId 模板类型
     * @param resPrimaryCategoryId 一级分类id
     * @param resSecondCategoryId 二级分类id
     * @param resPrimaryCategoryName 一级分类名称
     * @param resSecondCategoryName 二级分类名称
     * @param resAlgorithm 推荐算法
     * @param resWriterId 上传者id
     * @param resSearchKeywords 搜索关键词
     * @param resRankId 资源在列表中的位置
     * @param resSource 当前页面来源
     * @param resPage 当前分页页数
     */
    fun trackAIEffectResourceExposure(
        resId: String?,// 模板id
        resSlugName: String?,// 模板英文名
        resTypeId: String?,// 模板类型
        resPrimaryCategoryId: String?,// 一级分类id
        resSecondCategoryId: String?,// 二级分类id
        resPrimaryCategoryName: String?,// 一级分类名称
        resSecondCategoryName: String?,// 二级分类名称
        resAlgorithm: String?,// 推荐算法
        resWriterId: String?,// 上传者id
        resSearchKeywords: String?,// 搜索关键词
        resRankId: Int?,// 资源在列表中的位置
        resSource: String?,// 当前页面来源
        resPage: Int?// 当前分页页数
    ) {
        // Builds the "resource_expose_new" event with resId as the seed key "res_id". The chained
        // keys do not follow the parameter order: rank, page and source come before writer id.
        // Reordering the chain changes only insertion order, not the key names.
        TrackQTManager.track(
            "resource_expose_new",
            trackParams("res_id", resId)
                .putNotNull("res_slug_name", resSlugName)
                .putNotNull("res_type_id", resTypeId)
                .putNotNull("res_primary_category_id", resPrimaryCategoryId)
                .putNotNull("res_second_category_id", resSecondCategoryId)
                .putNotNull("res_primary_category_name", resPrimaryCategoryName)
                .putNotNull("res_second_category_name", resSecondCategoryName)
                .putNotNull("res_algorithm", resAlgorithm)
                .putNotNull("res_search_keywords", resSearchKeywords)
                .putNotNull("res_rank_id", resRankId)
                .putNotNull("res_page", resPage)
                .putNotNull("res_source", resSource)
                .putNotNull("res_writer_id", resWriterId)
        )
    }

    /**
     * Reports that an effect generation ran. backgroundMusic and operationTotalTime are non-null
     * parameters, so they are always present as values, while the nullable ones depend on what the
     * caller passes. extra carries keys beyond the fixed set.
     */
    fun trackCreativeEffectGenerate(
        assetFileId: String?,
        templateName: String?,
        clarity: String? = null,
        backgroundMusic: Boolean,
        pointsConsumption: Int?,
        operationTotalTime: Long,
        source: String,
        functionTab: String?,
        functionLayer: String?,
        functionButton: String?,
        extra: Map<String, Any?>? = null,
        taskEntrySource: String? = null,
        forwardTaskType: String? = null
    ) {
        // The boolean is sent as a string, for example true becomes "on" and false becomes "off",
        // so the flag never reaches putNotNull as null. extra is merged by putNotNullAll after
        // every fixed key has been added.
        TrackQTManager.track(
            "ai_effect_generate",
            trackParams("asset_file_id", assetFileId)
                .putNotNull("template_name", templateName)
                .putNotNull("clarity", clarity)
                .putNotNull("background_music", if(backgroundMusic)"on" else "off")
                .putNotNull("points_consumption", pointsConsumption)
                .putNotNull("operation_total_time", operationTotalTime)
                .putNotNull("source", source)
                .putNotNull("function_tab", functionTab)
                .putNotNull("function_layer", functionLayer)
                .putNotNull("function_button", functionButton)
                .putNotNull("task_entry_source", taskEntrySource)
                .putNotNull("forward_task_type", forwardTaskType)
                .putNotNullAll(extra)
        )
    }

    /**
     * Reports that a function entry was shown. Only source is required, and every other argument
     * defaults to null, so callers can pass just the fields that apply to their screen.
     */
    fun trackFunctionExpose(
        source: String,
        functionTab: String? = null,
        functionLayer: String? = null,
        functionButton: String? = null,
        extra: Map<String, Any?>? = null,
        taskEntrySource: String? = null,
        forwardTaskType: String? = null,
        functionName: String? = null,
        pageName: String? = null,
        templateName: String? = null
    ) {
        // source seeds the map under "source". The optional fields, then extra, are chained after
        // it in the same pattern as the generate event.
        TrackQTManager.track(
            "function_expose",
            trackParams("source", source)
                .putNotNull("function_tab", functionTab)
                .putNotNull("function_layer", functionLayer)
                .putNotNull("function_button", functionButton)
                .putNotNull("task_entry_source", taskEntrySource)
                .putNotNull("forward_task_type", forwardTaskType)
                .putNotNull("page_name", pageName)
                .putNotNull("function_name", functionName)
                .putNotNull("template_name", templateName)
                .putNotNullAll(extra)
        )
    }
}
