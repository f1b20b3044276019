package com.melremex.ai.module.create.video.vm

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.melremex.ai.module.common.entity.ConsumePointsResult
import com.melremex.ai.module.common.extensions.getStr
import com.melremex.ai.module.common.extensions.launchSafely
import com.melremex.ai.module.common.extensions.showToast
import com.melremex.ai.module.common.helper.arouter.getAccount
import com.melremex.ai.module.common.helper.arouter.memberService
import com.melremex.ai.module.common.helper.http.CustomHttpException
import com.melremex.ai.module.common.helper.http.RetrofitClient
import com.melremex.ai.module.create.video.api.GenerateVideoApi
import com.melremex.ai.module.create.video.entity.CameraControl
import com.melremex.ai.module.create.video.entity.MirrorControl
import com.melremex.ai.module.create.video.entity.ReferenceToVideoBody
import com.melremex.ai.module.create.video.entity.ReferenceToVideoImageInfo
import com.melremex.ai.module.create.video.entity.VideoModelVersionEntity
import com.melremex.ai.module.create.video.track.VideoTrackManager
import com.melremex.ai.module.res.R
import com.ws.thirds.pay.common.AIFeature
import com.ws.thirds.pay.common.PayTrackData
import com.ws.thirds.pay.common.RightsManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import java.util.concurrent.CancellationException

/**
 * Holds the reference-to-video form state, submits generation requests and estimates credits,
 * exposing results through LiveData.
 */
class ReferenceToVideoViewModel : ViewModel() {
    private val TAG = ReferenceToVideoViewModel::class.java.simpleName
    var pointJob: Job? = null

    var inputPrompt = "0"
    var trackPoints = 0
    var qty = 1
    var selectedModelVersion: VideoModelVersionEntity? = null
    var videoConfigAddBgmFlag = false

    private val _pointCalculateData = MutableLiveData<ConsumePointsResult?>(null)
    val pointCalculateData: LiveData<ConsumePointsResult?> = _pointCalculateData

    private val generateVideoApi: GenerateVideoApi =
        RetrofitClient.create(GenerateVideoApi::class.java)

    private val _loadingReferToVideoState = MutableLiveData<Boolean>()
    val loadingReferToVideoLiveData: LiveData<Boolean> = _loadingReferToVideoState
    private val _referToVideoCreateState = MutableLiveData<String>()
    val referToVideoCreateStateLiveData: LiveData<String> = _referToVideoCreateState

    var subjectImage1: ReferenceToVideoImageInfo? = null
    var subjectImage2: ReferenceToVideoImageInfo? = null
    var sceneImage: ReferenceToVideoImageInfo? = null
    var styleImage: ReferenceToVideoImageInfo? = null

    var selectedCameraControl: CameraControl? = null

    var videoConfigRadio: String = "9:16"
    var videoConfigResolution: String = "720p"
    var videoConfigDuration: Int = 5
    val trackEntryTimeStmp: Long = System.currentTimeMillis()

    var inputTextTagOnly: String = "0"

    var videoConfigModelPos: Int = 0
    var videoConfigQtyPos: Int = 0

    /**
     * Throws CustomHttpException when the VIP right for this pay type is not valid, which aborts
     * the launching coroutine and sends the code to RightsManager.handleError.
     */
    private suspend fun checkGenerateAvailable(type: String) {
        // VIP权益检查
        val payTrackData = PayTrackData(codeType = type)
        val vipRightsResult =
            RightsManager.checkRights(AIFeature.VipFeature, payTrackData = payTrackData)
        if (!vipRightsResult.isValid()) {
            throw CustomHttpException(vipRightsResult.errorCode, vipRightsResult.errorMsg)
        }
        // VIP权益检查结束
    }

    /**
     * Images come from the four slot properties, not from parameters, so they must be set before
     * calling.
     */
    fun createReferToVideo(
        prompt: String,
        resolution: String? = videoConfigResolution,
        duration: Int? = 5,
        mirrorControl: MirrorControl = MirrorControl(selectedCameraControl?.value),
        ratio: String? = videoConfigRadio,
        userData: String? = null,
        trackData: Map<String, Any>?,
        parentTaskId: String? = null,
        createQty: Int = qty,
        modelVersion: String? = null,
        addBgm: Boolean? = false,
        shareId: String? = null,
    ) {
        _loadingReferToVideoState.postValue(true)
        // payType is shared with the completion handler, so on a rights failure it holds the type
        // whose check threw.
        var payType = "melremex_video_ref2vid_android"

        viewModelScope.launchSafely {
            // Requests send images in ascending index order, not slot order.
            var sortedImages = listOf(
                subjectImage1,
                subjectImage2,
                sceneImage,
                styleImage
            )
                .filterNotNull()
                .sortedBy { item -> item.index }

            var urls: ArrayList<String>? = null
            // Image URLs are sent only when a shareId is present; otherwise urls stays null.
            if (!shareId.isNullOrEmpty()) {
                urls = ArrayList()
                sortedImages.forEach { item -> item.uri?.let { urls.add(it) } }
            }

            val userInfo = getAccount().getUserVipInfo()
            // A missing credit total counts as 0, so any positive estimated cost shows the toast.
            val userPoints = userInfo.vipInfo?.totalCredits ?: 0
            if ((_pointCalculateData.value?.cost ?: 0) > userPoints) {
                showToast(getStr(R.string.insufficient_credits))
            }

            // Order matters. When both checks apply, the 1080p right is checked first, then
            // payType is overwritten by the concurrency type.
            if (resolution.equals("1080p", ignoreCase = true)) {
                payType = "melremex_video_ref2vid_1080p_android"
                checkGenerateAvailable(payType)
            }
            // This reads the qty property, not createQty, so the concurrency right depends on the
            // stored quantity.
            if (qty > 1) {
                payType = "melremex_task_concurrency_android"
                checkGenerateAvailable(payType)
            }

            getAccount().ensureSpaceIdNotEmpty()
            val videoConfigReq = Gson().toJson(trackData, Map::class.java)
            val data = ReferenceToVideoBody(
                prompt = prompt,
                mirrorControl = mirrorControl,
                resolution = resolution,
                duration = duration,
                aspectRatio = ratio,
                videoConfig = videoConfigReq,
                urls = urls,
                shareId = shareId,
                qty = createQty,
                needAudio = addBgm,
                subjectImages = sortedImages
            )
            val response = generateVideoApi.referToVideo(data = data, modelId = modelVersion)
            // Tracking runs only after the request returns, so failed requests are never tracked
            // as task_request.
            generateTrack(addBgm == true, "task_request", trackData)
            _referToVideoCreateState.postValue(response.taskId)
            _loadingReferToVideoState.postValue(false)
        }.invokeOnCompletion { throwable ->
            throwable?.let {
                // Cancellation is ignored, so a cancelled launch neither clears loading nor
                // reports a rights error.
                val error = if (throwable is CancellationException) {
                    null
                } else {
                    throwable
                }
                error?.apply {
                    _loadingReferToVideoState.postValue(false)
                    // Only server or rights errors carry a code for RightsManager. Other failures
                    // just clear the loading state.
                    if (throwable is CustomHttpException) {
                        RightsManager.handleError(
                            throwable.code,
                            PayTrackData(codeType = payType)
                        )
                    }
                }
            }
        }
    }

    fun fetchPointCalculate(algCode: String, params: Any) {
        // Cancelling the previous job means only the latest estimate posts its result.
        pointJob?.cancel()
        pointJob = viewModelScope.launchSafely(Dispatchers.IO) {
            val response = memberService().value.calculateCredits(algCode, params)
            _pointCalculateData.postValue(response)
        }.apply {
            invokeOnCompletion { throwable ->
                throwable.also { err ->
                    val error = if (err is CancellationException) {
                        null
                    } else {
                        err
                    }
                    if (error != null) {
                        // Cancellation, including the one triggered by a newer request, is not
                        // logged.
                        Log.e(TAG, "Error in fetching config: ${err?.message}")
                    }
                }
            }
        }
    }

    fun generateTrack(
        isSoundEffectUsed: Boolean,
        eventName: String,
        trackRouteData: Map<String, Any>? = null
    ) {
        // Elapsed time since the ViewModel was created. It is reported in whole seconds, so 12500
        // ms becomes 12.
        val enterActionDuration = System.currentTimeMillis() - trackEntryTimeStmp
        // Types are listed in fixed slot order (subject_1, subject_2, scene, style), not by image
        // index.
        val imageTypes = arrayOf(
            subjectImage1?.let { "subject_1" },
            subjectImage2?.let { "subject_2" },
            sceneImage?.let { "scene" },
            styleImage?.let { "style" }
        ).filterNotNull().joinToString(",")
        // Null URIs are skipped, so positions in this list may not line up with the image types
        // above.
        val imagesUrl = Gson().toJson(
            mutableListOf<String>().apply {
                subjectImage1?.uri?.let { add(it) }
                subjectImage2?.uri?.let { add(it) }
                sceneImage?.uri?.let { add(it) }
                styleImage?.uri?.let { add(it) }
            }, List::class.java
        )
        VideoTrackManager.trackCreateVideo(
            inputPrompt = inputPrompt,
            inputTextTag = inputTextTagOnly,
            referImageType = imageTypes,
            referImagesUrl = imagesUrl,
            videoLength = videoConfigDuration,
            videoType = videoConfigRadio,
            videoDefinition = videoConfigResolution,
            cameraPositioning = selectedCameraControl?.value,
            expectedPoints = trackPoints,
            enterActionDuration = (enterActionDuration / 1000).toInt(),
            algCode = "melremex_refer_image_to_video",
            algName = selectedModelVersion?.name?.en_US,
            needAddAudioTrack = if (isSoundEffectUsed) "1" else "0",
            eventName = eventName,
            videoCount = qty,
            trackRouteData = trackRouteData
        )
    }
}
