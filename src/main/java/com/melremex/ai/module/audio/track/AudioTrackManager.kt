package com.melremex.ai.module.audio.track

import com.melremex.ai.module.common.track.TrackQTManager
import com.melremex.ai.module.common.track.common.CommonTrackManager
import com.melremex.ai.module.common.track.putNotNull

/**
 * 音频模块埋点管理
 */
object AudioTrackManager {
    // 公共参数-----------------------------------------------------------------------------------------
    // 来源：ai 工具
    const val SOURCE = "source"
    // 功能层级：一级 Tab
    const val FUNCTION_TAB = "function_tab"
    // 功能层级：二级 Tab
    const val FUNCTION_LAYER = "function_layer"
    // 功能层级：三级 button
    const val FUNCTION_BUTTON = "function_button"
    // 任务入口
    const val TASK_ENTRY_SOURCE = "task_entry_source"
    // 流转功能
    const val FORWARD_TASK_TYPE = "forward_task_type"
    // ---------------------------------------------------------------------------------------------
    // ai 音频克隆任务
    const val CLONE_CLICK_RECORD = "click_record"
    const val CLONE_CLICK_CLONE = "click_clone"
    const val CLONE_RECORD_START = "record_start"
    const val CLONE_RECORD_END = "record_end"

    private const val DISTINCT_ID: String = "distinct_id"

    // 功能名称
    private const val FUNCTION_NAME = "function_name"
    // 页面名称
    private const val PAGE_NAME = "page_name"
    // 任务类型
    private const val TASK_TYPE = "task_type"
    // 输入文字
    private const val INPUT_TEXT = "input_text"
    // 生成时长
    private const val GENERATION_DURATION = "generation_duration"
    // 生成个数
    private const val GENERATION_COUNT = "generation_count"
    // 积分消耗
    private const val POINTS_CONSUMPTION = "points_consumption"
    // 操作总时长
    private const val OPERATION_TOTAL_TIME = "operation_total_time"

    // 任务时长
    private const val CLONE_TASK_TIME = "task_time"
    // 任务状态
    private const val CLONE_TASK_STATUS = "task_status"
    // 协议状态
    private const val CLONE_AGREEMENT_STATUS = "agreement_status"

    // 选择音色
    private const val VOICE_ID = "voice_id"
    // 音色类型 (音色库、克隆音色)
    private const val VOICE_TYPE = "voice_type"
    // 语速
    private const val PARAMETERS_SPEECHRATE = "parameters_speechrate"
    // 音量
    private const val PARAMETERS_VOLUME = "parameters_volume"
    // 语调
    private const val PARAMETERS_INTONATION = "parameters_Intonation"
    // 音调
    private const val PARAMETERS_PITCH = "parameters_pitch"

    // 文生配乐 任务来源
    private const val VOICE_TASK_TYPE = "task_type"

    // 视频配乐 上传类型
    private const val UPLOAD_TYPE = "upload_type"
    // 视频资产Id
    private const val ASSET_FILE_ID = "asset_file_id"

    /**
     * Each event builds a fresh map, so parameters from one call never carry over into the next.
     */
    private fun createTrackMap(): MutableMap<String, Any> = mutableMapOf()

    /**
     * Every argument is optional, so a caller can report one step of the cloning flow with only
     * the fields that step has.
     */
    fun trackCloneProcessEvent(taskStatus: String? = null,
                               agreementStatus: String? = null,
                               taskTime: Int? = null) {
        val map = createTrackMap()
        map.putNotNull(CLONE_TASK_STATUS, taskStatus)
        map.putNotNull(CLONE_AGREEMENT_STATUS, agreementStatus)
        map.putNotNull(CLONE_TASK_TIME, taskTime)
        TrackQTManager.track("voice_cloning_task", map)
    }

    /**
     * 视频配乐 上传文件点击事件
     * @param uploadType 上传类型
     * @param functionName 功能名称
     */
    fun trackFileClickUpload(uploadType: String = "video",
                             functionName: String? = null) {
        val map = createTrackMap()
        // uploadType defaults to video, so callers that omit it report a video upload.
        map.putNotNull(UPLOAD_TYPE, uploadType)
        map.putNotNull(FUNCTION_NAME, functionName)
        TrackQTManager.track("file_click_upload", map)
    }

    /**
     * 功能曝光
     * @param source 来源：ai 工具、灵感社区、首页推荐flow、创作中心
     * @param functionTab 功能层级：一级Tab   AI 卡片标题
     * @param functionLayer 功能层级：二级Tab   AI 卡片描述
     * @param functionButton 功能层级：三级button   手动填写
     * @param taskEntrySource 任务入口 ai工具首页、模板、流转
     * @param forwardTaskType 流转功能
     * @param functionName 功能名称
     * @param pageName 页面名称
     */
    fun trackFunctionExpose(
        source: String,
        functionTab: String? = null,
        functionLayer: String? = null,
        functionButton: String? = null,
        taskEntrySource: String? = null,
        forwardTaskType: String? = null,
        functionName: String? = null,
        pageName: String? = null,
    ) {
        val map = createTrackMap()
        map.putNotNull(SOURCE, source)
        map.putNotNull(FUNCTION_TAB, functionTab)
        map.putNotNull(FUNCTION_LAYER, functionLayer)
        map.putNotNull(FUNCTION_BUTTON, functionButton)

        map.putNotNull(TASK_ENTRY_SOURCE, taskEntrySource)
        map.putNotNull(FORWARD_TASK_TYPE, forwardTaskType)
        map.putNotNull(FUNCTION_NAME, functionName)
        map.putNotNull(PAGE_NAME, pageName)
        // The inspiration-community parameters are merged last with putAll, so any key they share
        // with those set above replaces the caller's value. Only this exact source string triggers
        // the merge; any other spelling gets no extra fields.
        if (source == "inspiration community") {
            CommonTrackManager.getInspirationCommonParam()?.let {
                map.putAll(it)
            }
        }
        TrackQTManager.track("function_expose", map)
    }

    /**
     * 音频生成成功埋点
     *
     * **当 createType = melremex_text_to_music 事件名需为 “text2music_generate”
     * **当 createType = melremex_video_soundtrack 事件名需为 “video_soundtrack_generate”
     * **当 createType = melremex_text_to_sfx 事件名需为 “text2soundeffect_generate”
     *
     * 埋点参数出了公共参数外，还需包含：输入文字、生成时长、生成个数、积分消耗、操作总时长。
     */
    fun trackMusicAudioGenerateEvent(
        inputText: String?,
        generationDuration: Int?,
        generationCount: Int?,
        pointsConsumption: Int,
        operationTotalTime: Int,
        source: String,
        functionTab: String? = null,
        functionLayer: String? = null,
        functionButton: String? = null,
        taskEntrySource: String? = null,
        forwardTaskType: String? = null,
        assetFileId: String? = null,    // 视频配乐任务 的参数
        taskType: String? = null, // 文生配乐 等任务 的参数
        createType: String,
    ) {
        val map = createTrackMap()
        map.putNotNull(INPUT_TEXT, inputText)
        map.putNotNull(GENERATION_DURATION, generationDuration)
        map.putNotNull(GENERATION_COUNT, generationCount)
        map.putNotNull(POINTS_CONSUMPTION, pointsConsumption)
        map.putNotNull(OPERATION_TOTAL_TIME, operationTotalTime)
        // 公共参数
        map.putNotNull(SOURCE, source)
        map.putNotNull(FUNCTION_TAB, functionTab)
        map.putNotNull(FUNCTION_LAYER, functionLayer)
        map.putNotNull(FUNCTION_BUTTON, functionButton)
        map.putNotNull(TASK_ENTRY_SOURCE, taskEntrySource)
        map.putNotNull(FORWARD_TASK_TYPE, forwardTaskType)

        map.putNotNull(TASK_TYPE, taskType)

        // This merge runs before the switch on createType, so the asset_file_id added below is
        // never replaced by merged parameters.
        if (source == "inspiration community") {
            CommonTrackManager.getInspirationCommonParam()?.let {
                map.putAll(it)
            }
        }
        // createType picks only the event name. The three known values go to their own events. Any
        // other value, including an empty string, is reported as task_request with the same map.
        when (createType) {
            "melremex_text_to_music" -> {
                TrackQTManager.track("text2music_generate", map)
            }

            "melremex_video_soundtrack" -> {
                // asset_file_id is attached only to video soundtrack events. The argument is
                // ignored for every other createType.
                map.putNotNull(ASSET_FILE_ID, assetFileId)
                TrackQTManager.track("video_soundtrack_generate", map)
            }

            "melremex_text_to_sfx" -> {
                TrackQTManager.track("text2soundeffect_generate", map)
            }
            else -> {
                TrackQTManager.track("task_request", map)
            }
        }
    }


    /**
     * 点击承接页面埋点
     * 点击任意可交互控件的按钮事件埋点
     * 着陆页曝光埋点
     *
     * @param functionTab 功能层级：一级Tab   AI 卡片标题
     * @param functionLayer 功能层级：二级Tab   AI 卡片描述
     * @param functionButton 功能层级：三级button   手动填写
     * @param functionName 功能名称
     * @param pageName 页面名称
     */
    fun trackPageClickExpose(
        functionTab: String? = null,
        functionLayer: String? = null,
        functionButton: String? = null,
        functionName: String? = null,
        pageName: String? = null,
    ) {
        val map = createTrackMap()
        map.putNotNull(FUNCTION_TAB, functionTab)
        map.putNotNull(FUNCTION_LAYER, functionLayer)
        map.putNotNull(FUNCTION_BUTTON, functionButton)
        map.putNotNull(FUNCTION_NAME, functionName)
        map.putNotNull(PAGE_NAME, pageName)
        TrackQTManager.track("page_click", map)
    }

    /**
     * 文字转语音生成事件埋点
     *
     * @param inputText 文字转语音 输入的文字
     * @param pointsConsumption 积分消耗数量
     * @param operationTotalTime 操作总时长
     * @param source 来源：ai 工具、灵感社区、首页推荐flow、创作中心
     * @param functionTab 功能层级：一级Tab   AI 卡片标题
     * @param functionLayer 功能层级：二级Tab   AI 卡片描述
     * @param functionButton 功能层级：三级button   手动填写
     * @param taskEntrySource 任务入口 ai工具首页、模板、流转
     * @param forwardTaskType 流转功能
     * @param taskType 任务类型
     * @param voiceId 选择音色的id
     * @param voiceType 音色类型 音色库、克隆音色
     * @param parametersSpeechrate 语速
     * @param parametersVolume 音量
     * @param parametersIntonation 语调
     * @param parametersPitch 音调
     * @param eventName 事件名称(可选)
     */
    fun trackTextToSpeechGenerateEvent(
        inputText: String? = null,
        pointsConsumption: Int,
        operationTotalTime: Int,
        voiceId: String,
        voiceType: String,
        parametersIntonation: String,
        parametersVolume: Int,
        parametersPitch: Int,
        parametersSpeechrate: Float,

        source: String?,
        functionTab: String? = null,
        functionLayer: String? = null,
        functionButton: String? = null,
        taskEntrySource: String? = null,
        forwardTaskType: String? = null,
        taskType: String? = null, // 文生配乐 等任务 的参数

        eventName: String = "tts_generate"
    ) {
        val map = createTrackMap()
        map.putNotNull(INPUT_TEXT, inputText)
        map.putNotNull(POINTS_CONSUMPTION, pointsConsumption)
        map.putNotNull(OPERATION_TOTAL_TIME, operationTotalTime)
        // 公共参数
        map.putNotNull(SOURCE, source)
        map.putNotNull(FUNCTION_TAB, functionTab)
        map.putNotNull(FUNCTION_LAYER, functionLayer)
        map.putNotNull(FUNCTION_BUTTON, functionButton)
        map.putNotNull(FORWARD_TASK_TYPE, forwardTaskType)
        map.putNotNull(TASK_ENTRY_SOURCE, taskEntrySource)

        // voice_id string 选择音色的id
        // voice_type string 音色类型 音色库、克隆音色
        // parameters_speechrate float 语速
        // parameters_volume int 音量
        // parameters_Intonation string 语调
        // parameters_pitch int 音调
        map.putNotNull(VOICE_ID, voiceId)
        map.putNotNull(VOICE_TYPE, voiceType)
        map.putNotNull(PARAMETERS_INTONATION, parametersIntonation)
        map.putNotNull(PARAMETERS_VOLUME, parametersVolume)
        map.putNotNull(PARAMETERS_PITCH, parametersPitch)
        // Speech rate goes in as a Float, and volume and pitch as Int, so the map keeps their
        // numeric types rather than strings.
        map.putNotNull(PARAMETERS_SPEECHRATE, parametersSpeechrate)
        map.putNotNull(TASK_TYPE, taskType)

        // eventName defaults to tts_generate, so callers can send this same parameter set under
        // another event name.
        TrackQTManager.track(eventName, map)
    }

    /**
     * 文字转语音校验失败事件埋点
     *
     * @param inputText 文字转语音 输入的文字
     * @param pointsConsumption 积分消耗数量
     * @param operationTotalTime 操作总时长
     * @param voiceId 选择音色的id
     * @param voiceType 音色类型 音色库、克隆音色
     */
    fun trackTextToSpeechVerifyFailedEvent(
        inputText: String? = null,
        pointsConsumption: Int,
        operationTotalTime: Int,
        voiceId: String,
        voiceType: String,
    ) {
        val map = createTrackMap()
        map.putNotNull(INPUT_TEXT, inputText)
        map.putNotNull(POINTS_CONSUMPTION, pointsConsumption)
        map.putNotNull(OPERATION_TOTAL_TIME, operationTotalTime)

        // voice_id string 选择音色的id
        // voice_type string 音色类型 音色库、克隆音色
        map.putNotNull(VOICE_ID, voiceId)
        map.putNotNull(VOICE_TYPE, voiceType)
        // task_type is fixed here rather than passed in, so every failure reported through this
        // method is tagged as text to speech.
        map.putNotNull(TASK_TYPE, "melremex_text_to_speech")

        TrackQTManager.track("task_verification_failed", map)
    }
}
