/*
 * Turns AI effect screen actions into analytics events. Each function builds a parameter map with
 * trackParams from a first key and value, then chains putNotNull for the remaining fields. Where a
 * map is given, it also adds that map with putNotNullAll. It then passes the event name and the
 * map to TrackQTManager.track. The object holds no state, so calls can come in any order. The
 * generate, function-expose and task-request events share the keys source, function_tab,
 * function_layer, function_button, task_entry_source and forward_task_type, and each adds the
 * inspiration map last.
 */
package com.melremex.ai.module.effect.track

import com.melremex.ai.module.common.track.TrackQTManager
import com.melremex.ai.module.common.track.putNotNull
import com.melremex.ai.module.common.track.putNotNullAll
import com.melremex.ai.module.common.track.trackParams

object AiEffectTrackManager {

    /**
     * AI特效列表曝光
     * @param buttonName 按钮名称
     */
    fun trackAIEffectListExpose(
        buttonName: String
    ) {
        // The button name is sent under the key bottom_name, not button_name, so anyone reading
        // the event data must use that key.
        TrackQTManager.track(
            "ai_effects_list_expose", trackParams(
                "bottom_name", buttonName
            )
        )
    }



    /**
     * 资源曝光
     *
     * @param resId 资源id
     * @param resSlugName 英文后缀
     * @param resTypeId 资源分类Id
     * @param resPrimaryCategoryId 资源一级类目ID
     * @param resSecondCategoryId 资源二级类目ID
     * @param resPrimaryCategoryName 资源一级类目名称
     * @param resSecondCategoryName 资源二级类目
     * @param resAlgorithm 算法
     * @param resWriterId 编剧用户ID
     * @param resSearchKeywords 搜索词
     * @param resRankId 排名
     * @param resSource 资源来源
     * @param resPage 分页
     */
    fun trackAIEffectResourceExposure(
        resId: String?,
        resSlugName: String?,
        resTypeId: String?,
        resPrimaryCategoryId: String?,
        resSecondCategoryId: String?,
        resPrimaryCategoryName: String?,
        resSecondCategoryName: String?,
        resAlgorithm: String?,
        resWriterId: String?,
        resSearchKeywords: String?,
        resRankId: Int?,
        resSource: String?,
        resPage: Int?
    ) {
        // res_id is the first pair given to trackParams, so it is the only field here that does
        // not go through putNotNull. The chained keys are added in a different order from the
        // parameter list, with res_writer_id last.
        TrackQTManager.track(
            "resource_expose_new", trackParams("res_id", resId)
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
     * AI特效生成埋点
     *
     * @param prompt 提示词
     * @param templateName 模版名称
     * @param pointsConsumption 消耗点数
     * @param totalTime 操作总耗时 --- 单位毫秒
     * @param source 入口来源
     * @param functionTab 功能导航页
     * @param functionLayer 功能层级页
     * @param functionButton 功能按钮
     * @param inspirationCommonParams 创意中心通用参数
     * @param taskEntrySource 任务入口类型
     */
    fun trackCreativeEffectGenerate(
        assetFileId: String?,
        templateName: String?,
        clarity: String? = null,
        userBgm:Boolean,
        prompt: String? = null,
        pointsConsumption: Int?,
        totalTime: Long,
        source: String,
        functionTab: String?,
        functionLayer: String?,
        functionButton: String?,
        inspirationCommonParams: Map<String, Any>? = null,
        taskEntrySource: String? = null,
        forwardTaskType: String? = null
    ) {
        // The boolean userBgm becomes the text value of background_music, with true giving on and
        // false giving off, so that key always gets a value. totalTime is in milliseconds, so 2.5
        // seconds of work is sent as 2500. assetFileId, clarity, userBgm and forwardTaskType have
        // no KDoc entry. clarity and prompt default to null when a caller leaves them out.
        TrackQTManager.track(
            "ai_effect_generate",
            trackParams("asset_file_id", assetFileId)
                .putNotNull("template_name", templateName)
                .putNotNull("clarity", clarity)
                .putNotNull("prompt", prompt)
                .putNotNull("background_music", if (userBgm) "on" else "off")
                .putNotNull("points_consumption", pointsConsumption)
                .putNotNull("operation_total_time", totalTime)
                .putNotNull("source", source)
                .putNotNull("function_tab", functionTab)
                .putNotNull("function_layer", functionLayer)
                .putNotNull("function_button", functionButton)
                .putNotNull("task_entry_source", taskEntrySource)
                .putNotNull("forward_task_type", forwardTaskType)
                .putNotNullAll(inspirationCommonParams)
        )
    }


    /**
     * @param uploadType 上传类型：image（图）/video（视）
     * @param functionName 功能名称
     */
    fun trackFileClickUpload(
        uploadType: String = "image",
        functionName: String
    ) {
        // uploadType defaults to image, so video uploads must pass it explicitly. functionName is
        // required.
        TrackQTManager.track(
            "file_click_upload",
            trackParams("upload_type", uploadType)
                .putNotNull("function_name", functionName)
        )
    }

    /**
     * 文件选择完成
     *
     * @param fileType 文件类型：图片（图）/ 视频（视）/链接（链）/文档（文）
     * @param assetFileId 素材文件id
     * @param uploadType 上传类型，固定值：image（图）/video（视）
     * @param functionName 功能名称
     */
    fun trackFileSelectionComplete(
        fileType: String,
        assetFileId: Long? = null,
        uploadType: String = "image",
        functionName: String
    ) {
        // file_type is the first key. assetFileId is a Long here, while the generate event takes a
        // String, and it defaults to null when not passed.
        TrackQTManager.track(
            "file_selection_complete",
            trackParams("file_type", fileType)
                .putNotNull("function_name", functionName)
                .putNotNull("asset_file_id", assetFileId)
                .putNotNull("upload_type", uploadType)
        )
    }


    /**
     * Records that a function page was shown. Only source is required, and every other field,
     * including page_name, function_name and template_name, defaults to null.
     */
    fun trackFunctionExpose(
        source: String,
        functionTab: String? = null,
        functionLayer: String? = null,
        functionButton: String? = null,
        inspirationCommonParams: Map<String, Any>? = null,
        taskEntrySource: String? = null,
        forwardTaskType: String? = null,
        functionName: String? = null,
        pageName: String? = null,
        templateName: String? = null
    ) {
        // The inspiration map is added after all the named keys.
        TrackQTManager.track(
            "function_expose", trackParams("source", source)
                .putNotNull("function_tab", functionTab)
                .putNotNull("function_layer", functionLayer)
                .putNotNull("function_button", functionButton)
                .putNotNull("task_entry_source", taskEntrySource)
                .putNotNull("forward_task_type", forwardTaskType)
                .putNotNull("page_name", pageName)
                .putNotNull("function_name", functionName)
                .putNotNull("template_name", templateName)
                .putNotNullAll(inspirationCommonParams)
        )
    }



    /**
     * Records a task request. taskExecutionType is the first key and defaults to the text normal
     * task, with a space. taskType and source are required, and functionTab, functionLayer and
     * functionButton must be passed even when they are null.
     */
    fun trackTaskRequest(
        taskExecutionType: String = "normal task",
        pointsConsumption:Int?,
        taskType: String,
        templateName: String? = null,
        source: String,
        functionTab: String?,
        functionLayer: String?,
        functionButton: String?,
        inspirationCommonParams: Map<String, Any>? = null,
        taskEntrySource: String? = null,
        forwardTaskType: String? = null
    ) {
        // Uses the same points_consumption, template_name and context keys as ai_effect_generate,
        // so both events carry those field names.
        TrackQTManager.track(
            "task_request", trackParams("task_execution_type", taskExecutionType)
                .putNotNull("task_type", taskType)
                .putNotNull("points_consumption", pointsConsumption)
                .putNotNull("template_name", templateName)
                .putNotNull("source", source)
                .putNotNull("function_tab", functionTab)
                .putNotNull("function_layer", functionLayer)
                .putNotNull("function_button", functionButton)
                .putNotNull("task_entry_source", taskEntrySource)
                .putNotNull("forward_task_type", forwardTaskType)
                .putNotNullAll(inspirationCommonParams)
        )
    }
}
