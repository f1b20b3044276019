/*
 * Builds analytics events for the video creation screens and hands each one to
 * TrackQTManager.track as an event name plus a parameter map. The private constants are the
 * parameter keys. Each public method puts its arguments into a map under those keys or under
 * string literals, using putNotNull, trackParams and putNotNullAll, or a plain mapOf. The object
 * keeps no state between calls, so the methods can be called in any order. trackCreateVideo is the
 * general form: the caller picks the event name and passes only the fields it has.
 */
package com.melremex.ai.module.create.video.track

import com.melremex.ai.module.common.track.TrackQTManager
import com.melremex.ai.module.common.track.putNotNull
import com.melremex.ai.module.common.track.putNotNullAll
import com.melremex.ai.module.common.track.trackParams

object VideoTrackManager {
    //视频相关
    private const val INPUT_TEXT = "input_text" //输入框
    /**
     * Sent as its own key beside input_text, so both values can appear in one event.
     */
    private const val INPUT_TEXT_TAG_ONLY = "input_text_tagonly" //输入框
    private const val UPLOAD_TYPE = "upload_type" //文件上传形式
    private const val ASSET_FILE_ID = "asset_file_id" //素材ID
    private const val GENERATION_DURATION = "generation_duration" //生成时长
    private const val RATIO = "ratio" //长宽比例
    private const val CLARITY = "clarity" //清晰度
    private const val SOURCE = "source" //来源
    private const val CAMERA_MOVEMENT_PARAMS = "camera_movement_params" //运镜模式
    private const val POINTS_CONSUMPTION = "points_consumption" //点数消耗数量
    private const val OPERATION_TOTAL_TIME = "operation_total_time" //操作总时长
    private const val FUNCTION_TAB = "function_tab" //一级菜单
    private const val FUNCTION_LAYER = "function_layer" //二级菜单
    private const val FUNCTION_BUTTON = "function_button" //三级按钮
    private const val TASK_ENTRY_SOURCE = "task_entry_source" // 任务入口落点
    private const val FORWARD_TASK_TYPE = "forward_task_type" //任务入口类型
    private const val FUNCTION_NAME = "function_name"
    private const val GENERATION_COUNT = "generation_count" //次数

    /** 任务执行类型 */
    private const val TASK_EXECUTION_TYPE = "task_execution_type"

    /** 任务类型 */
    private const val TASK_TYPE = "task_type"

    /** 模型类型 */
    private const val MODEL_TYPE = "model_type"

    /** 是否开启音效 */
    private const val IS_SOUNDEFFECT_USED = "is_soundeffect_used"


    /**
     * Event names for the prompt demo actions; only promptClick and promptChangeClick use them.
     */
    private const val EVENT_PROMPT_DEMO_CLICK = "prompt_demo_click"
    private const val EVENT_PROMPT_DEMO_CHANGE_CLICK = "prompt_demo_change_click"

    fun promptClick(
        title: String,
        pageName: String
    ) {
        // A plain HashMap is used here, so the keys carry no fixed order; the title is sent under
        // demo_name.
        TrackQTManager.track(EVENT_PROMPT_DEMO_CLICK, HashMap<String, Any>().apply {
            putNotNull("demo_name", title)
            putNotNull("page_name", pageName)
        })
    }

    fun promptChangeClick(
        pageName: String
    ) {
        TrackQTManager.track(EVENT_PROMPT_DEMO_CHANGE_CLICK, HashMap<String, Any>().apply {
            putNotNull("page_name", pageName)
        })
    }

    /**
     * Every field defaults to null, while eventName has no default and comes last. Callers
     * therefore pass it, and usually the fields, as named arguments, and one builder serves
     * several create-video events.
     */
    fun trackCreateVideo(
        inputText: String? = null,
        inputTextTagOnly: String? = null,
        uploadType: String? = null,
        assetFileId: String? = null,
        generationDuration: Int? = null,
        ratio: String? = null,
        clarity: String? = null,
        source: String? = null,
        cameraMovementParams: String? = null,
        pointsConsumption: Int? = null,
        operationTotalTime: Int? = null,
        functionTab: String? = null,
        functionLayer: String? = null,
        functionButton: String? = null,
        taskEntrySource: String? = null,
        forwardTaskType: String? = null,
        functionName: String? = null,
        generationCount: Int? = null,
        taskExecutionType: String? = null,
        trackRouteData: Map<String, Any>? = null,
        taskType: String? = null,
        modelType: String? = null,
        isSoundEffectUsed: String? = null,
        eventName: String
    ) {
        TrackQTManager.track(
            eventName,
            LinkedHashMap<String, Any>().apply {
                putNotNull(INPUT_TEXT, inputText)
                putNotNull(INPUT_TEXT_TAG_ONLY, inputTextTagOnly)
                putNotNull(UPLOAD_TYPE, uploadType)
                putNotNull(ASSET_FILE_ID, assetFileId)
                putNotNull(GENERATION_DURATION, generationDuration)
                putNotNull(RATIO, ratio)
                putNotNull(CLARITY, clarity)
                putNotNull(SOURCE, source)
                putNotNull(CAMERA_MOVEMENT_PARAMS, cameraMovementParams)
                putNotNull(POINTS_CONSUMPTION, pointsConsumption)
                putNotNull(OPERATION_TOTAL_TIME, operationTotalTime)
                putNotNull(FUNCTION_TAB, functionTab)
                putNotNull(FUNCTION_LAYER, functionLayer)
                putNotNull(FUNCTION_BUTTON, functionButton)
                putNotNull(TASK_ENTRY_SOURCE, taskEntrySource)
                putNotNull(FORWARD_TASK_TYPE, forwardTaskType)
                putNotNull(FUNCTION_NAME, functionName)
                putNotNull(GENERATION_COUNT, generationCount)
                putNotNull(TASK_EXECUTION_TYPE, taskExecutionType)
                putNotNull(TASK_TYPE, taskType)
                putNotNull(MODEL_TYPE, modelType)
                putNotNull(IS_SOUNDEFFECT_USED, isSoundEffectUsed)
                // putAll runs after the fields, so a route entry with the same key replaces that
                // field's value; e.g. trackRouteData = mapOf("source" to "banner") together with
                // source = "home" sends source = "banner".
                trackRouteData?.let { putAll(it) }
            }
        )
    }


    /**
     * uploadType defaults to "video", so a call with no arguments still reports an upload type;
     * the literal keys below have the same values as the UPLOAD_TYPE and FUNCTION_NAME constants.
     */
    fun trackFileClickUpload(
        uploadType: String = "video",
        functionName: String? = null
    ) {
        TrackQTManager.track(
            "file_click_upload",
            LinkedHashMap<String, Any>().apply {
                putNotNull("upload_type", uploadType)
                putNotNull("function_name", functionName)
            }
        )
    }

    /**
     * 功能图标曝光
     * @param source 来源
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
        pageName: String? = null
    ) {
        // source is non-nullable and opens the chain through trackParams; the other fields are
        // added by chaining putNotNull on its result, and inspirationCommonParams is merged last
        // by putNotNullAll.
        TrackQTManager.track(
            "function_expose",
            trackParams("source", source).putNotNull(FUNCTION_TAB, functionTab)
                .putNotNull(FUNCTION_LAYER, functionLayer)
                .putNotNull(FUNCTION_BUTTON, functionButton)
                .putNotNull(TASK_ENTRY_SOURCE, taskEntrySource)
                .putNotNull(FORWARD_TASK_TYPE, forwardTaskType)
                .putNotNull("page_name", pageName)
                .putNotNull("function_name", functionName)
                .putNotNullAll(inspirationCommonParams)
        )
    }

    /**
     * 弹框曝光
     * @param pageName 页面名称
     * @param exposeWay 曝光方式
     */
    fun trackGuideDialogShow(pageName: String, exposeWay: String) {
        // mapOf is given two non-null strings, so both keys are always present; the event name is
        // a literal here, not a constant.
        TrackQTManager.track(
            "melremex_toast_expose",
            mapOf(
                "page_name" to pageName,
                "expose_way" to exposeWay
            )
        )
    }

    /** refer2video 二次上传点击（上报 upload_type） */
    fun trackReferToVideoUpload(uploadType: String? = null, buttonName: String? = null) {
        // uploadType may be null here, and it is the value given to trackParams, which opens the
        // chain; button_name is added after it.
        TrackQTManager.track(
            "refer2video_2_upload",
            trackParams("upload_type", uploadType)
                .putNotNull("button_name", buttonName)
        )
    }
}
