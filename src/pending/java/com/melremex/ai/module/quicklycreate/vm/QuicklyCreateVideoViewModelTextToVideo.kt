/*
 * Extends QuicklyCreateVideoViewModel with a suspend text-to-video flow. The flow prices the
 * request, tracks the click, checks credits and membership, then calls the generation API. Credits
 * are computed from an ImageToVideoBody built from the same settings, and its cost feeds both
 * tracking events. codeType is a shared reference, so the caller can read which pay scene was
 * checked last when it handles a failure. Once a task id comes back, the quick-create card globals
 * and the camera-control selection are reset to their defaults.
 */
package com.melremex.ai.module.quicklycreate.vm

import com.melremex.ai.module.common.entity.VipType
import com.melremex.ai.module.common.extensions.getStr
import com.melremex.ai.module.common.extensions.showToast
import com.melremex.ai.module.common.helper.arouter.forwardBuyMember
import com.melremex.ai.module.common.helper.arouter.getAccount
import com.melremex.ai.module.common.helper.arouter.memberService
import com.melremex.ai.module.create.video.entity.ImageToVideoBody
import com.melremex.ai.module.create.video.entity.MirrorControl
import com.melremex.ai.module.create.video.entity.TextToVideoBody
import com.melremex.ai.module.quicklycreate.track.QuicklyCreateTrackManager
import com.melremex.ai.module.quicklycreate.ui.uploadImageList
import com.melremex.ai.module.quicklycreate.ui.videoConfigAddBgmFlag
import com.melremex.ai.module.quicklycreate.ui.videoConfigIdleFlag
import com.melremex.ai.module.quicklycreate.ui.videoConfigModelPos
import com.melremex.ai.module.quicklycreate.ui.videoConfigQtyPos
import com.melremex.ai.module.quicklycreate.ui.videoConfigRadioPos
import com.melremex.ai.module.quicklycreate.ui.videoConfigResolutionPos
import com.melremex.ai.module.res.R
import com.ws.thirds.pay.common.PayTrackData
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Must run in a coroutine. Each checkGenerateAvailable call throws when rights fail, leaving
 * codeType.element set to the scene that failed. When a non-premium user asks for an idle task,
 * the function returns early without sending a request.
 */
suspend fun QuicklyCreateVideoViewModel.textToVideo(
    prompt: String?,
    qty: Int?,
    resolution: String?,
    duration: Int?,
    ratio: String?,
    modelVersion: String?,
    addBGM: Boolean?,
    idle: Int?,
    source: String?,
    codeType: Ref.ObjectRef<String>,
    mirrorControl: MirrorControl?,
    trackData: String?,
    tracingResId: String?,
    tracingOriginId: String?
) {
    val creditService by memberService()
    // Priced under the text-to-video key. For pricing only, a null prompt is replaced by fixed
    // text and a null qty by 1.
    val imageToVideoBody = ImageToVideoBody(
        param = prompt ?: "Create a video from these images",
        resolution = resolution,
        duration = duration,
        ratio = ratio,
        modelType = modelVersion,
        addBgm = addBGM,
        quantity = qty ?: 1,
        freeTask = freeTask
    )
    // 计算积分
    val calculateCreditsResBody = creditService.calculateCredits(
        "melremex_text_to_video",
        imageToVideoBody
    )

    // 打点：快速生成点击生成事件
    val ratioTrack = ratioOptions.getOrNull(videoConfigRadioPos)?.first
    val resTrack = resolutionOptions.getOrNull(videoConfigResolutionPos)?.first?.lowercase()
    val cameraTrack = selectedCameraControl?.value
    val cost = calculateCreditsResBody.cost
    // An idle value of 2 marks an idle task, both for tracking and for the membership gate below.
    val taskTypeTrack = if (idle == 2) "Idle task" else "normal task"
    // Falls back to a fixed model name when no model entity or English name is set.
    val modelNameTrack = _currentModelEntity.value?.name?.en_US ?: "MelreMex Video 2.0"
    val addBgmTrack = if (addBGM == true) "1" else "0"
    QuicklyCreateTrackManager.trackQuicklyCreate(
        content = prompt,
        imageSize = ratioTrack,
        duration = 5,
        videoResolution = resTrack,
        taskModel = source,
        cameraControl = cameraTrack,
        cost = cost,
        taskQuantity = qty,
        taskType = taskTypeTrack,
        modelOfVideos = modelNameTrack,
        addBgm = addBgmTrack,
        generationMode = promptSource,
        interationName = "melremex_text_to_video",
        generationType = "home_generate_click"
    )

    val userVipInfo = getAccount().getUserVipInfo()
    //检测余额是否够
    if (cost > (userVipInfo.vipInfo?.totalCredits ?: 0)) {
        showToast(R.string.insufficient_credits.getStr())
    }
    //是闲时任务
    if (idle == 2 && userVipInfo.vipType != VipType.PREMIUM) {
        // An idle task from a non-premium user opens the membership purchase with a pay scene
        // chosen by resolution; for example, "1080P" matches case-insensitively. The flow then
        // clears loading and stops without generating.
        val payScene: String
        if (resolution.equals("1080p", true)) {
            payScene = "melremex_home_video_text2vid_Idletask&1080p_android"
        } else {
            payScene = "melremex_home_video_text2vid_Idletask_android"
        }
        forwardBuyMember(payTrackData = PayTrackData(codeType = payScene), defVipLevel = "premium")
        _loadingTask.postValue(false)
        return
    }

    // 1080p and a quantity above 1 each need their own rights check. When both apply, the quantity
    // scene is checked last, so codeType ends on it.
    if (resolution.equals("1080p", true)) {
        codeType.element = "melremex_home_video_text2vid_1080p_android"
        checkGenerateAvailable(codeType.element)
    }
    if (qty!! > 1) {
        codeType.element = "melremex_task_concurrency_android"
        checkGenerateAvailable(codeType.element)
    }
    getAccount().ensureSpaceIdNotEmpty()
    // trackData is sent as refTid and idle as idelFlag in this body.
    val textToVideoBody = TextToVideoBody(
        param = prompt,
        quantity = qty,
        resolution = resolution,
        duration = duration,
        ratio = ratio,
        addBgm = addBGM,
        idelFlag = idle!!,
        mirrorControl = mirrorControl,
        refTid = trackData,
        tracingResourceId = tracingResId,
        tracingOriginResourceId = tracingOriginId
    )
    // 调用API
    val textToVideoApi = generateVideoApi.textToVideo(textToVideoBody, modelVersion)
    // Loading is cleared as soon as the API returns, before the tracking call. If the API throws,
    // this line is skipped.
    _loadingTask.postValue(false)
    // 打点：任务请求
    QuicklyCreateTrackManager.trackTaskRequest(
        taskCredit = cost,
        interationName = "melremex_text_to_video",
        generationType = "home_dialog",
        taskType = taskTypeTrack
    )
    // An empty task id posts nothing and leaves the card settings unchanged.
    if (textToVideoApi.taskId.isNotEmpty()) {
        _createTaskId.postValue(textToVideoApi.taskId)
        // 生成后清空卡片配置
        videoConfigRadioPos = 0
        videoConfigResolutionPos = 0
        videoConfigQtyPos = 0
        videoConfigAddBgmFlag = false
        videoConfigIdleFlag = false
        videoConfigModelPos = 0
        // The camera-control selection returns to none with position -1, so the next default
        // MirrorControl carries a null value.
        cameraControlSelectedType = null
        cameraControlSelectedPos = -1
        selectedCameraControl = null
        // With the uploaded images cleared, the next getLeisureTaskConfig call uses the
        // text-to-video check.
        uploadImageList = emptyList()

        withContext(Dispatchers.Main) { }
    }

}
