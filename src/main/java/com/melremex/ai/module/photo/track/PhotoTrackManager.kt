/*
 * Builds the parameter map for each of the image creators' analytics events and hands it, with a
 * fixed event name, to TrackQTManager.track. Each method starts a map with trackParams from its
 * first key and value, then chains its other keys on with putNotNull. The generation and request
 * events also pass their map through entry to add the shared keys for where the user came from,
 * while the start events merge their caller's trackData last instead. No state is kept, and every
 * call sends one event.
 */
package com.melremex.ai.module.photo.track

import com.melremex.ai.module.common.track.TrackQTManager
import com.melremex.ai.module.common.track.putNotNull
import com.melremex.ai.module.common.track.putNotNullAll
import com.melremex.ai.module.common.track.trackParams
import com.melremex.ai.module.photo.entity.ReferenceType

/** The image creators' analytics events. */
object PhotoTrackManager {

    /**
     * Adds the entry keys to an event's own map and returns the chain's result: source, the three
     * function_* slots, task_entry_source and forward_task_type, then every pair of
     * inspirationCommonParams after all of them. Callers fill the function_tab, function_layer and
     * function_button slots with their own values, whatever those parameters are called there.
     */
    private fun entry(
        map: HashMap<String, Any>, source: String?, functionTab: String?, functionLayer: String?, functionButton: String?,
        inspirationCommonParams: Map<String, Any>?, taskEntrySource: String?, forwardTaskType: String?,
    ) = map.putNotNull("source", source)
        .putNotNull("function_tab", functionTab)
        .putNotNull("function_layer", functionLayer)
        .putNotNull("function_button", functionButton)
        .putNotNull("task_entry_source", taskEntrySource)
        .putNotNull("forward_task_type", forwardTaskType)
        .putNotNullAll(inspirationCommonParams)

    /**
     * Exposure event: the map starts with workflow_type and then page_name, before entry adds the
     * shared keys.
     */
    fun trackFunctionExpose(
        source: String?, functionTab: String? = null, functionLayer: String? = null, functionButton: String? = null,
        inspirationCommonParams: Map<String, Any>? = null, taskEntrySource: String? = null,
        forwardTaskType: String? = null, workflowType: String? = null, pageName: String? = null,
    ) = TrackQTManager.track(
        "function_expose",
        entry(trackParams("workflow_type", workflowType).putNotNull("page_name", pageName), source, functionTab,
            functionLayer, functionButton, inspirationCommonParams, taskEntrySource, forwardTaskType)
    )

    /**
     * The workflowType argument is sent under the key task_type, not workflow_type, and
     * tokenNumber goes under points_consumption.
     */
    fun trackTaskRequest(
        tokenNumber: Int?, workflowType: String, source: String?, functionTab: String? = null,
        functionLayer: String? = null, functionButton: String? = null, inspirationCommonParams: Map<String, Any>? = null,
        taskEntrySource: String? = null, forwardTaskType: String? = null,
    ) = TrackQTManager.track(
        "task_request",
        entry(trackParams("task_type", workflowType).putNotNull("points_consumption", tokenNumber), source, functionTab,
            functionLayer, functionButton, inspirationCommonParams, taskEntrySource, forwardTaskType)
    )

    /**
     * Size is written as width, the letter x and height, so 1024 and 768 give "1024x768".
     * sourceLabel fills points_consumption, and durationSeconds fills duration as given.
     */
    fun trackTextToImage(
        prompt: String, ratioType: String, width: Int, height: Int, sourceLabel: Int?, picNum: Int,
        durationSeconds: Long, source: String?, functionTab: String?, functionLayer: String?, functionButton: String?,
        inspirationCommonParams: Map<String, Any>?, taskEntrySource: String?, forwardTaskType: String?, modeType: String?,
    ) = TrackQTManager.track(
        "text_to_image_generate",
        entry(trackParams("prompt", prompt).putNotNull("ratio_type", ratioType).putNotNull("size", "${width}x$height")
            .putNotNull("points_consumption", sourceLabel).putNotNull("pic_num", picNum)
            .putNotNull("duration", durationSeconds).putNotNull("mode_type", modeType),
            source, functionTab, functionLayer, functionButton, inspirationCommonParams, taskEntrySource, forwardTaskType)
    )

    /**
     * sourcePageName, galleryName and position fill the function_tab, function_layer and
     * function_button slots of entry. originImageUri is sent as file_id, and mode is sent as its
     * number.
     */
    fun trackTextRedrawGenerate(
        description: String, originImageUri: String?, mode: Int, consumeCredits: Int?, picNumber: Int, duration: Long,
        source: String?, sourcePageName: String?, galleryName: String?, position: String?,
        commonParams: Map<String, Any>?, taskEntrySource: String?, forwardTaskType: String?,
    ) = TrackQTManager.track(
        "text_redraw_generate",
        entry(trackParams("prompt", description).putNotNull("file_id", originImageUri).putNotNull("mode", mode)
            .putNotNull("points_consumption", consumeCredits).putNotNull("pic_num", picNumber).putNotNull("duration", duration),
            source, sourcePageName, galleryName, position, commonParams, taskEntrySource, forwardTaskType)
    )

    /**
     * Same map as the text redraw event without mode, sent under the event brush_redraw_generate.
     */
    fun trackBrushRedrawGenerate(
        description: String, originImageUri: String?, consumeCredits: Int?, picNumber: Int, duration: Long,
        source: String?, sourcePageName: String?, galleryName: String?, position: String?,
        commonParams: Map<String, Any>?, taskEntrySource: String?, forwardTaskType: String?,
    ) = TrackQTManager.track(
        "brush_redraw_generate",
        entry(trackParams("prompt", description).putNotNull("file_id", originImageUri)
            .putNotNull("points_consumption", consumeCredits).putNotNull("pic_num", picNumber).putNotNull("duration", duration),
            source, sourcePageName, galleryName, position, commonParams, taskEntrySource, forwardTaskType)
    )

    /**
     * Sent under the event name image_to_image_generate. It carries imageType, fileId and the same
     * size format as the text-to-image event, so 512 by 512 gives "512x512".
     */
    fun trackImageToImageClick(
        prompt: String, imageType: String?, fileId: String?, ratioType: String, width: Int, height: Int, points: Int?,
        picNum: Int, durationSeconds: Long, source: String?, functionTab: String?, functionLayer: String?,
        functionButton: String?, inspirationCommonParams: Map<String, Any>?, taskEntrySource: String?, forwardTaskType: String?,
    ) = TrackQTManager.track(
        "image_to_image_generate",
        entry(trackParams("prompt", prompt).putNotNull("image_type", imageType).putNotNull("file_id", fileId)
            .putNotNull("ratio_type", ratioType).putNotNull("size", "${width}x$height")
            .putNotNull("points_consumption", points).putNotNull("pic_num", picNum).putNotNull("duration", durationSeconds),
            source, functionTab, functionLayer, functionButton, inspirationCommonParams, taskEntrySource, forwardTaskType)
    )

    /**
     * Start of a text-to-image request: no entry keys are added here, and the caller's trackData,
     * whose values may be null, is merged after the fixed keys.
     */
    fun trackTextToImageStart(
        prompt: String, resolution: String, ratio: String, quantity: Int, tracingResId: String?, tracingOriginId: String?,
        trackData: Map<String, Any?>?,
    ) = TrackQTManager.track(
        "text_to_image_start",
        trackParams("prompt", prompt).putNotNull("resolution", resolution).putNotNull("ratio", ratio)
            .putNotNull("quantity", quantity).putNotNull("tracing_res_id", tracingResId)
            .putNotNull("tracing_origin_id", tracingOriginId).putNotNullAll(trackData)
    )

    /**
     * startTime is sent under start_time exactly as given; no duration is worked out here.
     */
    fun trackTextToImageSuccess(startTime: Long, points: Int?) =
        TrackQTManager.track("text_to_image_success", trackParams("start_time", startTime).putNotNull("points", points))

    /**
     * image_type comes from resourceType.typeName rather than its mark, so a Body reference is
     * sent as "object" and a Character as "character".
     */
    fun trackImageToImageStart(
        shareId: String?, prompt: String, resolution: String, ratio: String, resourceType: ReferenceType, quantity: Int,
        tracingResId: String?, tracingOriginId: String?, trackData: Map<String, Any?>?,
    ) = TrackQTManager.track(
        "image_to_image_start",
        trackParams("prompt", prompt).putNotNull("share_id", shareId).putNotNull("resolution", resolution)
            .putNotNull("ratio", ratio).putNotNull("image_type", resourceType.typeName).putNotNull("quantity", quantity)
            .putNotNull("tracing_res_id", tracingResId).putNotNull("tracing_origin_id", tracingOriginId)
            .putNotNullAll(trackData)
    )

    /**
     * Same shape as the text-to-image success event, sent under image_to_image_success.
     */
    fun trackImageToImageSuccess(startTime: Long, points: Int?) =
        TrackQTManager.track("image_to_image_success", trackParams("start_time", startTime).putNotNull("points", points))

    /** [type] start, success or fail of recognizing an uploaded image as [imageType]. */
    fun trackFileRecognition(type: String, imageType: String?, duration: Long? = null, errMsg: String? = null) =
        TrackQTManager.track(
            "file_recognition",
            trackParams("type", type).putNotNull("image_type", imageType).putNotNull("duration", duration)
                .putNotNull("err_msg", errMsg)
        )

    /**
     * imageType goes under upload_type and workflowType under function_name.
     */
    fun trackFileClickUpload(imageType: String, workflowType: String) =
        TrackQTManager.track("file_click_upload", trackParams("upload_type", imageType).putNotNull("function_name", workflowType))

    /**
     * status is always sent; the second argument is sent under duration exactly as it was passed
     * in.
     */
    fun trackAddCharacter(status: String, startTime: Long? = null) =
        TrackQTManager.track("add_character", trackParams("status", status).putNotNull("duration", startTime))

    /**
     * roleType is always sent, and actorId is added through putNotNull.
     */
    fun trackClickCharacter(roleType: String, actorId: String?) =
        TrackQTManager.track("click_character", trackParams("role_type", roleType).putNotNull("actor_id", actorId))

    /**
     * Each of these three events carries the workflow type under workflow_type; the template click
     * puts its title first.
     */
    fun trackChangePromptClick(workflowType: String) =
        TrackQTManager.track("change_prompt_click", trackParams("workflow_type", workflowType))

    fun trackPromptTemplateClick(title: String, workflowType: String) =
        TrackQTManager.track("prompt_template_click", trackParams("title", title).putNotNull("workflow_type", workflowType))

    fun trackDeleteBrushClick(workflowType: String) =
        TrackQTManager.track("delete_brush_click", trackParams("workflow_type", workflowType))

}
