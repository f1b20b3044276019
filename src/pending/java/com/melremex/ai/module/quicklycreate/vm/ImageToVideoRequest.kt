/*
 * Submits an image-to-video generation request from the quick-create screen. It first asks the
 * member service for the credit cost of a preview body. Then, inside the also block, it records a
 * tracking event, checks the user's credits and VIP type, and may send a non-premium user to the
 * purchase page and stop. Otherwise it records in typeCode which paid feature the request uses,
 * sends the real request through the view model's API and clears the loading flag. A returned task
 * id is posted to the view model, and the shared video configuration, camera selection, uploaded
 * images and home input are then reset.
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
 * typeCode is an out parameter: the caller reads its element after the call to learn which feature
 * code, if any, was last assigned below.
 */
private suspend fun imageToVideoRequest(
    firstImageUrl: String?,
    tailImageUrl: String?,
    prompt: String?,
    imageCount: Int?,
    viewModel: QuicklyCreateVideoViewModel,
    resolution: String?,
    duration: Int?,
    ratio: String?,
    modelVersion: String,
    isOpenVideoSound: Boolean?,
    creationTaskMode: Int?,
    promptSource: String?,
    typeCode: Ref.ObjectRef<String>,
    mirrorControl: MirrorControl?,
    trackData: String?,
    resId: String?,
    originId: String?
) {
    val service by memberService()
    // The cost estimate uses its own body: a missing prompt gets a default text, a missing count
    // becomes 1, and the task mode comes from viewModel.freeTask rather than the creationTaskMode
    // argument.
    service.calculateCredits(
        "melremex_image_to_video",ImageToVideoBody(
            firstImgUrl = firstImageUrl.orEmpty(),
            lastImgUrl = tailImageUrl.orEmpty(),
            prompt = prompt ?: "Create a video from these images",
            resolution = resolution,
            duration = duration,
            ratio = ratio,
            isOpenVideoSound = isOpenVideoSound,
            generateCount = imageCount ?: 1,
            creationTaskMode = viewModel.freeTask,
            modelVersion = modelVersion
        )
    ).also { credits ->
        val tailImg = if (tailImageUrl.isNullOrEmpty()) "first frame" else "frame"
        // Builds a braced URL list for tracking; for example, first image a and no tail gives {a},
        // while tail b gives {a,b}.
        val tailImgUrls = if (tailImageUrl.isNullOrEmpty()) "{${firstImageUrl}}" else "{${firstImageUrl},${tailImageUrl}}"
        QuicklyCreateTrackManager.trackQuicklyCreate(
            inputText = prompt,
            tailImg = tailImg,
            tailImgUrls = tailImgUrls,
            duration = 5,
            ratio = ratio,
            resolution = viewModel.resolutionOptions.getOrNull(videoConfigResolutionPos)?.first?.lowercase(),
            promptSource = promptSource,
            camera = selectedCameraControl?.value,
            costCredit = credits.cost,
            generateAmount = imageCount,
            creationTaskMode = if (creationTaskMode == 2) "Idle task" else "normal task",
            modelVersion = viewModel._currentModelEntity.value?.name?.en_US,
            needAddMusic = if (isOpenVideoSound == true) "1" else "0",
            origin_width = uploadImageList.first().width,
            origin_height = uploadImageList.first().height,
            modelOperation = viewModel.promptSource,
            atom = "melremex_image_to_video",
            buriedCode = "home_generate_click"
        )
        val userVipInfo = getAccount().getUserVipInfo()
        // With no vipInfo the total counts as 0, so any positive cost shows the toast.
        if (credits.cost > (userVipInfo.vipInfo?.totalCredits ?: 0)) {
            showToast(getStr(R.string.insufficient_credits))
        }
        //会员状态检查
        if (creationTaskMode == 2 && userVipInfo.vipType != VipType.PREMIUM && resolution.equals(
                "1080p",
                true
            )
        ) {
            // An idle task (mode 2) from a non-premium user goes to the premium purchase page. The
            // 1080p case is checked first so it gets its own purchase tracking code, and both
            // paths clear the loading flag and return before any request is sent.
            forwardBuyMember(
                PayTrackData("melremex_home_video_img2vid_Idletask&1080p_android"),
                "premium"
            )
            viewModel._loadingTask.postValue(false)
            return
        }
        if (creationTaskMode == 2 && userVipInfo.vipType != VipType.PREMIUM) {
            forwardBuyMember(
                PayTrackData("melremex_home_video_img2vid_Idletask_android"),
                "premium"
            )
            viewModel._loadingTask.postValue(false)
            return
        }
        // If the request is both 1080p and multi-count, typeCode ends up holding the concurrency
        // code, because it is assigned second.
        if (resolution.equals("1080p", true)) {
            typeCode.element = "melremex_home_video_img2vid_1080p_android"
            viewModel.checkGenerateAvailable("melremex_home_video_img2vid_1080p_android")
        }
        // imageCount must be non-null here, since !! throws otherwise.
        if (imageCount!! > 1) {
            typeCode.element = "melremex_task_concurrency_android"
            viewModel.checkGenerateAvailable("melremex_task_concurrency_android")
        }

        //先去check空间
        getAccount().ensureSpaceIdNotEmpty()
        // The real body sends generateAmount 0 and carries the count in generateCount;
        // creationTaskMode must be non-null or !! throws.
        val data = viewModel.generateVideoApi.imageToVideo(
            body = ImageToVideoBody(
                firstImgUrl = if (modelVersion == "v2.1") {
                    // Model v2.1 takes a single image, so an empty first frame falls back to the
                    // tail; for example, an empty first image and tail b send b as the first
                    // image, and no last image is sent.
                    firstImageUrl.takeIf { fi -> !fi.isNullOrEmpty() } ?: tailImageUrl
                } else firstImageUrl,
                lastImgUrl = if (modelVersion == "v2.1") null else tailImageUrl,
                prompt = prompt,
                resolution = resolution,
                duration = duration,
                ratio = ratio,
                generateAmount = 0,
                taskScene = "itv",
                trackData = trackData,
                resId = resId,
                originId = originId,
                isOpenVideoSound = isOpenVideoSound,
                mirrorControl = mirrorControl,
                generateCount = imageCount,
                creationTaskMode = creationTaskMode!!,
            ),
            modelVersion = modelVersion
        )
        viewModel._loadingTask.postValue(false)
        QuicklyCreateTrackManager.trackTaskRequest(
            creationTaskMode = if (creationTaskMode == 2) "Idle task" else "normal task",
            cost = credits.cost,
            atom = "melremex_image_to_video",
            BURIED_CODE_STYLE = "home_dialog"
        )
        // An empty task id leaves the user's configuration and input in place.
        if (data.taskId.isNotEmpty()) {
            viewModel._createTaskId.postValue(data.taskId)
            //重置视频配置
            videoConfigRadioPos = 0
            // The shared configuration goes back to position 0 with both flags off, no camera
            // control (position -1) and no uploaded images.
            videoConfigResolutionPos = 0
            videoConfigQtyPos = 0
            videoConfigAddBgmFlag = false
            videoConfigIdleFlag = false
            videoConfigModelPos = 0
            cameraControlSelectedType = null
            cameraControlSelectedPos = -1
            selectedCameraControl = null
            uploadImageList = listOf()
            // Only the input clearing is switched to the main dispatcher.
            withContext(Dispatchers.Main) {
                clearHomeInput()
            }
        }
    }
}
