/*
 * Builds analytics events for quick create and sends them through TrackQTManager.track, each as an
 * event name plus a map from string keys to values. The private constants fix the parameter names,
 * so methods reporting the same concept share one key. Simple events build their map inline, while
 * the two larger ones gather many optional arguments, either into a mutable map or through a chain
 * started by trackParams; callers pass by name only the arguments that apply.
 */
package com.melremex.ai.module.quicklycreate.track

import com.melremex.ai.module.common.track.TrackQTManager
import com.melremex.ai.module.common.track.putNotNull
import com.melremex.ai.module.common.track.putNotNullAll
import com.melremex.ai.module.common.track.trackParams

/**
 * @description : 快速创作track
 */
object QuicklyCreateTrackManager {

    /**
     * Parameter names sent with events; changing one renames that field in every event built here
     * that uses it.
     */
    private const val INPUT_TEXT = "input_text"
    private const val UPLOAD_TYPE = "upload_type"
    private const val ASSET_FILE_ID = "asset_file_id"
    private const val GENERATION_DURATION = "generation_duration"
    private const val RATIO = "ratio"
    private const val CLARITY = "clarity"
    private const val SOURCE = "source"
    private const val CAMERA_MOVEMENT_PARAMS = "camera_movement_params"
    private const val POINTS_CONSUMPTION = "points_consumption"
    private const val OPERATION_TOTAL_TIME = "operation_total_time"
    private const val FUNCTION_NAME = "function_name"
    private const val TASK_ENTRY_SOURCE = "task_entry_source"
    private const val FORWARD_TASK_TYPE = "forward_task_type"
    private const val TASK_EXECUTION_TYPE = "task_execution_type"
    private const val TASK_TYPE = "task_type"
    private const val MODEL_TYPE = "model_type"
    private const val IS_SOUNDEFFECT_USED = "is_soundeffect_used"

    /**
     * Image size, count and prompt-origin keys, used only by trackQuicklyCreate.
     */
    private const val PIXEL_HEIGHT = "pixel_height"
    private const val PIXEL_WIDTH = "pixel_width"
    private const val GENERATION_COUNT = "generation_count"
    private const val PROMPT_SOURCE = "prompt_source"

    private const val GENERATION_TYPE = "generation_type"

    private const val FUNCTION_TAB = "function_tab"//功能TAB
    private const val FUNCTION_LAYER = "function_layer"//功能层
    private const val FUNCTION_BUTTON = "function_button"//功能按钮


    /**
     * 首页对话框曝光
     */
    fun homeDialogueExpose(functionName: String = "video_generation") {
        // Sends a fixed event with a single function_name entry; called with no argument, it
        // reports video_generation.
        TrackQTManager.track(
            "home_dialogue_expose", mapOf(
                FUNCTION_NAME to functionName,
            )
        )
    }

    /**
     * 点击文件上传
     */
    fun trackFileClickUpload(uploadType: String = "图片", functionName: String? = null) {
        // uploadType is non-null and has a default, so it always reaches putNotNull with a value,
        // while functionName may be null.
        val params = mutableMapOf<String, Any>()
        params.putNotNull(UPLOAD_TYPE, uploadType)
        params.putNotNull(FUNCTION_NAME, functionName)
        TrackQTManager.track("file_click_upload", params)
    }

    /**
     * 快速创作相关
     */
    fun trackQuicklyCreate(
        inputText: String? = null,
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
        taskType: String? = null,
        modelType: String? = null,
        isSoundEffectUsed: String? = null,
        pixelHeight: Int? = null,
        pixelWidth: Int? = null,
        promptSource: String? = null,
        generationType: String? = null,
        eventName: String
    ) {
        // mutableMapOf keeps insertion order, so keys reach track in the order of the calls below
        // rather than the parameter order: generation_count follows operation_total_time, for
        // example, and is_soundeffect_used comes last.
        val params = mutableMapOf<String, Any>()
        params.putNotNull(INPUT_TEXT, inputText)
        params.putNotNull(UPLOAD_TYPE, uploadType)
        params.putNotNull(ASSET_FILE_ID, assetFileId)
        params.putNotNull(GENERATION_DURATION, generationDuration)
        params.putNotNull(RATIO, ratio)
        params.putNotNull(CLARITY, clarity)
        params.putNotNull(SOURCE, source)
        params.putNotNull(CAMERA_MOVEMENT_PARAMS, cameraMovementParams)
        params.putNotNull(POINTS_CONSUMPTION, pointsConsumption)
        params.putNotNull(OPERATION_TOTAL_TIME, operationTotalTime)
        params.putNotNull(GENERATION_COUNT, generationCount)
        params.putNotNull(FUNCTION_TAB, functionTab)
        params.putNotNull(FUNCTION_LAYER, functionLayer)
        params.putNotNull(FUNCTION_BUTTON, functionButton)
        params.putNotNull(FUNCTION_NAME, functionName)
        params.putNotNull(TASK_ENTRY_SOURCE, taskEntrySource)
        params.putNotNull(FORWARD_TASK_TYPE, forwardTaskType)
        params.putNotNull(TASK_EXECUTION_TYPE, taskExecutionType)
        params.putNotNull(TASK_TYPE, taskType)
        params.putNotNull(MODEL_TYPE, modelType)
        params.putNotNull(PIXEL_HEIGHT, pixelHeight)
        params.putNotNull(PIXEL_WIDTH, pixelWidth)
        params.putNotNull(PROMPT_SOURCE, promptSource)
        params.putNotNull(GENERATION_TYPE, generationType)
        params.putNotNull(IS_SOUNDEFFECT_USED, isSoundEffectUsed)
        // eventName is required and has no default, so this one method serves several quick-create
        // events that share this key set.
        TrackQTManager.track(eventName, params)
    }

    /**
     * 发起任务
     */
    fun trackTaskRequest(
        taskExecutionType: String = "normal task",
        pointsConsumption: Int?,
        taskType: String,
        templateName: String? = null,
        source: String,
        functionTab: String? = null,
        functionLayer: String? = null,
        functionButton: String? = null,
        inspirationCommonParams: Map<String, Any>? = null,
        taskEntrySource: String? = null,
        forwardTaskType: String? = null
    ) {
        // trackParams seeds the chain with the execution type, which defaults to normal task; each
        // putNotNull returns a value the next call continues on, so the whole parameter set is
        // built in one expression.
        val track = trackParams(TASK_EXECUTION_TYPE, taskExecutionType)
            .putNotNull(TASK_TYPE, taskType)
            .putNotNull(POINTS_CONSUMPTION, pointsConsumption)
            .putNotNull("template_name", templateName)
            .putNotNull("source", source)
            .putNotNull(FUNCTION_TAB, functionTab)
            .putNotNull(FUNCTION_LAYER, functionLayer)
            .putNotNull(FUNCTION_BUTTON, functionButton)
            .putNotNull(TASK_ENTRY_SOURCE, taskEntrySource)
            .putNotNull(FORWARD_TASK_TYPE, forwardTaskType)
            .putNotNullAll(inspirationCommonParams)

        TrackQTManager.track("task_request", track)
    }
}
