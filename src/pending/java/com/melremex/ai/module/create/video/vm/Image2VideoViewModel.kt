package com.melremex.ai.module.create.video.vm

import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.melremex.ai.module.common.entity.ConsumePointsResult
import com.melremex.ai.module.common.entity.VipType
import com.melremex.ai.module.common.extensions.getStr
import com.melremex.ai.module.common.extensions.hasNetwork
import com.melremex.ai.module.common.extensions.launchSafely
import com.melremex.ai.module.common.extensions.showToast
import com.melremex.ai.module.common.helper.arouter.forwardBuyMember
import com.melremex.ai.module.common.helper.arouter.getAccount
import com.melremex.ai.module.common.helper.arouter.memberService
import com.melremex.ai.module.common.helper.config.loadConfig
import com.melremex.ai.module.common.helper.http.CustomHttpException
import com.melremex.ai.module.common.helper.http.RetrofitClient
import com.melremex.ai.module.create.video.api.GenerateVideoApi
import com.melremex.ai.module.create.video.entity.ImageToVideoBody
import com.melremex.ai.module.create.video.entity.MirrorControl
import com.melremex.ai.module.res.R
import com.ws.thirds.pay.common.AIFeature
import com.ws.thirds.pay.common.PayTrackData
import com.ws.thirds.pay.common.RightsManager

import java.util.concurrent.CancellationException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope

import unnamed.LeisureTaskEntity

class Image2VideoViewModel : ViewModel() {
    var pointJob: Job? = null
    private val generateVideoApi = RetrofitClient.create(GenerateVideoApi::class.java)
    private val _pointCalculateData = MutableLiveData<ConsumePointsResult?>(null)
    val pointCalculateData: LiveData<ConsumePointsResult?>
        get() = _pointCalculateData
    private val _currentImage2VideoModelVersion = MutableLiveData<String>()
    val currentImage2VideoModelVersionLiveData: LiveData<String> = _currentImage2VideoModelVersion
    private val _leisureOpen = MutableLiveData<Boolean>(false)
    val leisureOpen: LiveData<Boolean>
        get() = _leisureOpen

    fun setCurrentVideoModelVersion(version: String) {
        _currentImage2VideoModelVersion.value = version
    }

    fun fetchPointCalculate(algCode: String = "melremex_image_to_video", params: Any) {
        // 取消之前的请求
        pointJob?.cancel()
        // Only the latest job is kept, so the next call can cancel it before starting another.
        pointJob = viewModelScope.launchSafely(Dispatchers.IO) {
            kotlin.runCatching {
                val pointCal = memberService().value.calculateCredits(algCode, params)
                _pointCalculateData.postValue(pointCal)
            }.onFailure { e ->
                throw  e
            }
        }
        // 添加异常处理
        pointJob?.invokeOnCompletion { throwable ->
            if (throwable != null && throwable !is CancellationException) {
                // 处理其他类型的异常
                Log.e("Image2VideoViewModel", "Error in fetching config: ${throwable.message}")
            }
        }
    }

    /**
     * Throws CustomHttpException carrying the rights error code and message when the VIP check
     * fails.
     */
    private suspend fun checkGenerateAvailable(type: String) {
        val result = RightsManager.checkRights(
            feature = AIFeature.VipFeature,
            payTrackData = PayTrackData(type),
        )

        if (!result.isValid) {
            throw CustomHttpException(
                result.errorCode,
                result.errorMsg
            )
        }
    }

    var isSubmitting = false

    fun isShortUrl(fileId: String): Boolean {
        // "pcloud/abc" counts as a short URL; an empty id never does.
        return fileId.isNotEmpty() && (fileId.startsWith("pcloud/"))
    }

    fun getLeisureTaskConfig() {
        viewModelScope.launchSafely(Dispatchers.IO) {
            var entity: LeisureTaskEntity? = null
            try {
                if (entity != null) {
                    // 已有数据时仅在后台刷新配置
                    MainScope().launchSafely {
                        loadConfig("tmai_leisure_task_list", "sys", null, null, "all")
                    }.invokeOnCompletion { throwable ->
                        if (throwable != null && throwable !is CancellationException) {
                            throwable.printStackTrace()
                        }
                    }
                } else {
                    val configStr = loadConfig("tmai_leisure_task_list", "sys", null, null, "all")
                    entity = Gson().fromJson<LeisureTaskEntity>(
                        configStr,
                        object : TypeToken<LeisureTaskEntity>() {}.type
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            entity?.let {
                // Whether the leisure option is open depends on the current user's VIP info.
                _leisureOpen.postValue(it.isImageToVideoSupported(getAccount().getUserVipInfo()))
            }
        }.invokeOnCompletion { throwable ->
            if (throwable != null && throwable !is CancellationException) {
                // 处理其他类型的异常
                Log.e(
                    "Image2VideoViewModel",
                    "Error in fetching leisure task config: ${throwable.message}"
                )
                // When the config job fails, the leisure option defaults to open.
                _leisureOpen.postValue(true)
            }
        }
    }

    fun imageToVideo(
        firstImageUri: String?,
        tailImageUri: String?,
        prompt: String,
        resolution: String,
        duration: Int? = 5,
        mirrorControl: MirrorControl = MirrorControl(""),
        ratio: String,
        userData: String? = null,
        trackData: String? = null,
        parentTaskId: String? = null,
        qty: Int = 1,
        idle: Int = 0,
        modelVersion: String? = null,
        shareId: String? = null,
        addBgm: Boolean? = null,
        tracingOriginId: String? = null,
        tracingResId: String? = null,
        resSuccess: (error: String?, resultUrl: String, code: Int?) -> Unit,
    ) {
        // The completion handler reads codeType after the coroutine ends, so the value assigned
        // last (concurrency over 1080p) decides which PayTrackData goes to
        // RightsManager.handleError on a rights error.
        var codeType = "melremex_video_img2vid_android"
        viewModelScope.launchSafely {
            val currentVipInfo = getAccount().getUserVipInfo()
            // Missing cost or credits count as 0, e.g. cost 10 against 5 credits shows the toast.
            if (_pointCalculateData.value?.cost
                    ?: 0 > (currentVipInfo.vipInfo?.totalCredits ?: 0)
            ) {
                showToast(getStr(R.string.insufficient_credits))
            }
            // The idle 1080p case is checked before the general idle case so it gets its own track
            // code; both stop before any request is sent and clear isSubmitting.
            if (idle == 2 && currentVipInfo.vipType != VipType.PREMIUM && resolution.equals(
                    "1080p",
                    ignoreCase = true
                )
            ) {
                isSubmitting = false
                forwardBuyMember(PayTrackData("melremex_video_img2vid_Idletask&1080p_android"), "premium")
                return@launchSafely
            }
            if (idle == 2 && currentVipInfo.vipType != VipType.PREMIUM) {
                isSubmitting = false
                forwardBuyMember(PayTrackData("melremex_video_img2vid_idletask_android"), "premium")
                return@launchSafely
            }
            // checkGenerateAvailable throws CustomHttpException when rights are invalid, which
            // skips the request and reaches the completion handler below.
            if (resolution.equals("1080p", ignoreCase = true)) {
                codeType = "melremex_video_img2vid_1080p_android"
                checkGenerateAvailable("melremex_video_img2vid_1080p_android")
            }
            // Both checks run when qty > 1 and the resolution is 1080p; the later assignment
            // overwrites codeType.
            if (qty > 1) {
                codeType = "melremex_task_concurrency_android"
                checkGenerateAvailable("melremex_task_concurrency_android")
            }
            getAccount().ensureSpaceIdNotEmpty()
            // For v2.1 only one frame is sent: a missing first image falls back to the tail image,
            // and the tail frame is always dropped.
            val firstFrame =
                if (modelVersion == "v2.1" && firstImageUri.isNullOrEmpty()) tailImageUri else firstImageUri
            val tailFrame = if (modelVersion == "v2.1") null else tailImageUri
            // imageUrls is only built for shared tasks and always has two entries, with ""
            // standing in for a missing frame.
            val imageUrls = if (!shareId.isNullOrEmpty()) {
                listOf(firstFrame ?: "", tailFrame ?: "")
            } else {
                null
            }
            val requestModel = ImageToVideoBody(
                0,
                firstFrame = firstFrame,
                tailFrame = tailFrame,
                prompt = prompt,
                mirrorControl = mirrorControl,
                resolution = resolution,
                duration = duration,
                ratio = ratio,
                type = "itv",
                userData = userData,
                trackData = trackData,
                parentTaskId = parentTaskId,
                tracingResId = tracingResId,
                tracingOriginId = tracingOriginId,
                imageUrls = imageUrls,
                shareId = shareId,
                addBgm = addBgm,
                qty = qty,
                idle = idle
            )
            val response = generateVideoApi.imageToVideo(requestModel, modelVersion)
            // Success reports an empty error, the task id and code 0.
            resSuccess("", response.taskId, 0)
        }.invokeOnCompletion { throwable ->
            if (throwable != null && throwable !is CancellationException) {
                // The failure text depends on connectivity at the moment the job ends, not when it
                // started.
                val message =
                    if (hasNetwork()) getStr(R.string.task_failed) else getStr(R.string.network_unavailable)
                // A CustomHttpException goes to RightsManager first; when it reports the code as
                // handled, the error passed on is null rather than a message.
                if (throwable is CustomHttpException) {
                    val result =
                        RightsManager.handleError(throwable.code, PayTrackData(codeType))
                    if (result) {
                        resSuccess(null, "", throwable.code)
                    } else {
                        Log.e(
                            "Image2VideoViewModel",
                            "Error ${throwable.message},code: ${throwable.code}"
                        )
                        resSuccess(message, "", throwable.code)
                    }
                } else {
                    // Failures without a server code report -1, so callers can tell them from
                    // coded rights errors.
                    resSuccess(message, "", -1)
                }
            }
        }
    }
}
